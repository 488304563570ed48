/*
 * Robolectric tests that build each object in the state a posted task expects, run the task by
 * hand and check its effect. The animation tests move the main looper clock in small steps, so
 * frame callbacks fire as they would on a device.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.swipe.SwipeDismissDragCallback;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import drag.DragHelper;
import graphics.SpinnerDrawable;
import sheet.SheetSettleTask;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPopupMenu;

/** PostedUiTask's posted support tasks (cases 0 to 9) on their stand-ins. Case 4: AutoScrollTouchListenerTest. */
@RunWith(RobolectricTestRunner.class)
public class PostedUiTaskTest {
    private Activity activity;

    @Before
    public void stepFramesWithTheClock() {
        // With the choreographer paused, frame callbacks run only when the looper clock moves, so
        // idle() controls animation time exactly.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle(long millis) {
        // Steps of 10 ms up to and including millis: idle(250) runs 26 steps, 260 ms in all. Small
        // steps let each frame callback run and re-post before the next one.
        for (long passed = 0; passed <= millis; passed += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void backTaskFinishesTheActivity() {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Case 0 must leave the owner finishing.
        new PostedUiTask(owner, 0).run();
        assertTrue(owner.isFinishing());
    }

    @Test
    public void spinnerFramesKeepTurningIt() {
        SpinnerDrawable spinner = new SpinnerDrawable();
        ImageView image = new ImageView(activity);
        image.setImageDrawable(spinner);
        // The image becomes the content view, so the drawable sits in an attached window while its
        // frames run.
        activity.setContentView(image);
        new PostedUiTask(spinner, 1).run();
        idle(250);
        // After 260 ms of frames the angle must be past 45, which shows that case 1 keeps running
        // frame after frame.
        assertTrue(spinner.angle > 45);
    }

    @Test
    public void stateRefreshWaitsForPendingHoverTask() {
        DropDownListView list = new DropDownListView(activity);
        StateListDrawable background = new StateListDrawable();
        ColorDrawable pressed = new ColorDrawable(0xffff0000);
        background.addState(new int[] {android.R.attr.state_pressed}, pressed);
        background.addState(new int[0], new ColorDrawable(0xff0000ff));
        list.setBackground(background);
        // A pending hover task holds back the pressed state, and the assertion below checks that
        // the drawable still shows the unpressed colour.
        list.mResolveHoverRunnable = new PostedUiTask(list, 2);
        list.setPressed(true);
        assertFalse(background.getCurrent() == pressed);
        // Running case 2 must clear the field and refresh the drawable state, which then shows the
        // pressed red.
        list.mResolveHoverRunnable.run();
        assertNull(list.mResolveHoverRunnable);
        assertSame(pressed, background.getCurrent());
    }

    @Test
    public void toolbarTaskShowsTheOverflowMenu() {
        Toolbar toolbar = new Toolbar(activity);
        // A first run with no menu view must complete without throwing.
        new PostedUiTask(toolbar, 3).run();
        toolbar.mMenuView = new ActionMenuView(activity);
        toolbar.mMenuView.mPresenter = new ActionMenuPresenter(toolbar.mMenuView);
        new PostedUiTask(toolbar, 3).run();
        // The overflow held by the presenter must be the popup menu Robolectric showed last.
        assertSame(toolbar.mMenuView.mPresenter.overflow, ShadowPopupMenu.getLatestPopupMenu());
    }

    @Test
    public void pauseAndStopGoOutOnlyWhenNoActivityHoldsThem() {
        ProcessLifecycleOwner idle = new ProcessLifecycleOwner();
        // The flags start false, so the assertions below show what this run sent.
        idle.mPauseSent = false;
        idle.mStopSent = false;
        new PostedUiTask(idle, 7).run();
        // With no activity counted, case 7 dispatches both events and the registry drops to
        // CREATED.
        assertEquals(Lifecycle.State.CREATED, idle.mRegistry.state);
        assertTrue(idle.mPauseSent && idle.mStopSent);

        ProcessLifecycleOwner resumed = new ProcessLifecycleOwner();
        resumed.mResumedCounter = 1;
        resumed.mPauseSent = false;
        resumed.mStopSent = false;
        new PostedUiTask(resumed, 7).run();
        // One resumed activity blocks both events: the registry never receives a state, and stop
        // stays unsent.
        assertNull(resumed.mRegistry.state);
        assertFalse(resumed.mStopSent);
    }

    @Test
    public void sheetSettlesToItsTargetAndTheHelperGoesIdle() {
        FrameLayout parent = new FrameLayout(activity);
        View sheetView = new View(activity);
        parent.addView(sheetView, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(parent);
        // Lets layout run, so the sheet view has its 100 by 100 frame before the drag starts.
        idle(100);
        DragHelper helper = new DragHelper(parent, new SwipeDismissDragCallback(new SwipeDismissBehavior()));
        helper.captureChildView(sheetView, 0);
        helper.settleCapturedViewAt(0, 300);
        BottomSheetBehavior sheet = new BottomSheetBehavior();
        sheet.viewDragHelper = helper;
        sheet.state = 2;
        // settle(4) gives the state the sheet must reach when the helper stops moving the view.
        new SheetSettleTask(sheet, sheetView).settle(4);
        idle(1000);
        assertEquals(300, sheetView.getTop());
        assertEquals(4, sheet.state);
        // A dragState of 0 means the helper went idle once the view reached top 300.
        assertEquals(0, helper.dragState);
    }

    @Test
    public void softInputTaskShowsTheKeyboard() {
        EditText field = new EditText(activity);
        activity.setContentView(field);
        // Focus comes first, because the soft keyboard is shown for the focused view.
        field.requestFocus();
        new PostedUiTask(field, 9).run();
        // input_method is the Context.INPUT_METHOD_SERVICE name; the shadow records whether the
        // soft keyboard was asked to show.
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService("input_method")).isSoftInputVisible());
    }
}
