/*
 * Stand-in for BottomSheetBehavior's settling tracker, for f_2 case 8: settle posts that case on
 * the sheet's view, once at a time, until the sheet reaches targetState.
 */
package sheet;

import android.view.View;

import androidx.activity.f_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewsupport.ViewPosting;

public final class SheetSettleTask {
    public final BottomSheetBehavior sheet;
    public final View view;
    public final f_2 task = new f_2(this, 8);
    public boolean posted;
    public int targetState;

    public SheetSettleTask(BottomSheetBehavior sheet, View view) {
        this.sheet = sheet;
        this.view = view;
    }

    public void settle(int state) {
        this.targetState = state;
        if (!this.posted) {
            ViewPosting.postOnAnimation(this.view, this.task);
            this.posted = true;
        }
    }
}
