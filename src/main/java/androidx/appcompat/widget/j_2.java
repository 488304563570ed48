package androidx.appcompat.widget;

import android.os.Handler;
import android.widget.LinearLayout;

import app.game.RewardedAdListener;

import de.ixvilio.royalapplegardenthegame.ActivityMyInterstitial;

/**
 * Mode 4 is the countdown thread of ActivityMyInterstitial: once a second it lowers the count and
 * posts the activity's dismissTask through the handler, until the count is 0. Mode 5 takes the
 * waiting layout that RewardedAdListener moved away out of the overlay.
 */
public final class j_2 implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;

    public j_2(Object target, int mode, Object argument) {
        this.a = target;
        this.b = mode;
        this.c = argument;
    }

    @Override
    public final void run() {
        if (this.b == 4) {
            ActivityMyInterstitial activity = (ActivityMyInterstitial) this.a;
            Handler handler = (Handler) this.c;
            while (activity.textSize > 0) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    return;
                }
                activity.textSize--;
                handler.post(activity.dismissTask);
            }
            return;
        }
        ((RewardedAdListener) this.a).activity.overlayLayout.removeView((LinearLayout) this.c);
    }
}
