/*
 * Opens the comment popup built from popup_comment_layout at the bottom of the screen, keeping the
 * last calling activity in a static field.
 */
package com.landetec.epwp.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.landetec.epwp.app.R;
import com.landetec.epwp.widgets.CustomPopupWindow;

public class CommentUtils {
    private static Activity mActivity;

    public static void commentPopupWindow(Activity mContext) {
        mActivity = mContext;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_comment_layout, null);
        PopupWindow popupWindow = CustomPopupWindow.initCustomPopupWindow(mContext, view);
        // Shown only if CustomPopupWindow returned a window that is not already showing.
        if (popupWindow != null && !popupWindow.isShowing())
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
