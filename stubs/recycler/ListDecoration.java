/*
 * Stand-in for RecyclerView.ItemDecoration, for CarouselDebugDecoration.
 */
package recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListDecoration {
    /**
     * Abstract here; ItemDecoration gives onDraw an empty body and also passes a State.
     */
    public abstract void onDraw(Canvas canvas, RecyclerView recyclerView);
}
