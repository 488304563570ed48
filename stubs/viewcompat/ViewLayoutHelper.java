/*
 * Stand-in for androidx.core.view.ViewCompat.getLayoutDirection, for SwipeDismissDragCallback.
 */
package viewcompat;

import android.view.View;

public final class ViewLayoutHelper {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
