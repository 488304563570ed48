/*
 * Stand-in for com.google.android.material.behavior.SwipeDismissBehavior, for app.swipe, with the
 * library's defaults: a is the drag helper, b is told when a view is dismissed, c is set while the
 * parent is asked not to intercept, d the swipe direction (0 start to end, 1 end to start, 2 any),
 * e the dismiss threshold and f, g_3 where the fade starts and ends, as fractions of the view's
 * width.
 */
package com.google.android.material.behavior;

import android.view.View;

import drag.DragHelper;

public class SwipeDismissBehavior {
    public DragHelper a;
    public OnDismissListener b;
    public boolean c;
    public int d = 2;
    public float e = 0.5f;
    public float f = 0.0f;
    public float g_3 = 0.5f;

    /**
     * Whether the view may be swiped away; every view may.
     */
    public boolean r(View view) {
        return true;
    }

    /**
     * Told when a swiped view has been dismissed.
     */
    public interface OnDismissListener {
        void onDismiss(View view);
    }
}
