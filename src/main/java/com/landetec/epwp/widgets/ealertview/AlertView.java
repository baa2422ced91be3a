package com.landetec.epwp.widgets.ealertview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetec.epwp.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An alert or action sheet shown as an overlay over the activity's content. Tapping a button
 * reports its position to the OnItemClickListener and then closes the view: -1 is the cancel
 * button, the destructive buttons and then the other buttons count from 0 in order. When
 * cancelable, tapping the dimmed area outside the box closes it too; the back key is left to the
 * activity (BaseActivity dismisses a showing alert).
 */
public class AlertView {
    public enum Style {
        ActionSheet,
        Alert
    }

    public static final int CANCELPOSITION = -1;

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;
    private boolean cancelable = true;

    private final ViewGroup rootView;
    private final ViewGroup extView;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_alertview, null);
        extView = (ViewGroup) rootView.findViewById(R.id.alertview_ext);
        View contentView = rootView.findViewById(R.id.alertview_content);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (style == Style.Alert) {
            params.width = dp(280);
            params.gravity = Gravity.CENTER;
        } else {
            params.gravity = Gravity.BOTTOM;
        }
        contentView.setLayoutParams(params);

        setText((TextView) rootView.findViewById(R.id.alertview_title), title);
        setText((TextView) rootView.findViewById(R.id.alertview_msg), msg);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });

        List<String> texts = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (destructive != null) {
            for (String s : destructive) {
                texts.add(s);
                colors.add(Color.parseColor("#ff3b30"));
            }
        }
        if (others != null) {
            for (String s : others) {
                texts.add(s);
                colors.add(Color.parseColor("#ff8201"));
            }
        }
        LinearLayout buttons = (LinearLayout) rootView.findViewById(R.id.alertview_buttons);
        // Two buttons or fewer in an alert sit side by side, cancel on the left; otherwise the
        // buttons are stacked with cancel last.
        boolean inRow = style == Style.Alert && texts.size() + (cancel != null ? 1 : 0) <= 2;
        buttons.setOrientation(inRow ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (cancel != null && inRow) {
            addButton(buttons, cancel, Color.parseColor("#666666"), CANCELPOSITION, true);
        }
        for (int i = 0; i < texts.size(); i++) {
            addButton(buttons, texts.get(i), colors.get(i), i, inRow);
        }
        if (cancel != null && !inRow) {
            addButton(buttons, cancel, Color.parseColor("#666666"), CANCELPOSITION, false);
        }
    }

    private void setText(TextView textView, String text) {
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    private void addButton(LinearLayout buttons, String text, int color, final int position, boolean inRow) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.WHITE);
        button.setClickable(true);
        LinearLayout.LayoutParams lp = inRow
                ? new LinearLayout.LayoutParams(0, dp(48), 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        // A 1 px gap between buttons lets the gray row background show as a divider line.
        if (buttons.getChildCount() > 0) {
            if (inRow) {
                lp.leftMargin = 1;
            } else {
                lp.topMargin = 1;
            }
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        buttons.addView(button, lp);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Puts a caller's view (form fields, update notes) between the message and the buttons.
     */
    public AlertView addExtView(View view) {
        extView.addView(view);
        return this;
    }

    public AlertView setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * Shows the view over the activity's content; it can be shown again after dismiss.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup content = (ViewGroup) findActivity(context).findViewById(android.R.id.content);
        content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
