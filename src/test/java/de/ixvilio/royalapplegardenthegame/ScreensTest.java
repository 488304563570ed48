/*
 * Drives MainActivity through its status, settings, end, bonus and start screens by tapping the
 * views that carry given MenuClickListener or BoardClickListener action ids. After each tap it
 * checks screenName, the child count of overlayLayout, canNavigate and the game fields. Most tests
 * begin from onMap(), and the rest begin from returning() or start() directly. Saved state is read
 * back through the "spieldaten" and "wset" preference files. Sound and music are checked through
 * Robolectric's MediaPlayer and service shadows.
 */
package de.ixvilio.royalapplegardenthegame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.game.BoardClickListener;
import app.game.MenuClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static de.ixvilio.royalapplegardenthegame.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Status, statistics, settings, end screen, back key, saved state, sound and music. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Gives the activity from returning() after menu action 17. This is the screen ("karte") that
     * the back key leads to from "status" and from "bonus", and the status, end-screen and
     * back-key tests start here.
     */
    static MainActivity onMap() throws Exception {
        MainActivity a = returning();
        tap(find(a, MenuClickListener.class, l -> l.actionId == 17));
        return a;
    }

    @Test
    public void statusScreenShowsTheTenRanksAndStatisticsOverlayCloses() throws Exception {
        MainActivity a = onMap();
        tap(find(a, MenuClickListener.class, l -> l.actionId == 27));
        assertEquals("status", a.screenName);
        // Exactly two text views carry the str_status_a text, and the next check expects eleven
        // text views in screenLayout in all, so adding or removing any label on this screen breaks
        // these counts.
        List<View> titles = all(a.screenLayout, v -> v instanceof TextView
                && ((TextView) v).getText().toString().equals(a.getString(R.string.str_status_a)));
        assertEquals(2, titles.size());
        assertEquals(11, all(a.screenLayout, v -> v instanceof TextView).size());
        a.onBackPressed();
        assertEquals("karte", a.screenName);
        // Action 28 opens an overlay of two views and blocks navigation until action 0 empties
        // overlayLayout and sets canNavigate back to true.
        tap(find(a, MenuClickListener.class, l -> l.actionId == 28));
        assertEquals(2, a.overlayLayout.getChildCount());
        assertFalse(a.canNavigate);
        tap(find(a, MenuClickListener.class, l -> l.actionId == 0));
        assertEquals(0, a.overlayLayout.getChildCount());
        assertTrue(a.canNavigate);
    }

    @Test
    public void settingsSwitchSoundMusicAndDifficulty() throws Exception {
        MainActivity a = returning();
        // Level 7 is set before the difficulty changes, so the checks below can see it drop to 1
        // under action 23 and come back as 7 under action 21.
        a.currentLevel = 7;
        tap(find(a, MenuClickListener.class, l -> l.actionId == 13));
        View sound = find(a, MenuClickListener.class, l -> l.actionId == 19);
        // The sound box's drawable resource as the screen opened it. Two taps must restore exactly
        // this resource, with box_aus shown in between.
        int opened = shadowOf(sound.getBackground()).getCreatedFromResId();
        tap(sound);
        assertFalse(a.soundEnabled);
        assertEquals(R.drawable.box_aus, shadowOf(sound.getBackground()).getCreatedFromResId());
        tap(sound);
        assertTrue(a.soundEnabled);
        assertEquals(opened, shadowOf(sound.getBackground()).getCreatedFromResId());
        tap(find(a, MenuClickListener.class, l -> l.actionId == 20));
        assertFalse(a.musicEnabled);
        // Action 23 sets "schwer", restarts at level 1 and sets minTarget 100 and stepRange 50;
        // action 21 then gives stepRange 10.
        tap(find(a, MenuClickListener.class, l -> l.actionId == 23));
        assertEquals("schwer", a.difficulty);
        assertEquals(1, a.currentLevel);
        assertEquals(100, a.minTarget);
        assertEquals(50, a.stepRange);
        tap(find(a, MenuClickListener.class, l -> l.actionId == 21));
        assertEquals(7, a.currentLevel);
        assertEquals(10, a.stepRange);
        // Back from the settings screen returns to "start", not to a game screen.
        a.onBackPressed();
        assertEquals("start", a.screenName);
    }

    @Test
    public void millionApplesEndTheGameAndItsButtonResetsAll() throws Exception {
        MainActivity a = onMap();
        // Level 40 and status 9 are set before the status screen opens. The apple total is raised
        // while that screen shows, so the end is reached on the back key that leaves it.
        a.currentLevel = 40;
        a.status = 9;
        tap(find(a, MenuClickListener.class, l -> l.actionId == 27));
        a.totalApples = 1000000;
        a.onBackPressed();
        // The end screen keeps navigation blocked for a while. After 4000 ms canNavigate is true,
        // and its button (BoardClickListener action 13) can be tapped.
        assertFalse(a.canNavigate);
        waitMs(4000);
        assertTrue(a.canNavigate);
        tap(find(a, BoardClickListener.class, l -> l.action == 13));
        assertEquals("start", a.screenName);
        assertEquals(1, a.currentLevel);
        assertEquals(0, a.totalApples);
        assertEquals(0, a.status);
        // The reset is written to "spieldaten" at once: "levelleicht" reads 1, where a missing key
        // would give the default 0.
        assertEquals(1, getPrefs().getInt("levelleicht", 0));
    }

    @Test
    public void backKeyLeadsFromEachScreen() throws Exception {
        MainActivity a = onMap();
        // currentBonus 0 is set so that action 29 opens the "bonus" screen.
        a.currentBonus = 0;
        tap(find(a, MenuClickListener.class, l -> l.actionId == 29));
        assertEquals("bonus", a.screenName);
        a.onBackPressed();
        assertEquals("karte", a.screenName);
        a.onBackPressed();
        assertEquals("start", a.screenName);
        // On "start" the music is off. A third back press there, with the waits the test uses,
        // shows an overlay of two views.
        assertFalse(a.musicPlaying);
        waitMs(600);
        a.onBackPressed();
        waitMs(1000);
        assertEquals(2, a.overlayLayout.getChildCount());
        // Back while that overlay shows does not finish the activity. Action 6 closes the overlay
        // and stays on "start", and action 7 finishes.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        tap(find(a, MenuClickListener.class, l -> l.actionId == 6));
        assertEquals("start", a.screenName);
        assertEquals(0, a.overlayLayout.getChildCount());
        a.onBackPressed();
        tap(find(a, MenuClickListener.class, l -> l.actionId == 7));
        assertTrue(a.isFinishing());
        // With the preferences cleared, start() gives an activity whose first back press finishes
        // it directly, without the overlay.
        getPrefs().edit().clear().commit();
        MainActivity first = start();
        first.onBackPressed();
        assertTrue(first.isFinishing());
    }

    /**
     * The game's own preference file; mode 0 is Context.MODE_PRIVATE.
     */
    static SharedPreferences getPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("spieldaten", 0);
    }

    @Test
    public void stateIsSavedOnPauseAndReadOnStart() throws Exception {
        MainActivity a = returning();
        // These values go in before difficulty action 22 and onPause, which writes them. A new
        // activity from start() reads currentLevel 12 back as easyLevel and currentApples 345 as
        // totalApples.
        a.currentLevel = 12;
        a.currentApples = 345;
        a.helpCount = 9;
        a.soundEnabled = false;
        tap(find(a, MenuClickListener.class, l -> l.actionId == 13));
        tap(find(a, MenuClickListener.class, l -> l.actionId == 22));
        a.onPause();
        MainActivity again = start();
        assertEquals("mittel", again.difficulty);
        assertEquals(12, again.easyLevel);
        assertEquals(345, again.totalApples);
        assertEquals(9, again.helpCount);
        assertFalse(again.soundEnabled);
        // Each updateDailyCounter(true) adds one to "wklick" in the "wset" file, so five calls
        // read back 5.
        for (int click = 0; click < 5; click++) {
            again.updateDailyCounter(true);
        }
        assertEquals(5, RuntimeEnvironment.getApplication().getSharedPreferences("wset", 0).getInt("wklick", 0));
    }

    @Test
    public void soundsPlayOnceAndMusicFollowsTheScreens() throws Exception {
        BlockingQueue<MediaPlayer> players = new LinkedBlockingQueue<>();
        // Every MediaPlayer the shadow creates goes into the queue, so the test can take the first
        // player the game makes, whichever thread made it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity a = returning();
        tap(find(a, MenuClickListener.class, l -> l.actionId == 17));
        // The sound thread makes its player whenever the machine lets it; wait for it, up to a minute.
        MediaPlayer first = players.poll(60, TimeUnit.SECONDS);
        // The first player created plays the raw resource apfel_start.
        assertEquals(DataSource.toDataSource(a, Uri.parse("android.resource://" + a.getPackageName() + "/" + R.raw.apfel_start)),
                shadowOf(first).getDataSource());
        // Action 17 also starts MyMusikService. onPause stops it and onResume starts it again.
        Intent music = shadowOf(a).getNextStartedService();
        assertEquals(MyMusikService.class.getName(), music.getComponent().getClassName());
        a.onPause();
        assertEquals(MyMusikService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        a.onResume();
        assertNotNull(shadowOf(a).getNextStartedService());
        // The service is built on its own, as the activity's shadow only records started services
        // and does not run them. After startCommand its player loops, and destroy stops it.
        ServiceController<MyMusikService> service = Robolectric.buildService(MyMusikService.class).create().startCommand(0, 1);
        assertTrue(service.get().player.isPlaying());
        assertTrue(service.get().player.isLooping());
        service.destroy();
        assertFalse(service.get().player.isPlaying());
    }
}
