/*
 * Stand-in for an androidx child layout params class with margins, for WidgetHelper.
 */
package layout;

import android.view.ViewGroup;

public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
