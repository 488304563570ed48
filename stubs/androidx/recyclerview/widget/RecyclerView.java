/*
 * Stand-in for androidx.recyclerview.widget.RecyclerView, for CarouselDebugDecoration: it hands its
 * layout manager its own height.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.FrameLayout;

import recycler.ListLayoutManager;

public class RecyclerView extends FrameLayout {
    private ListLayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    public ListLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    /**
     * Unlike RecyclerView, null throws here, and a manager attached elsewhere is not refused.
     */
    public void setLayoutManager(ListLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        layoutManager.height = getHeight();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (this.layoutManager != null) {
            this.layoutManager.height = height;
        }
    }
}
