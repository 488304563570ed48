/*
 * Stand-in for androidx.core.view.ViewCompat's posting calls, for AutoScrollTouchListener,
 * PostedUiTask case 4, SheetSettleTask and app.swipe.
 */
package viewsupport;

import android.view.View;

public final class ViewPosting {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static void postOnAnimationDelayed(View view, Runnable action, long delayMillis) {
        view.postOnAnimationDelayed(action, delayMillis);
    }
}
