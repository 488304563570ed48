package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import viewsupport.ViewPosting;

/**
 * Reposts itself every animation frame while the behavior's helper keeps settling. It stops once
 * continueSettling returns false or a is null, and then tells b of a dismissed view.
 */
public final class SettleRunnable implements Runnable {

        public final View view;

        public final SwipeDismissBehavior behavior;

        public final boolean dismiss;

        public SettleRunnable(
                final SwipeDismissBehavior behavior, final View view,
                final boolean dismiss) {
            this.behavior = behavior;
            this.view = view;
            this.dismiss = dismiss;
        }

        @Override
        public void run() {
            if (behavior.a != null && behavior.a.continueSettling()) {
                ViewPosting.postOnAnimation(view, this);
            } else if (dismiss && behavior.b != null) {
                behavior.b.onDismiss(view);
            }
        }
    }
