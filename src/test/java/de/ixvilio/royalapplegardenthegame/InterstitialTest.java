/*
 * Checks when ads are shown. The StartAppAd splash depends on the daily click count in the wset
 * preferences, and every fifth won level opens ActivityMyInterstitial while that count is low. The
 * interstitial itself counts down, saves an order of seven images, and opens the link of the image
 * it shows. Preferences and static fields outlive a launch, so each test sets what it relies on
 * first.
 */
package de.ixvilio.royalapplegardenthegame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.game.InterstitialClickListener;
import app.game.MenuClickListener;
import app.game.ScoreBadge;
import app.game.BoardClickListener;

import com.startapp.sdk.adsbase.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import static de.ixvilio.royalapplegardenthegame.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ads through the Start.io stand-in and the app's own interstitial. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    static void dailyClicks(int count) {
        // commit writes synchronously, so the count is stored before the next start reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("wset", 0).edit().putInt("wklick", count).commit();
    }

    static Intent winLevel(MainActivity a, int level) {
        // Assumes the map opens from the start screen with action 17. The level is set before the
        // map level's board action 0 starts the round.
        tap(find(a, MenuClickListener.class, l -> l.actionId == 17));
        a.currentLevel = level;
        tap(find(a, BoardClickListener.class, l -> l.action == 0));
        ScoreBadge tile = (ScoreBadge) all(a.screenLayout, v -> v instanceof ScoreBadge).get(0);
        // playerSum is set one tile short of the target, so tapping the first tile wins.
        a.playerSum = a.targetSum - tile.getZahl();
        tap(tile);
        waitMs(1000);
        assertEquals("karte", a.screenName);
        // Returns the activity started by the win, or null when none was started, and removes it
        // from the queue of started activities.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void splashOnlyWhileTheDailyCountIsLow() throws Exception {
        // The splash fields are static and outlive a launch, so they are reset before checking
        // what start sets.
        StartAppAd.splashConfig = null;
        StartAppAd.splashDisabled = false;
        start();
        assertNotNull(StartAppAd.splashConfig);
        assertFalse(StartAppAd.splashDisabled);
        // At a daily count of 5, the next start disables the splash.
        dailyClicks(5);
        start();
        assertTrue(StartAppAd.splashDisabled);
    }

    @Test
    public void everyFifthLevelOpensTheOwnInterstitialWhenNoAdIsShown() throws Exception {
        Intent shown = winLevel(returning(), 5);
        // Level 5 opens the interstitial, passing the language and the werbung text as extras.
        assertEquals(ActivityMyInterstitial.class.getName(), shown.getComponent().getClassName());
        assertEquals("en", shown.getStringExtra("appsprache"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_werbung), shown.getStringExtra("werbung"));
        // Level 4 starts nothing, and level 10 starts nothing once the daily count is 5.
        assertNull(winLevel(returning(), 4));
        dailyClicks(5);
        MainActivity skipped = returning();
        assertNull(winLevel(skipped, 10));
        // Without the ad, the win panel and its dim layer still leave the map.
        assertEquals(0, skipped.overlayLayout.getChildCount());
    }

    static ActivityController<ActivityMyInterstitial> build() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMyInterstitial.class);
        intent.putExtra("werbung", "Ad").putExtra("appsprache", "en");
        return Robolectric.buildActivity(ActivityMyInterstitial.class, intent);
    }

    static ActivityMyInterstitial show() {
        return build().setup().get();
    }

    @Test
    public void interstitialCountsDownThenClosesWithTheRewardedResult() throws Exception {
        ActivityController<ActivityMyInterstitial> controller = build().create();
        ActivityMyInterstitial shown = controller.get();
        // The countdown's steps run only when the main looper idles, which create() does not do,
        // so the button still shows the start value however long the machine took.
        assertEquals("7", shown.closeButton.getText().toString());
        // Before the countdown ends, neither back nor the close button finishes the activity.
        shown.onBackPressed();
        shown.closeButton.performClick();
        assertFalse(shown.isFinishing());
        controller.start().postCreate(null).resume().visible();
        // The countdown thread sleeps a real second a step; wait for its last step as long as it
        // takes, up to a minute.
        for (int wait = 0; wait < 1200 && !shown.closeButton.getText().toString().equals("X"); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("X", shown.closeButton.getText().toString());
        SharedPreferences saved = shown.getSharedPreferences("myinterstitial", 0);
        // After one full showing, the saved position is 1 and intw1 to intw7 hold seven distinct
        // values, one order of the seven images.
        assertEquals(1, saved.getInt("intposen", 0));
        Set<Integer> order = new HashSet<>();
        for (int item = 1; item <= 7; item++) {
            order.add(saved.getInt("intw" + item, 0));
        }
        assertEquals(7, order.size());
        shown.onBackPressed();
        // Back now finishes the activity with result code 0 and a result intent set.
        assertTrue(shown.isFinishing());
        assertEquals(0, shadowOf(shown).getResultCode());
        assertNotNull(shadowOf(shown).getResultIntent());

        // The next launch shows the next image of the saved order.
        ActivityMyInterstitial next = show();
        // A fresh launch continues from position 1 and shows the image saved at intw2.
        assertEquals(saved.getInt("intw2", 0), next.currentImageId);
        next.image.performClick();
        // Image 1 opens the str_link_google_elektronik_seite link. Every other image opens the
        // store details link for targetPackage.
        String link = next.currentImageId == 1 ? next.getString(R.string.str_link_google_elektronik_seite)
                : next.getString(R.string.str_link_google_store_apps_details_id) + next.targetPackage;
        assertEquals(link, shadowOf(next).getNextStartedActivity().getDataString());
    }
}
