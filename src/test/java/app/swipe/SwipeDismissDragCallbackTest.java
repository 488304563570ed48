/*
 * Drives SwipeDismissDragCallback by hand the way DragHelper would during a drag, then runs frames
 * so the settle after release can finish. It checks where the card ends, its alpha, and which
 * views reached the dismissed list. Each test places a 200 by 100 card in a FrameLayout inside a
 * real activity.
 */
package app.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

import drag.DragHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The drag helper's calls into the callback, and the settle that follows. */
@RunWith(RobolectricTestRunner.class)
public class SwipeDismissDragCallbackTest {
    private final SwipeDismissBehavior behavior = new SwipeDismissBehavior();
    private final SwipeDismissDragCallback callback = new SwipeDismissDragCallback(behavior);
    private final List<View> dismissed = new ArrayList<>();
    private View card;

    @Before
    public void showCard() {
        // Pausing the choreographer ties frames to the looper clock, so a settle only advances as
        // frames() moves time.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        card = new View(activity);
        parent.addView(card, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(parent);
        // Runs layout first, so the card has its bounds before any drag.
        frames();
        behavior.a = new DragHelper(parent, callback);
        behavior.b = dismissed::add;
    }

    private static void frames() {
        // 100 steps of 10 ms give one second of frames for a settle to run in.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private void dragAndRelease(int left) {
        // tryCaptureView has to accept the card before the helper captures it with pointer 0.
        assertTrue(callback.tryCaptureView(card, 0));
        behavior.a.captureChildView(card, 0);
        int clamped = callback.clampViewPositionHorizontal(card, left);
        // Moves the card by the difference to the clamped left, as a drag would, before reporting
        // the new position.
        card.offsetLeftAndRight(clamped - card.getLeft());
        callback.onViewPositionChanged(card, clamped, 0);
        // Releases with zero velocity on both axes.
        callback.onViewReleased(card, 0, 0);
        frames();
    }

    @Test
    public void viewDraggedPastThresholdIsDismissed() {
        // This drag moves the card 130 of its 200 px to the left. The card then settles out to
        // -200 fully transparent, the helper is back at drag state 0, and the card reaches the
        // dismissed list once.
        dragAndRelease(-130);
        assertEquals(-200, card.getLeft());
        assertEquals(0f, card.getAlpha(), 0f);
        assertEquals(0, behavior.a.dragState);
        assertEquals(Arrays.asList(card), dismissed);

        // Released where the settle would end: nothing to settle, dismissed at once.
        card.offsetLeftAndRight(-card.getLeft());
        // The list is cleared so the next assertion counts only the second drag's dismissal.
        dismissed.clear();
        dragAndRelease(-250);
        assertEquals(-200, card.getLeft());
        assertEquals(Arrays.asList(card), dismissed);
    }

    @Test
    public void shortDragSettlesBackAndOneWayDragIsClamped() {
        behavior.d = 0;
        // With behavior.d set to 0, the same 130 px drag settles back to left 0 at full alpha.
        dragAndRelease(-130);
        assertEquals(0, card.getLeft());
        assertEquals(1f, card.getAlpha(), 0f);

        // A drag to the right is clamped, so the card stays at left 0, and neither drag dismisses
        // anything.
        dragAndRelease(60);
        assertEquals(0, card.getLeft());
        assertEquals(1f, card.getAlpha(), 0f);
        assertTrue(dismissed.isEmpty());
    }
}
