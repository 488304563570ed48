/*
 * Stand-in for androidx.core.widget.NestedScrollView, for NestedScrollViewAccessibility: a
 * FrameLayout whose first child scrolls vertically. There is no nested-scrolling parent here, so
 * t's last argument changes nothing.
 */
package androidx.core.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    /**
     * How far the child reaches below the viewport, 0 when it fits.
     */
    public int getScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int childHeight = child.getHeight() + lp.topMargin + lp.bottomMargin;
        return Math.max(0, childHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /**
     * Smooth scroll by dx, dy.
     */
    public void t(int dx, int dy, boolean withNestedScrolling) {
        // The target is not clamped to the scroll range here, unlike androidx, which keeps it
        // between 0 and the scroll range.
        ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofInt("scrollX", getScrollX() + dx),
                PropertyValuesHolder.ofInt("scrollY", getScrollY() + dy)).start();
    }
}
