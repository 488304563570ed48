/*
 * Stand-in for androidx.core.widget.ListViewCompat, for PostedUiTask case 4.
 */
package scroll;

import android.widget.ListView;

public final class ListViewHelper {
    public static void scrollListBy(ListView listView, int y) {
        listView.scrollListBy(y);
    }
}
