// Replacement for the com.jude.swipbackhelper library: the swipe-back settings of one activity, set through chained calls.
package com.jude.swipbackhelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters only store values and listeners are never called; the library applies these settings to
 * a swipe-back layout, so no swipe closes the activity.
 */
public class SwipeBackPage {
    boolean swipeBackEnable = true;
    int swipeEdge;
    float swipeEdgePercent;
    float swipeSensitivity;
    int scrimColor;
    float closePercent;
    boolean swipeRelateEnable;
    int swipeRelateOffset;
    final List<SwipeListener> listeners = new ArrayList<>();

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdge(int px) {
        swipeEdge = px;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        swipeEdgePercent = percent;
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        swipeSensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setScrimColor(int color) {
        scrimColor = color;
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        closePercent = percent;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        swipeRelateEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        swipeRelateOffset = offset;
        return this;
    }

    public SwipeBackPage addListener(SwipeListener listener) {
        listeners.add(listener);
        return this;
    }
}
