package com.landetec.epwp.widgets.ealertview;

public interface OnDismissListener {
    /**
     * o is the AlertView that was just closed.
     */
    void onDismiss(Object o);
}
