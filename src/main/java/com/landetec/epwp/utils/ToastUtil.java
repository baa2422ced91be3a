/*
 * Shows toasts with a custom layout, centred on screen. The context is the activity passed to
 * getInstance most recently. The single instance is created lazily, but the stored activity is
 * replaced on every getInstance call, so each toast uses whichever activity was passed last.
 */
package com.landetec.epwp.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.landetec.epwp.app.R;
import com.sina.weibo.sdk.utils.LogUtil;

public class ToastUtil {
    private static Activity mContext;
    private static ToastUtil instance;

    public static ToastUtil getInstance(Activity context) {
        if (instance == null) {
            instance = new ToastUtil();
        }
        mContext = context;
        return instance;
    }

    /**
     * Shows a short toast with a fade-in, offset 50 pixels below centre. Any exception is logged
     * and no toast appears.
     */
    public void showToast(String msg) {
        try {
            Toast customToast = new Toast(mContext);
            View layout = mContext.getLayoutInflater().inflate(R.layout.custom_toast_view, null);
            TextView mTextView = (TextView) layout.findViewById(R.id.toast_msg_textview);
            mTextView.setText(msg);
            layout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in_center));
            customToast.setView(layout);
            customToast.setDuration(Toast.LENGTH_SHORT);
            customToast.setGravity(Gravity.CENTER, 0, 50);
            customToast.show();
        } catch (Exception e) {
            LogUtil.d("test", "toast error...." + e.toString());
        }
    }

    /**
     * time goes straight to setDuration, so it takes Toast.LENGTH_SHORT or LENGTH_LONG. This
     * version uses the scale animation with no offset and swallows failures without logging.
     */
    public void showToast(String msg, int time) {
        try {
            Toast customToast = new Toast(mContext);
            View layout = mContext.getLayoutInflater().inflate(R.layout.custom_toast_view, null);
            TextView mTextView = (TextView) layout.findViewById(R.id.toast_msg_textview);
            mTextView.setText(msg);
            layout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_enter));
            customToast.setView(layout);
            customToast.setDuration(time);
            customToast.setGravity(Gravity.CENTER, 0, 0);
            customToast.show();
        } catch (Exception e) {
        }
    }
}
