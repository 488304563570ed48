/*
 * Gives the tests a player's actions on MainActivity: starting fresh or as a returning player,
 * letting looper time pass in frames, clicking after the app's tap debounce, and finding views by
 * their click listener. Time only moves when these helpers idle the main looper. Every wait and
 * tap therefore decides which posted steps and animations have run.
 */
package de.ixvilio.royalapplegardenthegame;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a player does in the tests: starts the app, waits, finds the view that does a thing, taps it.
 */
public final class Play {

    /** Starts the app with animations running in step with the clock, as on a device. */
    public static MainActivity start() throws Exception {
        // The choreographer is paused before the launch, so the activity's first animations
        // already run on the looper clock.
        ShadowChoreographer.setPaused(true);
        return Host.launch().get();
    }

    /** Starts the app as a returning player, past the privacy screen and the tutorial. */
    public static MainActivity returning() throws Exception {
        // Writes the flags MainActivity reads at start. commit stores them synchronously, before
        // the launch that follows.
        RuntimeEnvironment.getApplication().getSharedPreferences("spieldaten", 0).edit()
                .putBoolean("boldatenschutz", false).putBoolean("schongespielt", true).commit();
        return start();
    }

    /** Lets time pass frame by frame, so that what is posted in between runs in its turn. */
    public static void waitMs(long millis) {
        // Time passes in steps of 10 ms, so a wait that is not a multiple of 10 rounds up: 15 ms
        // passes as 20.
        for (long passed = 0; passed < millis; passed += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Clicks like a person, after the app's tap debounce; a disabled view takes no click. */
    public static void click(View view) {
        waitMs(600);
        if (view.isEnabled()) {
            view.performClick();
        }
    }

    /** Clicks, then lets the posted steps and animations run. */
    public static void tap(View view) {
        click(view);
        waitMs(3000);
    }

    public static List<View> all(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        // A pre-order walk puts the root before its children and the children in index order, so
        // views added later come later in the list.
        if (test.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(all(group.getChildAt(i), test));
            }
        }
        return found;
    }

    /** The shown view whose click listener is of the given type and satisfies the test. */
    public static <T extends View.OnClickListener> View find(MainActivity activity, Class<T> type, Predicate<T> test) {
        List<View> found = all(activity.rootLayout, v -> {
            View.OnClickListener listener = shadowOf(v).getOnClickListener();
            return type.isInstance(listener) && test.test(type.cast(listener));
        });
        // The last match is the one added latest or deepest in the tree, such as a button on a
        // panel laid over an older screen with the same listener type. The result is null when
        // nothing matches.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
