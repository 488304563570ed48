/*
 * Checks AutoScrollTouchListener on a ListView of 200 rows. A touch held 5 px above the bottom
 * edge keeps scrolling until it is released, while a quick tap there or a touch near the top does
 * not scroll. Time moves only inside idle().
 */
package widget.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** With PostedUiTask case 4 as its scroll step. */
@RunWith(RobolectricTestRunner.class)
public class AutoScrollTouchListenerTest {
    private ListView list;
    private AutoScrollTouchListener listener;

    @Before
    public void showList() {
        // With the choreographer paused, frames run only as idle() advances the looper clock.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(200, "apple")));
        activity.setContentView(list);
        // Lets layout finish, so the list has a height before the touches use it.
        idle(100);
        listener = new AutoScrollTouchListener(list);
        listener.enabled = true;
        list.setOnTouchListener(listener);
    }

    /**
     * Advances in 10 ms slices while passed <= millis, so idle(100) runs 11 slices, 110 ms in all,
     * and idle(1000) runs 101.
     */
    private static void idle(long millis) {
        for (long passed = 0; passed <= millis; passed += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, list.getWidth() / 2f, y, 0));
    }

    @Test
    public void touchHeldAtBottomEdgeScrollsUntilReleased() {
        touch(MotionEvent.ACTION_DOWN, list.getHeight() - 5);
        idle(1000);
        int scrolled = list.getFirstVisiblePosition();
        // After a second held at the edge, more than three rows have gone past.
        assertTrue(scrolled > 3);
        touch(MotionEvent.ACTION_UP, list.getHeight() - 5);
        idle(1000);
        assertFalse(listener.activeScroll);
        // Once released, the first visible row stays put for another second.
        int stopped = list.getFirstVisiblePosition();
        idle(1000);
        assertEquals(stopped, list.getFirstVisiblePosition());
    }

    @Test
    public void tapAtEdgeOrTouchAtTopOfListDoesNotScroll() {
        touch(MotionEvent.ACTION_DOWN, list.getHeight() - 5);
        touch(MotionEvent.ACTION_UP, list.getHeight() - 5);
        idle(1000);
        // Down and up with no time between them leave the list at row 0.
        assertEquals(0, list.getFirstVisiblePosition());

        // The list is already at its start, so a touch 5 px from the top begins no scroll.
        touch(MotionEvent.ACTION_DOWN, 5);
        assertFalse(listener.activeScroll);
    }
}
