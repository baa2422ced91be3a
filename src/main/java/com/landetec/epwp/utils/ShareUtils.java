/*
 * Shows a centred share dialog with one button per target, then shares the static title, text,
 * link and optional image through an Umeng ShareAction for whichever button is tapped. customShare
 * must run first. It stores the activity, builds the dialog, fills in default title and text when
 * they are blank, and wires every button to one shared click listener. That listener starts the
 * share and then dismisses the dialog, and umShareListener reports the outcome in a progress HUD.
 * All state is static, so clicks and results always use the activity and dialog from the latest
 * customShare call.
 */
package com.landetec.epwp.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.account.ui.RepeatContentActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.widgets.CustomDialog;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {
    /**
     * Share title, kept across calls until a caller changes it; customShare replaces it only when
     * it is blank.
     */
    public static String title;
    public static String text;
    public static String targetUrl;
    /**
     * Optional image; when null, each platform receives only the title, text and link.
     */
    public static UMImage image;
    /**
     * Activity from the most recent customShare call. It is the context for every ShareAction and
     * HUD, so a newer call redirects the results of earlier dialogs to the newer activity.
     */
    private static Activity mActivity;
    /**
     * Dialog built by the latest customShare; the click listener closes it after handling a tap.
     */
    static CustomDialog dialog;

    /**
     * Run by the zt button when a user is stored; while it is null that button does nothing.
     */
    static RepeatCallback repeatCallback;

    public static RepeatCallback getRepeatCallback() {
        return repeatCallback;
    }

    public static void setRepeatCallback(RepeatCallback repeatCallback) {
        ShareUtils.repeatCallback = repeatCallback;
    }

    public interface RepeatCallback {
        public void repeatClick();
    }

    /**
     * Shows the dialog before setting its content and adding the share layout on top of it, then
     * wires the buttons. Nothing is shared until a button is tapped.
     */
    public static void customShare(Activity mContext) {
        mActivity = mContext;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.share_layout, null);
        dialog = new CustomDialog(mContext, R.style.CustomDialogStyle);
        dialog.show();
        dialog.setContentView(R.layout.custom_dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        dialog.addContentView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        View qq_view = view.findViewById(R.id.qq_view);
        View weixin_view = view.findViewById(R.id.weixin_view);
        View sina_view = view.findViewById(R.id.sina_view);
        View weixin_qzone_view = view.findViewById(R.id.weixin_qzone_view);
        View qq_qzone_view = view.findViewById(R.id.qq_zone_view);
        View zt_view = view.findViewById(R.id.zt_view);
        // Only blank values fall back to the fixed test strings; non-blank text set by a caller
        // before this call is kept.
        if (StringUtils.isBlank(title)) {
            title = "分享测试";
        }
        if (StringUtils.isBlank(text)) {
            text = "众途公益分享测试";
        }
        // Reassigned on every call, so any targetUrl a caller set beforehand is replaced.
        targetUrl = "http://www.share-site.example/index/download/";
        qq_view.setOnClickListener(onClickListener);
        weixin_view.setOnClickListener(onClickListener);
        sina_view.setOnClickListener(onClickListener);
        qq_qzone_view.setOnClickListener(onClickListener);
        zt_view.setOnClickListener(onClickListener);
        weixin_qzone_view.setOnClickListener(onClickListener);

    }

    /**
     * Each share case builds a fresh ShareAction for one platform with the same title, text, link
     * and callback. share() hands off to the Umeng SDK, and the outcome arrives later through
     * umShareListener. An id that no case matches leaves the switch and still dismisses the
     * dialog.
     */
    static View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.weixin_view:
                    ShareAction shareAction = new ShareAction(mActivity);
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    shareAction.setCallback(umShareListener);
                    shareAction.withTitle(title);
                    shareAction.withText(text);
                    shareAction.withTargetUrl(targetUrl);
                    // The media is attached only when an image was set, and this check is repeated
                    // in each share case.
                    if (image != null) {
                        shareAction.withMedia(image);
                    }
                    shareAction.share();

                    break;
                case R.id.qq_view:
                    shareAction = new ShareAction(mActivity);
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                    shareAction.setCallback(umShareListener);
                    shareAction.withTitle(title);
                    shareAction.withText(text);
                    shareAction.withTargetUrl(targetUrl);
                    if (image != null) {
                        shareAction.withMedia(image);
                    }
                    shareAction.share();
                    break;
                case R.id.sina_view:
                    shareAction = new ShareAction(mActivity);
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                    shareAction.setCallback(umShareListener);
                    shareAction.withTitle(title);
                    shareAction.withText(text);
                    shareAction.withTargetUrl(targetUrl);
                    if (image != null) {
                        shareAction.withMedia(image);
                    }
                    shareAction.share();
                    break;
                case R.id.qq_zone_view:
                    shareAction = new ShareAction(mActivity);
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                    shareAction.setCallback(umShareListener);
                    shareAction.withTitle(title);
                    shareAction.withText(text);
                    shareAction.withTargetUrl(targetUrl);
                    if (image != null) {
                        shareAction.withMedia(image);
                    }
                    shareAction.share();
                    break;
                case R.id.zt_view:
                    // A stored user means logged in, so the callback runs. Otherwise login opens
                    // and closes back here, as there is no post to forward yet.
                    if (repeatCallback != null) {
                        // Reads the UserBean that was saved in preferences under the name and key
                        // user.
                        UserBean user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
                        if (user != null) {
                            repeatCallback.repeatClick();
                        } else {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            // The screen to return to is passed as a class-name string, not as a
                            // Class object.
                            intent.putExtra("returnActivity", RepeatContentActivity.class.getName());
                            intent.putExtra("isNext", false);
                            mActivity.startActivity(intent);
                        }
                        break;
                    }
                    // without a callback the dialog stays open
                    return;
                case R.id.weixin_qzone_view:
                    shareAction = new ShareAction(mActivity);
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    shareAction.setCallback(umShareListener);
                    shareAction.withTitle(title);
                    shareAction.withText(text);
                    shareAction.withTargetUrl(targetUrl);
                    if (image != null) {
                        shareAction.withMedia(image);
                    }
                    shareAction.share();
                    break;


            }
            // Runs after a share has been started or login has been opened, so the dialog closes
            // while the other app or screen comes up.
            if (dialog.isShowing())
                dialog.dismiss();
        }
    };

    /**
     * Shared by every ShareAction. Each outcome creates a new HUD on the stored activity with a
     * success, error or cancel message, and the Throwable from onError is not shown.
     */
    static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SVProgressHUD svProgressHUD = new SVProgressHUD(mActivity);
            svProgressHUD.showSuccessWithStatus("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SVProgressHUD svProgressHUD = new SVProgressHUD(mActivity);
            svProgressHUD.showErrorWithStatus("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SVProgressHUD svProgressHUD = new SVProgressHUD(mActivity);
            svProgressHUD.showInfoWithStatus("取消分享");
        }
    };

}
