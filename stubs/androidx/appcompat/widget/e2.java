/*
 * Stand-in for appcompat's drop-down list (DropDownListView), for PostedUiTask case 2: while a hover
 * resolve task is pending (l), drawable-state refreshes wait for it.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

import androidx.activity.PostedUiTask;

public class e2 extends ListView {
    public PostedUiTask l;

    public e2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        if (this.l != null) {
            return;
        }
        super.drawableStateChanged();
    }
}
