// Stand-in for the com.jude.swipbackhelper library: listener told about swipe-to-close progress.
package com.jude.swipbackhelper;

public interface SwipeListener {
    void onScroll(float percent, int px);

    void onEdgeTouch();

    void onScrollToClose();
}
