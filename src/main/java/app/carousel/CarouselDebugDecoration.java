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

/**
 * Draws a vertical debug line for each entry in keylines.
 */
public final class CarouselDebugDecoration extends ListDecoration {
    public final Paint paint = new Paint();

    /**
     * Starts empty and unmodifiable, so nothing is drawn until a new list is assigned.
     */
    public List keylines = Collections.unmodifiableList(new ArrayList());

    public CarouselDebugDecoration() {
        this.paint.setStrokeWidth(5.0f);
        // -65281 is 0xFFFF00FF, opaque magenta.
        this.paint.setColor(-65281);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // Replaces the stroke width from the constructor on every draw.
        this.paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Keyline keyline : (List<Keyline>) this.keylines) {
            // This evaluates to 0, so the blend keeps the first colour unchanged. Red, for
            // example, is 255 × 1 + 0 × 0 = 255.
            float interpolation = 0.0f + (0.0f * 0.0f);
            int alpha = Color.alpha(-65281);
            int alpha2 = Color.alpha(-16776961);
            float inverse = 1.0f - 0.0f;
            float alphaBlend = (alpha * inverse) + (alpha2 * interpolation);
            float redBlend = (Color.red(-65281) * inverse) + (Color.red(-16776961) * interpolation);
            float green = ((Color.green(-16776961) * interpolation) + (Color.green(-65281) * inverse)) * 1.0f;
            float blue = (((interpolation * Color.blue(-16776961)) + (Color.blue(-65281) * inverse)) * 1.0f) + 0.0f;
            this.paint.setColor(Color.argb((int) (alphaBlend + 0.0f), (int) (redBlend + 0.0f + 0.0f), (int) (green + 0.0f), (int) (blue + 0.0f)));
            float top = ((CarouselLayoutManager) recyclerView.getLayoutManager()).E();
            ListLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
            // The line runs at the keyline's location down to the layout height minus its bottom
            // padding.
            canvas.drawLine(keyline.location, top, keyline.location, layoutManager.height - layoutManager.paddingBottom(), this.paint);
        }
    }
}
