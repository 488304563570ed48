/*
 * Runnable whose mode chooses one of two jobs: a sleeping countdown loop or a one-shot view
 * removal. The types of target and argument change with the mode.
 */
package androidx.appcompat.widget;

import android.os.Handler;
import android.widget.LinearLayout;

import app.game.RewardedAdListener;

import de.ixvilio.royalapplegardenthegame.ActivityMyInterstitial;

/**
 * Mode 4 is the countdown thread of ActivityMyInterstitial: once a second it lowers the count and
 * posts the activity's tickTask through the handler, until the count is 0. Mode 5 takes the
 * waiting layout that RewardedAdListener moved away out of the overlay.
 */
public final class TimedTask implements Runnable {
    public final Object target;
    public final int mode;
    public final Object argument;

    public TimedTask(Object target, int mode, Object argument) {
        this.target = target;
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any mode other than 4 takes the removal path below.
        if (this.mode == 4) {
            ActivityMyInterstitial activity = (ActivityMyInterstitial) this.target;
            Handler handler = (Handler) this.argument;
            // The count is checked before each sleep, so a start of 3 gives three ticks about a
            // second apart and then exits. The loop blocks, so it belongs off the UI thread, while
            // tickTask runs on the handler's thread.
            while (activity.countdown > 0) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop at once and leaves the count where it stopped.
                    return;
                }
                activity.countdown--;
                handler.post(activity.tickTask);
            }
            return;
        }
        ((RewardedAdListener) this.target).activity.overlayLayout.removeView((LinearLayout) this.argument);
    }
}
