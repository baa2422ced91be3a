/*
 * setProgress clamps and stores the value and asks for a redraw. onMeasure sizes the height, and
 * onDraw splits the width into the orange part, the percentage text and the gray rest. Bar height,
 * gaps and text size are converted from dp and sp to pixels once in the constructor.
 */
package com.landetec.epwp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A horizontal progress bar out of 100 with the percentage written at the end of the filled part:
 * orange up to the progress, gray after it.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private int progress = 0;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        textOffset = dp(4);
        reachedPaint.setColor(Color.parseColor("#ff8201"));
        unreachedPaint.setColor(Color.parseColor("#cccccc"));
        textPaint.setColor(Color.parseColor("#ff8201"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * progress from 0 to 100; values outside are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The taller of the bar and the text line, plus padding; resolveSize then keeps within an
        // exact or at-most height from the parent.
        int height = (int) (Math.max(barHeight, textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Text width and both gaps are taken off first, so the text fits even at 100%: 300 px
        // wide, 30 px text and 8 px gaps leave 254 px, and 50% ends the orange bar at left + 127.
        float usable = right - left - textWidth - textOffset * 2;
        float reachedEnd = left + usable * progress / MAX;
        // At 0% no orange bar is drawn and the text starts one gap from the left edge.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        // Subtracting half of descent plus ascent centres the glyphs, not the baseline, on
        // centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At 100% unreachedStart lands on right, so no gray bar is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
