package com.landetec.epwp.widgets.multiactiontextview;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes parts of a text clickable (topics in feed texts): each part is registered on its
 * SpannableStringBuilder, then setSpannableText shows the builder in a TextView.
 */
public class MultiActionTextView {

    /**
     * Marks inputObject's range of its stringBuilder as clickable, not underlined; a tap calls its
     * listener with inputObject.
     */
    public static void addActionOnTextViewWithoutLink(final InputObject inputObject) {
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (inputObject.getMultiActionTextviewClickListener() != null) {
                    inputObject.getMultiActionTextviewClickListener().onTextClick(inputObject);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        inputObject.getStringBuilder().setSpan(span, inputObject.getStartSpan(), inputObject.getEndSpan(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Shows ssb in textView with its clickable parts drawn in color and answering taps.
     */
    public static void setSpannableText(TextView textView, SpannableStringBuilder ssb, int color) {
        textView.setLinkTextColor(color);
        textView.setText(ssb);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
