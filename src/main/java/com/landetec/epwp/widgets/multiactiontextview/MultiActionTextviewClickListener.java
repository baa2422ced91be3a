package com.landetec.epwp.widgets.multiactiontextview;

public interface MultiActionTextviewClickListener {
    /**
     * A clickable part of the text was tapped; inputObject is the one it was registered with.
     */
    void onTextClick(InputObject inputObject);
}
