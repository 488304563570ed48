/*
 * Runnable posted on the main looper after a round's overlay has been shown; it holds the overlay
 * panel (topLayout) and its dim layer (bottomLayout). Mode 0 follows a win that raised the status:
 * it builds the status screen, moves the panel down, fades the dim layer and posts a PostedUiTask.
 * Mode 1 follows any other win, and the default case follows a loss. Both build the next screen,
 * may show an ad, and post ClearTask or ResetBoardTask to empty the overlay and re-enable
 * navigation.
 */
package app.game;

import android.os.Handler;
import android.widget.FrameLayout;

import com.startapp.sdk.adsbase.StartAppAd;

import de.ixvilio.royalapplegardenthegame.MainActivity;
import de.ixvilio.royalapplegardenthegame.R;

public final class RoundEndTask implements Runnable {
    public final MainActivity activity;
    public final FrameLayout bottomLayout;
    public final int mode;
    public final FrameLayout topLayout;

    public RoundEndTask(MainActivity mainActivity, FrameLayout topLayout, FrameLayout bottomLayout, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FrameLayout bottomLayout = this.bottomLayout;
        FrameLayout topLayout = this.topLayout;
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                MainActivity.buildStatusScreen(mainActivity);
                // topLayout moves down by a full screenHeight, pushing the panel off screen while
                // the dim layer fades.
                MainActivity.animateGroupTranslationY(mainActivity, topLayout, mainActivity.screenHeight, 400, 200);
                MainActivity.fadeOutView(mainActivity, bottomLayout, 200, 600);
                // This task is passed to the follow-up task, which runs 900 ms later.
                new Handler(mainActivity.getMainLooper()).postDelayed(new androidx.activity.PostedUiTask(this, 11), 900L);
                return;
            case 1:
                // every fifth level an ad may be shown
                if (mainActivity.currentLevel % 5 == 1) {
                    // The win step has already incremented currentLevel, so winning level 5
                    // arrives here with 6, and 6 % 5 == 1. With clickCount above 4 no ad is shown
                    // and updateDailyCounter(false) is called; with 4 or fewer the ad is shown.
                    if (mainActivity.clickCount > 4) {
                        mainActivity.updateDailyCounter(false);
                    }
                    if (mainActivity.clickCount <= 4) {
                        // Automatic interstitials are turned off before this ad is shown directly.
                        StartAppAd.disableAutoInterstitial();
                        mainActivity.startAppAd.showAd(mainActivity.activityCallback);
                        // If bonus remains, the next screen is the map screen; at 0 the bonus
                        // screen is built instead.
                        if (mainActivity.currentBonus > 0) {
                            mainActivity.buildMapScreen();
                        } else {
                            mainActivity.buildBonusScreen();
                        }
                        // On the ad path the panel is not animated away; ClearTask empties the
                        // overlay after a shorter 500 ms.
                        new Handler(mainActivity.getMainLooper()).postDelayed(new ClearTask(this, 0), 500L);
                        return;
                    }
                    if (mainActivity.currentBonus > 0) {
                        mainActivity.buildMapScreen();
                    } else {
                        mainActivity.buildBonusScreen();
                    }
                    MainActivity.animateGroupTranslationY(mainActivity, topLayout, mainActivity.screenHeight, 400, 200);
                    MainActivity.fadeOutView(mainActivity, bottomLayout, 200, 600);
                    new Handler(mainActivity.getMainLooper()).postDelayed(new ClearTask(this, 1), 900L);
                    return;
                }
                if (mainActivity.currentBonus > 0) {
                    mainActivity.buildMapScreen();
                } else {
                    mainActivity.buildBonusScreen();
                    // The bonus sound plays only here, not when the bonus screen is built on the
                    // ad-level branches above.
                    if (mainActivity.soundEnabled) {
                        mainActivity.startBackgroundTask(R.raw.apfel_bonus);
                    }
                }
                MainActivity.animateGroupTranslationY(mainActivity, topLayout, mainActivity.screenHeight, 400, 200);
                MainActivity.fadeOutView(mainActivity, bottomLayout, 200, 600);
                new Handler(mainActivity.getMainLooper()).postDelayed(new ClearTask(this, 2), 900L);
                return;
            default:
                // A loss leaves currentLevel unchanged, so a level such as 6 reaches the ad check
                // again on every loss.
                if (mainActivity.currentLevel % 5 == 1) {
                    if (mainActivity.clickCount > 4) {
                        mainActivity.updateDailyCounter(false);
                    }
                    if (mainActivity.clickCount <= 4) {
                        StartAppAd.disableAutoInterstitial();
                        mainActivity.startAppAd.showAd(mainActivity.activityCallback);
                        // After a loss the next screen is always the map screen, whatever the
                        // bonus.
                        mainActivity.buildMapScreen();
                        new Handler(mainActivity.getMainLooper()).postDelayed(new ResetBoardTask(this, 0), 500L);
                        return;
                    }
                    mainActivity.buildMapScreen();
                    MainActivity.animateGroupTranslationY(mainActivity, topLayout, mainActivity.screenHeight, 400, 200);
                    MainActivity.fadeOutView(mainActivity, bottomLayout, 200, 600);
                    new Handler(mainActivity.getMainLooper()).postDelayed(new ResetBoardTask(this, 1), 900L);
                    return;
                }
                mainActivity.buildMapScreen();
                MainActivity.animateGroupTranslationY(mainActivity, topLayout, mainActivity.screenHeight, 400, 200);
                MainActivity.fadeOutView(mainActivity, bottomLayout, 200, 600);
                new Handler(mainActivity.getMainLooper()).postDelayed(new ResetBoardTask(this, 2), 900L);
                return;
        }
    }
}
