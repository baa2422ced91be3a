/*
 * Holds the values for one clickable range. MultiActionTextView.addActionOnTextViewWithoutLink
 * reads the builder, bounds and listener from it to place a span, and the same object is handed
 * back to the listener on a tap, so the listener can read operationStr.
 */
package com.landetec.epwp.widgets.multiactiontextview;

import android.text.SpannableStringBuilder;

/**
 * One clickable part of a text: its start (inclusive) and end (exclusive) in stringBuilder, the
 * listener to call and the string the click stands for (e.g. the topic "#...#").
 */
public class InputObject {
    /**
     * Used as the setSpan bounds, so 0 ≤ startSpan ≤ endSpan ≤ the builder's length must hold, or
     * setSpan throws.
     */
    private int startSpan;
    private int endSpan;
    private SpannableStringBuilder stringBuilder;
    private MultiActionTextviewClickListener multiActionTextviewClickListener;
    /**
     * Not read when the span is placed; only the listener uses it.
     */
    private String operationStr;

    public int getStartSpan() {
        return startSpan;
    }

    public void setStartSpan(int startSpan) {
        this.startSpan = startSpan;
    }

    public int getEndSpan() {
        return endSpan;
    }

    public void setEndSpan(int endSpan) {
        this.endSpan = endSpan;
    }

    public SpannableStringBuilder getStringBuilder() {
        return stringBuilder;
    }

    public void setStringBuilder(SpannableStringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
    }

    public MultiActionTextviewClickListener getMultiActionTextviewClickListener() {
        return multiActionTextviewClickListener;
    }

    public void setMultiActionTextviewClickListener(MultiActionTextviewClickListener multiActionTextviewClickListener) {
        this.multiActionTextviewClickListener = multiActionTextviewClickListener;
    }

    public String getOperationStr() {
        return operationStr;
    }

    public void setOperationStr(String operationStr) {
        this.operationStr = operationStr;
    }
}
