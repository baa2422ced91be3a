/*
 * Builds a centred, themed dialog that shows a fixed layout first and then adds a view passed in
 * by the caller, at its wrapped size; touching outside the dialog does not close it.
 */
package com.landetec.epwp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.landetec.epwp.app.R;

public class CustomDialog extends Dialog{
    static Context mContext;
    public CustomDialog(Context context, int theme)
    {
        super(context, theme);
    }

    /**
     * show() runs before setContentView and addContentView, so the window already exists when
     * content and gravity are applied. Each call overwrites the shared static context.
     */
    public static CustomDialog initDialog(Context context,View content_view) {
        mContext = context;
        CustomDialog dialog = new CustomDialog(context, R.style.CustomDialogStyle);
        dialog.show();
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;	// 设置居中
        dialog.setCanceledOnTouchOutside(false);//不设置时，触摸外部关闭对话框

        dialog.addContentView(content_view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return dialog;
    }
}
