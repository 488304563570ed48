/*
 * Stand-in for BottomSheetBehavior's settling tracker, for PostedUiTask case 8: settle posts that
 * case on the sheet's view, once at a time, until the sheet reaches targetState.
 */
package sheet;

import android.view.View;

import androidx.activity.PostedUiTask;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewsupport.ViewPosting;

public final class SheetSettleTask {
    public final BottomSheetBehavior sheet;
    public final View view;
    public final PostedUiTask task = new PostedUiTask(this, 8);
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
