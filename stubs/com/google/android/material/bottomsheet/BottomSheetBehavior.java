/*
 * Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior, for PostedUiTask case 8: M is
 * the drag helper, L the sheet state (2 settling) and A sets it.
 */
package com.google.android.material.bottomsheet;

import drag.DragHelper;

public class BottomSheetBehavior {
    public DragHelper M;
    public int L;

    public void A(int state) {
        this.L = state;
    }
}
