/*
 * Reacts to interstitial ad events from the StartApp SDK on behalf of the main activity. A click
 * calls the activity's updateDailyCounter with true. When the ad cannot be shown, the activity
 * starts ActivityMyInterstitial as a replacement. Display, hide and video-completion events do
 * nothing.
 */
package app.game;

import android.content.Intent;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import de.ixvilio.royalapplegardenthegame.ActivityMyInterstitial;
import de.ixvilio.royalapplegardenthegame.MainActivity;
import de.ixvilio.royalapplegardenthegame.R;

public final class InterstitialAdListener implements AdDisplayListener, VideoListener {
    public final MainActivity activity;

    public InterstitialAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void adClicked(Ad ad) {
        this.activity.updateDailyCounter(true);
    }

    @Override
    public final void adDisplayed(Ad ad) {
    }

    @Override
    public final void adHidden(Ad ad) {
    }

    @Override
    public final void adNotDisplayed(Ad ad) {
        MainActivity mainActivity = this.activity;
        // The two extras are read from the activity's string resources when the failure happens,
        // not when the listener is created.
        Intent intent = new Intent(mainActivity, ActivityMyInterstitial.class);
        intent.putExtra("werbung", mainActivity.getResources().getString(R.string.str_werbung));
        intent.putExtra("appsprache", mainActivity.getResources().getString(R.string.str_appsprache));
        mainActivity.startActivity(intent);
    }

    @Override
    public final void onVideoCompleted() {
    }
}
