/*
 * Stand-in for androidx.appcompat.widget.ActionMenuView, for PostedUiTask case 3: t is its presenter.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public m t;

    public ActionMenuView(Context context) {
        super(context);
    }
}
