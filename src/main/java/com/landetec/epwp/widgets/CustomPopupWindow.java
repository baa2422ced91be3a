/*
 * Configures a popup window that wraps a given view: full width, wrapped height, bottom-style
 * animation, focusable, and closed by touches outside it. The soft keyboard resizes it rather than
 * covering it. The popup is only configured here; the caller still has to show it.
 */
package com.landetec.epwp.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.landetec.epwp.app.R;

public class CustomPopupWindow {
    static Activity mContext;
    public static  PopupWindow initCustomPopupWindow(Activity context,View content_view){
        mContext = context;
        PopupWindow popupWindow=new PopupWindow(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(content_view);
        popupWindow.setFocusable(true);;
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background, here a fully transparent one, is what makes the outside-touch
        // dismissal take effect on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupWindow.setAnimationStyle(R.style.DialogBottom);
        // ADJUST_RESIZE lets the popup shrink above the soft keyboard so focused inputs stay
        // visible.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setContentView(content_view);
        return  popupWindow;
    }
}
