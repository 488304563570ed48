/*
 * Stand-in for androidx.customview.widget.ViewDragHelper, for SwipeDismissBehavior,
 * BottomSheetBehavior and PostedUiTask cases 5 and 8: it moves a captured child of parent to a
 * settle target with an OverScroller, one step per continueSettling call. Drag states: 0 idle, 1
 * dragging, 2 settling.
 */
package drag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.activity.PostedUiTask;

import support.DragCallback;

public class DragHelper {
    public final ViewGroup parent;
    public final DragCallback callback;
    public final OverScroller scroller;
    public final PostedUiTask idleTask = new PostedUiTask(this, 5);
    public View capturedView;
    public int dragState;

    public DragHelper(ViewGroup parent, DragCallback callback) {
        this.parent = parent;
        this.callback = callback;
        this.scroller = new OverScroller(parent.getContext());
    }

    public void captureChildView(View child, int pointerId) {
        this.capturedView = child;
        this.callback.onViewCaptured(child, pointerId);
        cancel(1);
    }

    /**
     * Starts moving the captured view to left, top; false when it is already there.
     */
    public boolean settleCapturedViewAt(int left, int top) {
        // There is no check that a release is in progress, unlike ViewDragHelper, which throws
        // IllegalStateException outside onViewReleased.
        int startLeft = this.capturedView.getLeft();
        int startTop = this.capturedView.getTop();
        if (left == startLeft && top == startTop) {
            this.scroller.abortAnimation();
            cancel(0);
            return false;
        }
        // Uses the scroller's default duration; ViewDragHelper computes one from distance and
        // velocity.
        this.scroller.startScroll(startLeft, startTop, left - startLeft, top - startTop);
        cancel(2);
        return true;
    }

    /**
     * Moves the view one step; true while settling. At the end the idle state is posted
     * (PostedUiTask case 5), so the last step still answers true.
     */
    public boolean continueSettling() {
        if (this.dragState == 2) {
            boolean keepGoing = this.scroller.computeScrollOffset();
            int x = this.scroller.getCurrX();
            int y = this.scroller.getCurrY();
            int dx = x - this.capturedView.getLeft();
            int dy = y - this.capturedView.getTop();
            this.capturedView.offsetLeftAndRight(dx);
            this.capturedView.offsetTopAndBottom(dy);
            if (dx != 0 || dy != 0) {
                this.callback.onViewPositionChanged(this.capturedView, x, dy);
            }
            if (!keepGoing || (x == this.scroller.getFinalX() && y == this.scroller.getFinalY())) {
                this.scroller.abortAnimation();
                // Idle is always posted here; ViewDragHelper posts it only when
                // continueSettling(true) defers callbacks, and otherwise sets it directly.
                this.parent.post(this.idleTask);
            }
        }
        return this.dragState == 2;
    }

    /**
     * Sets the drag state; idle lets the captured view go.
     */
    public void cancel(int state) {
        this.parent.removeCallbacks(this.idleTask);
        if (this.dragState != state) {
            this.dragState = state;
            this.callback.onViewDragStateChanged(state);
            if (state == 0) {
                this.capturedView = null;
            }
        }
    }
}
