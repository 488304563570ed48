/*
 * Stand-in for appcompat's ActionMenuPresenter, for PostedUiTask case 3: showOverflowMenu() shows
 * the overflow menu, here a platform PopupMenu anchored at the menu view.
 */
package androidx.appcompat.widget;

import android.widget.PopupMenu;

public class ActionMenuPresenter {
    public final PopupMenu overflow;

    public ActionMenuPresenter(ActionMenuView menuView) {
        this.overflow = new PopupMenu(menuView.getContext(), menuView);
    }

    /**
     * Returns nothing here; the appcompat version returns whether the menu opened.
     */
    public final void showOverflowMenu() {
        this.overflow.show();
    }
}
