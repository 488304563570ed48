/*
 * Draws one vertical debug line per keyline across a carousel RecyclerView on each onDraw pass.
 * The stroke width is read again from a dimension resource on every draw, so the 5-pixel width set
 * in the constructor only lasts until the first draw. The colour step blends magenta toward blue
 * with an interpolation of zero, so every line keeps magenta's own channels. Nothing is drawn
 * until keylines is replaced, because it starts as an empty list.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import de.ixvilio.royalapplegardenthegame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import recycler.ListDecoration;
import recycler.ListLayoutManager;

public final class CarouselDebugDecoration extends ListDecoration {
    public final Paint paint = new Paint();

    /**
     * The list is unmodifiable, so callers must assign a new list rather than add to it; onDraw
     * casts each element to Keyline.
     */
    public List keylines = Collections.unmodifiableList(new ArrayList());

    public CarouselDebugDecoration() {
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        this.paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Keyline keyline : (List<Keyline>) this.keylines) {
            // With interpolation 0 and inverse 1, each channel is magenta's value times 1 plus
            // blue's times 0, for example red = 255 * 1 + 0 = 255, so the paint ends up magenta.
            float interpolation = 0.0f + (0.0f * 0.0f);
            int alpha = Color.alpha(Color.MAGENTA);
            int alpha2 = Color.alpha(Color.BLUE);
            float inverse = 1.0f - 0.0f;
            float alphaBlend = (alpha * inverse) + (alpha2 * interpolation);
            float redBlend = (Color.red(Color.MAGENTA) * inverse) + (Color.red(Color.BLUE) * interpolation);
            float green = ((Color.green(Color.BLUE) * interpolation) + (Color.green(Color.MAGENTA) * inverse)) * 1.0f;
            float blue = (((interpolation * Color.blue(Color.BLUE)) + (Color.blue(Color.MAGENTA) * inverse)) * 1.0f) + 0.0f;
            this.paint.setColor(Color.argb((int) (alphaBlend + 0.0f), (int) (redBlend + 0.0f + 0.0f), (int) (green + 0.0f), (int) (blue + 0.0f)));
            // Both casts require the layout manager to be a CarouselLayoutManager; any other
            // manager throws ClassCastException here.
            float top = ((CarouselLayoutManager) recyclerView.getLayoutManager()).getParentTop();
            ListLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
            // The line runs at the keyline's location down to the layout height minus its bottom
            // padding.
            canvas.drawLine(keyline.location, top, keyline.location, layoutManager.height - layoutManager.paddingBottom(), this.paint);
        }
    }
}
