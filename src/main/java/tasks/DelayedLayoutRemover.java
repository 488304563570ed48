/*
 * Closes the tutorial overlay: it switches to the map, animates the two layers out, then posts the
 * overlay's removal for later.
 */
package tasks;

import android.os.Handler;
import android.widget.FrameLayout;

import androidx.activity.PostedUiTask;

import app.game.TileClickListener;

import de.ixvilio.royalapplegardenthegame.MainActivity;

/**
 * Ends the first-play tutorial after its win panel: the next play goes to the map, which is built
 * behind the panel while the panel slides out and the dim layer fades. PostedUiTask then clears the
 * overlay.
 */
public final class DelayedLayoutRemover implements Runnable {
    public final Object target;
    public final FrameLayout topLayout;
    public final FrameLayout bottomLayout;
    public final int mode;

    public DelayedLayoutRemover(Object target, FrameLayout topLayout, FrameLayout bottomLayout, int mode) {
        this.target = target;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // target must be a TileClickListener, and its activity supplies all the state used here.
        MainActivity mainActivity = ((TileClickListener) this.target).activity;
        mainActivity.alreadyPlayed = true;
        mainActivity.buildMapScreen();
        MainActivity.animateGroupTranslationY(mainActivity, this.topLayout, mainActivity.screenHeight, 400, 200);
        MainActivity.fadeOutView(mainActivity, this.bottomLayout, 200, 600);
        // 900 ms is longer than either animation's two timing values added together (400+200 and
        // 200+600). This object is the target handed to case 6.
        new Handler(mainActivity.getMainLooper()).postDelayed(new PostedUiTask(this, 6), 900L);
    }
}
