/*
 * Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior, for PostedUiTask case
 * 8: viewDragHelper is the drag helper, state the sheet state (2 settling) and setStateInternal
 * sets it.
 */
package com.google.android.material.bottomsheet;

import drag.DragHelper;

public class BottomSheetBehavior {
    public DragHelper viewDragHelper;
    public int state;

    public void setStateInternal(int state) {
        // Only stores the state; the library also notifies its callbacks.
        this.state = state;
    }
}
