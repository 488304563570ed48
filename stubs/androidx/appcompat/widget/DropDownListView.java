/*
 * Stand-in for appcompat's drop-down list (DropDownListView), for PostedUiTask case 2: while a
 * hover resolve task is pending (mResolveHoverRunnable), drawable-state refreshes wait for it.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

import androidx.activity.PostedUiTask;

public class DropDownListView extends ListView {
    public PostedUiTask mResolveHoverRunnable;

    public DropDownListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        if (this.mResolveHoverRunnable != null) {
            return;
        }
        super.drawableStateChanged();
    }
}
