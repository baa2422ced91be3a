package com.landetec.epwp.widgets.ealertview;

public interface OnItemClickListener {
    /**
     * o is the AlertView. position is -1 for the cancel button, then 0, 1, ... for the
     * destructive buttons followed by the other buttons, in the order given.
     */
    void onItemClick(Object o, int position);
}
