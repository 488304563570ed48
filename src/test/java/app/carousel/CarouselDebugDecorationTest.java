/*
 * Checks that the carousel debug decoration draws one vertical line per keyline across a
 * RecyclerView's padded height. It uses a Canvas subclass that records each drawLine call as text
 * and draws nothing.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import de.ixvilio.royalapplegardenthegame.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarouselDebugDecorationTest {
    @Test
    public void drawsOneLineDownTheCarouselPerKeyline() {
        RecyclerView carousel = new RecyclerView(RuntimeEnvironment.getApplication());
        // With top padding 10 and bottom padding 20 in a view 200 high, each line should run from
        // y 10 to 200 - 20 = 180.
        carousel.setPadding(0, 10, 0, 20);
        carousel.layout(0, 0, 300, 200);
        carousel.setLayoutManager(new CarouselLayoutManager());
        CarouselDebugDecoration decoration = new CarouselDebugDecoration();
        decoration.keylines = Arrays.asList(new Keyline(), new Keyline());
        List<String> lines = new ArrayList<>();
        // Only the y range, stroke width and hex color go into each record, so the keylines' x
        // positions are not checked.
        decoration.onDraw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(startY + "-" + stopY + " w" + paint.getStrokeWidth() + " #" + Integer.toHexString(paint.getColor()));
            }
        }, carousel);
        // The width is read from the dimension resource instead of being written out, because its
        // pixel value depends on the screen density.
        float width = carousel.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        String line = "10.0-180.0 w" + width + " #ffff00ff";
        assertEquals(Arrays.asList(line, line), lines);
    }
}
