/*
 * Stand-in for androidx.appcompat.widget.ActionMenuView, for PostedUiTask case 3: mPresenter is its
 * presenter.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public ActionMenuPresenter mPresenter;

    public ActionMenuView(Context context) {
        super(context);
    }
}
