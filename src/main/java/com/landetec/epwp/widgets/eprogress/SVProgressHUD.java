/*
 * Shows a progress overlay by adding one view, inflated once in the constructor, to the activity's
 * content frame, and hides it by removing that view again. Every public show method goes through
 * show, which picks the spinner or the sign, sets both texts, attaches the view if it is not yet
 * attached, and for sign messages posts dismissRunnable on the main-looper handler. dismiss
 * cancels that post and detaches the view, so calling it again, or before any show, changes
 * nothing. maskType is the one piece of state shared with the root's click listener, which reads
 * it on each tap.
 */
package com.landetec.epwp.widgets.eprogress;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landetec.epwp.app.R;

/**
 * A progress overlay over the activity's content: a spinner with a status text while work runs
 * (showWithStatus, until dismiss), or a sign with a message (success, info, error) that closes
 * itself after about a second.
 */
public class SVProgressHUD {
    /**
     * Black dims the screen and blocks touches; BlackCancel also closes the HUD on a tap.
     */
    public enum SVProgressHUDMaskType {
        Black,
        BlackCancel
    }

    /**
     * Milliseconds before a sign message closes itself.
     */
    private static final long DISMISS_DELAY = 1000;

    private final Context context;
    private final ViewGroup rootView;
    private final View spinner;
    private final TextView sign;
    private final TextView status;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the main thread, where views may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the mask of the latest show; a tap on a HUD last shown with Black is ignored by the
     * root's listener.
     */
    private SVProgressHUDMaskType maskType = SVProgressHUDMaskType.Black;
    /**
     * A single instance is kept so that removeCallbacks can cancel exactly the pending post; a new
     * Runnable on each show could not be removed later.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        this.context = context;
        // Inflated without a parent, so nothing is attached yet; show supplies MATCH_PARENT layout
        // params when it adds the view.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_svprogresshud, null);
        spinner = rootView.findViewById(R.id.svprogresshud_spinner);
        sign = (TextView) rootView.findViewById(R.id.svprogresshud_sign);
        status = (TextView) rootView.findViewById(R.id.svprogresshud_status);
        // Setting a click listener makes the full-screen root clickable, so it takes taps that
        // would otherwise reach the views beneath it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maskType == SVProgressHUDMaskType.BlackCancel) {
                    dismiss();
                }
            }
        });
    }

    public void showWithStatus(String string) {
        showWithStatus(string, SVProgressHUDMaskType.Black);
    }

    public void showWithStatus(String string, SVProgressHUDMaskType maskType) {
        show(null, string, maskType, false);
    }

    public void showSuccessWithStatus(String string) {
        showSuccessWithStatus(string, SVProgressHUDMaskType.Black);
    }

    public void showSuccessWithStatus(String string, SVProgressHUDMaskType maskType) {
        show("✓", string, maskType, true);
    }

    public void showInfoWithStatus(String string) {
        showInfoWithStatus(string, SVProgressHUDMaskType.Black);
    }

    public void showInfoWithStatus(String string, SVProgressHUDMaskType maskType) {
        show("!", string, maskType, true);
    }

    /**
     * Unlike the other sign messages, this one has no overload taking a mask type; it always uses
     * Black.
     */
    public void showErrorWithStatus(String string) {
        show("✕", string, SVProgressHUDMaskType.Black, true);
    }

    /**
     * signText null shows the spinner. A later show on the same HUD replaces the text and
     * cancels a pending self-dismiss.
     */
    private void show(String signText, String string, SVProgressHUDMaskType maskType, boolean autoDismiss) {
        this.maskType = maskType;
        // Cancels any earlier self-dismiss before a new one may be posted: showSuccessWithStatus
        // followed at once by showWithStatus keeps the spinner up instead of closing it a second
        // later.
        handler.removeCallbacks(dismissRunnable);
        spinner.setVisibility(signText == null ? View.VISIBLE : View.GONE);
        sign.setVisibility(signText == null ? View.GONE : View.VISIBLE);
        // When the spinner is shown, this clears the hidden sign's text with null.
        sign.setText(signText);
        status.setText(string);
        // A parent means the HUD is already shown; adding it a second time would throw, because a
        // view can have only one parent.
        if (rootView.getParent() == null) {
            ViewGroup content = (ViewGroup) findActivity(context).findViewById(android.R.id.content);
            content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (autoDismiss) {
            // For example, showSuccessWithStatus at time t closes the HUD at t + 1000 ms, unless
            // another show or a dismiss comes first.
            handler.postDelayed(dismissRunnable, DISMISS_DELAY);
        }
    }

    public void dismiss() {
        // Removing the pending post keeps an old timer from closing a HUD that is shown again
        // later.
        handler.removeCallbacks(dismissRunnable);
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrappers such as a ContextThemeWrapper around an Activity until the Activity
        // itself is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
