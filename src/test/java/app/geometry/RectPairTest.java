/*
 * Checks RectPair's value equality: two pairs are equal, with equal hash codes, when both Rects
 * match by coordinates, including a null second Rect.
 */
package app.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RectPairTest {
    @Test
    public void pairsOfEqualRectsAreEqual() {
        RectPair pair = new RectPair(new Rect(0, 0, 4, 4), null);
        RectPair same = new RectPair(new Rect(0, 0, 4, 4), null);
        assertEquals(pair, same);
        assertEquals(pair.hashCode(), same.hashCode());
        assertNotEquals(pair, new RectPair(new Rect(0, 0, 4, 5), null));
        // A null second Rect is not equal to an empty one.
        assertNotEquals(pair, new RectPair(new Rect(0, 0, 4, 4), new Rect()));
        assertFalse(pair.equals(null));
    }
}
