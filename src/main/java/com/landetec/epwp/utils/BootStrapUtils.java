/*
 * Shows one guide image in a popup anchored to a view and chains to the next guide when it closes.
 * showBootStrapImage picks the image from bsFlag and the placement from direction. Any touch or
 * click on the popup dismisses it. The dismiss listener then records in shared preferences that
 * this guide was seen for the current app version, before calling the callback with the same
 * anchor view.
 */
package com.landetec.epwp.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.landetec.epwp.app.R;

import me.nereo.multi_image_selector.utils.ScreenUtils;

public class BootStrapUtils {

    /**
     * Shared across calls and replaced by each call; the listeners use the local copy window, so
     * they close the popup they were attached to.
     */
    static PopupWindow popupWindow = null;


    /**
     * 提示操作
     *
     * @param bsFlag           哪个界面的引导图片
     * @param direction        图片指向方向
     * @param nextGuideCallback 完成当前引导图片，下一步的操作
     */
    public static void showBootStrapImage(final View v, final Activity activity, final int bsFlag, int direction, final onNextGuideCallback nextGuideCallback) {
        LogUtils.eLog("popupWindow...");
        View convertView = activity.getLayoutInflater().inflate(R.layout.popup_boot_strap, null);
        final ImageView popup_bs_imageview = (ImageView) convertView.findViewById(R.id.popup_bs_imageview);
        // 1. 创建实例对象
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final PopupWindow window = popupWindow;
        // 2. 设置view对象
        popupWindow.setContentView(convertView);
        // 3. 设置其他属性
        popupWindow.setFocusable(true); // 这个属性决定了它是否能与用户产生交互（键盘、滑动等）
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true); // 这个决定了点击窗口外的区域是否会划拨走窗口

        // bsFlag 0 to 4 selects popup_bs1 to popup_bs5; any other value leaves the layout's own
        // image.
        switch (bsFlag) {
            case 0:
                popup_bs_imageview.setImageResource(R.mipmap.popup_bs1);
                break;
            case 1:
                popup_bs_imageview.setImageResource(R.mipmap.popup_bs2);
                break;
            case 2:
                popup_bs_imageview.setImageResource(R.mipmap.popup_bs3);
                break;
            case 3:
                popup_bs_imageview.setImageResource(R.mipmap.popup_bs4);
                break;
            case 4:
                popup_bs_imageview.setImageResource(R.mipmap.popup_bs5);
                break;
        }
        // A fully transparent background, alpha 0.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        convertView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                window.dismiss();
                // Returning false lets the click listener still receive the touch.
                return false;
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.eLog("tip popup dimiss");
                // The key is the app version followed by tip and bsFlag, so each guide is marked
                // shown with the value 1 once per version.
                SharedPreferencesUtil.getInstance(activity).saveIntToShare((Utils.getVersion(activity) + "tip" + bsFlag), 1);
                if (nextGuideCallback != null) {
                    nextGuideCallback.nextGuideShow(v);
                }
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Directions 0 to 4 are handled; any other value leaves the popup unshown. 0 drops it
            // 15px below the anchor, 1 and 2 pin it to the right or left edge, and 3 drops it
            // shifted right by the full screen width.
            if (direction == 0) {
                popupWindow.showAsDropDown(v, 0, 15);

            } else if (direction == 1) {
                popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
            } else if (direction == 2) {
                popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
            }
            if (direction == 3) {
                popupWindow.showAsDropDown(v, ScreenUtils.getScreenSize(activity.getApplicationContext()).x, 10);
            }
            if (direction == 4) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                LogUtils.eLog("convertView width: " + convertView.getX());
                LogUtils.eLog("convertView height:" + convertView.getMeasuredHeight());
                // Anchors to the bottom-right corner. The y offset from the bottom is screen
                // height minus the anchor's top minus one and a half anchor heights, e.g. 1920 -
                // 1500 - 100 - 50 = 270px for a 100px view at y 1500.
                popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, v.getWidth() + 30, ScreenUtils.getScreenSize(activity).y - location[1] - v.getHeight() - v.getHeight() / 2);
            }
        }

    }

    /**
     * Called from onDismiss with the anchor view, so the next guide can be shown.
     */
    public interface onNextGuideCallback {
        public void nextGuideShow(View clickView);
    }
}
