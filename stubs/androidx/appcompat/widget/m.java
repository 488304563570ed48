/*
 * Stand-in for appcompat's ActionMenuPresenter, for PostedUiTask case 3: l() shows the overflow menu, here
 * a platform PopupMenu anchored at the menu view.
 */
package androidx.appcompat.widget;

import android.widget.PopupMenu;

public class m {
    public final PopupMenu overflow;

    public m(ActionMenuView menuView) {
        this.overflow = new PopupMenu(menuView.getContext(), menuView);
    }

    public final void l() {
        this.overflow.show();
    }
}
