/*
 * Stand-in for com.google.android.material.carousel.CarouselLayoutManager, for
 * CarouselDebugDecoration: getParentTop() is the top of the area it lays out, below the top
 * padding.
 */
package com.google.android.material.carousel;

import recycler.ListLayoutManager;

public class CarouselLayoutManager extends ListLayoutManager {
    public final float getParentTop() {
        return this.recyclerView != null ? this.recyclerView.getPaddingTop() : 0;
    }
}
