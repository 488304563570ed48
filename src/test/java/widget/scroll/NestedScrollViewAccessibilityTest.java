/*
 * Checks NestedScrollViewAccessibility as the delegate of a scroll view whose only child is 3000
 * px tall. The scroll actions move by a page and stop at the end of the range. The node info and
 * scroll event offer only the moves the position allows. The choreographer is paused, so the
 * smooth scroll runs only inside idle().
 */
package widget.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class NestedScrollViewAccessibilityTest {
    private NestedScrollView scrollView;

    @Before
    public void showScrollView() {
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        scrollView = new NestedScrollView(activity);
        // The child has full width (-1), a height of 3000 px and no margins, so the scroll range
        // is 3000 minus the view's height.
        scrollView.addView(new View(activity), new FrameLayout.LayoutParams(-1, 3000));
        scrollView.setAccessibilityDelegate(new NestedScrollViewAccessibility());
        activity.setContentView(scrollView);
        idle();
    }

    private static void idle() {
        // 100 steps of 10 ms make one second, which the tests take as long enough for the smooth
        // scroll to end.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void scrollActionsMoveAPageAndStopAtTheEnd() {
        // A page is the viewport's height. With a 1000 px view, for example, range is 2000 and one
        // forward action ends at 1000.
        int page = scrollView.getHeight();
        int range = 3000 - page;
        assertTrue(scrollView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
        idle();
        assertEquals(page, scrollView.getScrollY());

        // From 10 px short of the end, scroll down moves only those 10 px, not a page. Forward
        // then answers false, since nothing is left.
        scrollView.scrollTo(0, range - 10);
        assertTrue(scrollView.performAccessibilityAction(android.R.id.accessibilityActionScrollDown, null));
        idle();
        assertEquals(range, scrollView.getScrollY());
        assertFalse(scrollView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));

        assertTrue(scrollView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null));
        idle();
        assertEquals(range - page, scrollView.getScrollY());
    }

    @Test
    public void nodeAndEventReportOnlyTheWaysItCanMove() {
        // At scrollY 0 only the forward direction is offered.
        List<AccessibilityAction> atTop = scrollView.createAccessibilityNodeInfo().getActionList();
        assertTrue(atTop.contains(AccessibilityAction.ACTION_SCROLL_FORWARD));
        assertFalse(atTop.contains(AccessibilityAction.ACTION_SCROLL_BACKWARD));

        int range = 3000 - scrollView.getHeight();
        scrollView.scrollTo(0, range);
        AccessibilityNodeInfo info = scrollView.createAccessibilityNodeInfo();
        // At the bottom the node reports the platform ScrollView class and offers up but not down.
        assertEquals("android.widget.ScrollView", info.getClassName());
        assertTrue(info.getActionList().contains(AccessibilityAction.ACTION_SCROLL_UP));
        assertFalse(info.getActionList().contains(AccessibilityAction.ACTION_SCROLL_DOWN));

        // At the end of the range, both scrollY and maxScrollY of the event equal range.
        AccessibilityEvent event = new AccessibilityEvent();
        scrollView.onInitializeAccessibilityEvent(event);
        assertTrue(event.isScrollable());
        assertEquals(range, event.getMaxScrollY());
        assertEquals(range, event.getScrollY());
    }
}
