/*
 * Stand-in for androidx.customview.widget.ViewDragHelper.Callback, for SwipeDismissDragCallback
 * and DragHelper; objectsEqual stands for androidx.core.util.ObjectsCompat.equals (RectPair).
 */
package support;

import android.view.View;

import java.util.Objects;

public abstract class DragCallback {
    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * ViewDragHelper.Callback makes only this one abstract and gives the methods below default
     * bodies.
     */
    public abstract boolean tryCaptureView(View child, int pointerId);

    public abstract void onViewCaptured(View child, int activePointerId);

    public abstract void onViewDragStateChanged(int state);

    public abstract int getViewHorizontalDragRange(View child);

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    public abstract void onViewPositionChanged(View child, int left, int dy);

    public abstract void onViewReleased(View child, float xvel, float yvel);
}
