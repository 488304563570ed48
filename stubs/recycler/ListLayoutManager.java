/*
 * Stand-in for RecyclerView.LayoutManager, for CarouselDebugDecoration: height and bottom padding
 * of the RecyclerView it lays out.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class ListLayoutManager {
    public RecyclerView recyclerView;
    /**
     * Zero until assigned; LayoutManager's height follows the measured RecyclerView.
     */
    public int height;

    public final int paddingBottom() {
        return this.recyclerView != null ? this.recyclerView.getPaddingBottom() : 0;
    }
}
