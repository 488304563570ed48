/*
 * Plays the app's screens end to end through MainActivity, using Play's helpers to tap views found
 * by the type and fields of their click listeners. Each test starts from Play.start or
 * Play.returning and moves by listener action numbers. It then checks screenName, the child counts
 * of the layer layouts, and the score fields MainActivity exposes. Tests often set those fields
 * directly to force a win, a loss or a rank before tapping one tile.
 */
package de.ixvilio.royalapplegardenthegame;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.game.BoardClickListener;
import app.game.GameStepTask;
import app.game.MenuClickListener;
import app.game.ScoreBadge;
import app.game.ScoreTile;
import app.game.TileClickListener;

import androidx.appcompat.widget.PrivacyLinkClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static de.ixvilio.royalapplegardenthegame.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start, privacy, start screen, tutorial, map, round, help and bonus. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

    /**
     * Board tiles are the ScoreBadge views anywhere under screenLayout, in layout order.
     */
    static List<View> tiles(MainActivity a) {
        return all(a.screenLayout, v -> v instanceof ScoreBadge);
    }

    static MainActivity inRound() throws Exception {
        // A returning player lands on the start screen. Action 17 then leads to the map and board
        // action 0 into a round, which mapLevelStartsRoundOnTheScreenLayer confirms with screen
        // spiel.
        MainActivity a = returning();
        tap(find(a, MenuClickListener.class, l -> l.actionId == 17));
        tap(find(a, BoardClickListener.class, l -> l.action == 0));
        return a;
    }

    @Test
    public void firstStartShowsPrivacyScreenAndItsButtonLeadsToStart() throws Exception {
        MainActivity a = start();
        assertEquals("datenschutz", a.screenName);
        // The privacy button sits directly on rootLayout, not inside screenLayout, and tapping it
        // removes it from there.
        View button = find(a, MenuClickListener.class, l -> l.actionId == 3);
        assertSame(a.rootLayout, button.getParent());
        tap(button);
        assertEquals("start", a.screenName);
        // The same background as the back key's way to the start screen.
        assertEquals(R.drawable.hintergrund_neonblau, shadowOf(a.backgroundImage.getDrawable()).getCreatedFromResId());
        assertNull(button.getParent());
        // Leaving the privacy screen this way still leaves dataProtectionAccepted false.
        assertFalse(a.dataProtectionAccepted);
        // The privacy screen again from the settings goes back to them.
        tap(find(a, MenuClickListener.class, l -> l.actionId == 13));
        tap(find(a, MenuClickListener.class, l -> l.actionId == 24));
        a.onBackPressed();
        assertEquals("set", a.screenName);
        // find returns null here, so the privacy button is no longer anywhere under rootLayout.
        assertNull(find(a, MenuClickListener.class, l -> l.actionId == 3));
    }

    @Test
    public void privacyLinksOpenTheirAppOrTellThatNoneCan() throws Exception {
        MainActivity a = start();
        View policy = find(a, PrivacyLinkClickListener.class, l -> true);
        // With nothing registered to resolve the link's view intent, the tap shows the link error
        // toast and starts no activity.
        tap(policy);
        assertEquals(a.getString(R.string.str_link_fehler), ShadowToast.getTextOfLatestToast());
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(((TextView) policy).getText().toString()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        browser.activityInfo.packageName = browser.activityInfo.applicationInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The fake browser is registered for the exact view intent built from the link's text, so
        // the second tap starts it with that URI.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(view, browser);
        tap(policy);
        // getNextStartedActivity removes what it returns, so each check reads only the start
        // caused by the tap just before it.
        assertEquals(view.getData(), shadowOf(a).getNextStartedActivity().getData());
        // Registering the same resolver for a mailto send intent lets action 2 start a SENDTO
        // activity.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + a.getString(R.string.str_link_email))), browser);
        tap(find(a, MenuClickListener.class, l -> l.actionId == 2));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void startScreenButtonsOpenTheirTargets() throws Exception {
        MainActivity a = returning();
        assertEquals("start", a.screenName);
        tap(find(a, MenuClickListener.class, l -> l.actionId == 14));
        // Action 14 wraps a share intent in a chooser, and the shared text ends in the store
        // details path with this package's id.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + a.getPackageName()));
        tap(find(a, MenuClickListener.class, l -> l.actionId == 15));
        // Action 15 opens the store link string followed by the package name, and action 12 opens
        // its link string as is.
        assertEquals(a.getString(R.string.str_link_google_store_apps_details_id) + a.getPackageName(),
                shadowOf(a).getNextStartedActivity().getDataString());
        tap(find(a, MenuClickListener.class, l -> l.actionId == 12));
        assertEquals(a.getString(R.string.str_link_google_elektronik_seite), shadowOf(a).getNextStartedActivity().getDataString());
        tap(find(a, MenuClickListener.class, l -> l.actionId == 16));
        // Action 16 adds two children to overlayLayout, and action 4 removes both.
        assertEquals(2, a.overlayLayout.getChildCount());
        tap(find(a, MenuClickListener.class, l -> l.actionId == 4));
        assertEquals(0, a.overlayLayout.getChildCount());
        tap(find(a, MenuClickListener.class, l -> l.actionId == 13));
        assertEquals("set", a.screenName);
    }

    @Test
    public void tutorialIsPlayedOnceToItsWinPanel() throws Exception {
        MainActivity a = returning();
        // Setting alreadyPlayed false sends action 17 to the tutorial screen instead of the map.
        a.alreadyPlayed = false;
        tap(find(a, MenuClickListener.class, l -> l.actionId == 17));
        assertEquals("erstestart", a.screenName);
        for (int taps = 0; taps < 4; taps++) {
            // The next step is the first enabled tile with a TileClickListener. Before it is
            // clicked, the hint pointer must sit at its x plus pointerOffset, within half a pixel.
            View next = all(a.screenLayout, v -> v.isEnabled() && shadowOf(v).getOnClickListener() instanceof TileClickListener).get(0);
            assertEquals(next.getX() + a.pointerOffset, a.hintPointer.getX(), 0.5f);
            click(next);
            waitMs(100);
        }
        // The four taps leave both sums at 10: 8 + 2 on the player's side and 9 - 2 + 3 on the
        // target's.
        assertEquals(8 + 2, a.playerSum);
        assertEquals(9 - 2 + 3, a.targetSum);
        // Two seconds later the win panel fills the overlay. Two more seconds and the map is
        // shown, with the overlay empty.
        waitMs(2000);
        assertEquals(2, a.overlayLayout.getChildCount());
        waitMs(2000);
        assertEquals("karte", a.screenName);
        assertEquals(0, a.overlayLayout.getChildCount());
        assertTrue(a.canNavigate);
        // Back leaves the map, and action 17 now goes straight to the map, so the tutorial is not
        // shown a second time.
        a.onBackPressed();
        tap(find(a, MenuClickListener.class, l -> l.actionId == 17));
        assertEquals("karte", a.screenName);
    }

    @Test
    public void mapLevelStartsRoundOnTheScreenLayer() throws Exception {
        MainActivity a = inRound();
        assertEquals("spiel", a.screenName);
        // A round shows 16 tiles, and rootLayout holds four layers, with overlayLayout third.
        assertEquals(16, tiles(a).size());
        assertEquals(4, a.rootLayout.getChildCount());
        assertSame(a.overlayLayout, a.rootLayout.getChildAt(2));
        // Back during a round brings up a two-child panel after a second. Action 9 on it returns
        // to the map, and action 26 there goes to the start screen.
        a.onBackPressed();
        waitMs(1000);
        assertEquals(2, a.overlayLayout.getChildCount());
        tap(find(a, MenuClickListener.class, l -> l.actionId == 9));
        assertEquals("karte", a.screenName);
        tap(find(a, MenuClickListener.class, l -> l.actionId == 26));
        assertEquals("start", a.screenName);
    }

    @Test
    public void wonRoundRaisesLevelAndApplesThenShowsMap() throws Exception {
        MainActivity a = inRound();
        ScoreBadge tile = (ScoreBadge) tiles(a).get(0);
        // playerSum is set one tile short of the target, so tapping the first tile makes both sums
        // equal and wins the round.
        a.playerSum = a.targetSum - tile.getZahl();
        click(tile);
        waitMs(1000);
        // The win raises the level from 1 to 2, adds the tile's absolute value as apples, and
        // leaves currentBonus at 19.
        assertEquals(2, a.currentLevel);
        assertEquals(Math.abs(tile.getZahl()), a.currentApples);
        assertEquals(19, a.currentBonus);
        assertEquals(2, a.overlayLayout.getChildCount());
        // The panel stays for three more seconds before the map returns with the overlay cleared.
        waitMs(3000);
        assertEquals("karte", a.screenName);
        assertEquals(0, a.overlayLayout.getChildCount());
    }

    @Test
    public void winPastARankShowsTheStatusScreen() throws Exception {
        MainActivity a = inRound();
        // 4990 apples plus the tile and a bonusSum of 10 carry the total past a rank. The win
        // therefore opens the status screen with status 1 and its text.
        a.currentApples = 4990;
        ScoreBadge tile = (ScoreBadge) tiles(a).get(0);
        a.playerSum = a.targetSum - tile.getZahl();
        a.bonusSum = 10;
        tap(tile);
        assertEquals(1, a.status);
        assertEquals("status", a.screenName);
        assertEquals(a.getString(R.string.str_status_b), a.statusText);
    }

    @Test
    public void lastTileWithoutEqualSumsLosesTheRound() throws Exception {
        MainActivity a = inRound();
        // roundCounter 1 makes this tile the last one, and playerSum sits 1000 above the target so
        // the sums do not meet, which loses the round.
        a.roundCounter = 1;
        a.currentBonus = 3;
        a.playerSum = a.targetSum + 1000;
        click(tiles(a).get(0));
        waitMs(1000);
        assertEquals(2, a.overlayLayout.getChildCount());
        // The loss sets currentBonus from 3 to 20 and keeps the level at 1.
        assertEquals(20, a.currentBonus);
        assertEquals(1, a.currentLevel);
        waitMs(2000);
        assertEquals("karte", a.screenName);
        assertEquals(0, a.overlayLayout.getChildCount());
    }

    @Test
    public void tileCountsOnceAndOnTheChosenSide() throws Exception {
        MainActivity a = inRound();
        List<View> board = tiles(a);
        // Moves playerSum 1000 above the target so the taps below do not end the round with a win.
        a.playerSum = a.targetSum + 1000;
        int target = a.targetSum;
        // Tapping secondSelector puts the following tile taps on the target side.
        tap(a.secondSelector);
        ScoreBadge tile = (ScoreBadge) board.get(0);
        tap(tile);
        // The second tap on the same tile changes nothing. targetSum grows by the tile's value
        // once, roundCounter reads 15, and bonusSum holds the tile's absolute value once.
        tap(tile);
        assertEquals(target + tile.getZahl(), a.targetSum);
        assertEquals(15, a.roundCounter);
        assertEquals(Math.abs(tile.getZahl()), a.bonusSum);
    }

    @Test
    public void helpDialogAddsTheChosenValue() throws Exception {
        MainActivity a = inRound();
        a.helpCount = 5;
        a.playerSum = a.targetSum + 1000;
        int before = a.playerSum;
        // With helps left, tapping labelText opens the dialog as a fifth child of rootLayout.
        tap(a.labelText);
        assertEquals(5, a.rootLayout.getChildCount());
        // The dialog's first ScoreBadge adds 1 to playerSum and uses one help, so the label reads
        // 4, then the dialog closes.
        tap(all(a.dialogLayout, v -> v instanceof ScoreBadge).get(0));
        assertEquals(before + 1, a.playerSum);
        assertEquals("4", a.labelText.getText().toString());
        assertEquals(4, a.rootLayout.getChildCount());
    }

    @Test
    public void fewHelpsWarnAndFailedVideoShowsItsPanel() throws Exception {
        MainActivity a = inRound();
        // With the helpCount a round starts with, tapping labelText shows a two-child overlay
        // panel. Board action 4 swaps it for one carrying the rewarded error text, and action 5
        // closes it back to the round.
        tap(a.labelText);
        assertEquals(2, a.overlayLayout.getChildCount());
        tap(find(a, BoardClickListener.class, l -> l.action == 4));
        assertEquals(2, a.overlayLayout.getChildCount());
        assertEquals(1, all(a.overlayLayout, v -> v instanceof TextView
                && a.getString(R.string.str_rewarded_error).equals(((TextView) v).getText().toString())).size());
        tap(find(a, BoardClickListener.class, l -> l.action == 5));
        assertEquals("spiel", a.screenName);
        assertEquals(0, a.overlayLayout.getChildCount());
        // With no helps left, action 3 opens a panel that has no view with board action 1.
        a.helpCount = 0;
        tap(a.labelText);
        tap(find(a, BoardClickListener.class, l -> l.action == 3));
        assertEquals(2, a.overlayLayout.getChildCount());
        assertEquals(0, all(a.overlayLayout, v -> shadowOf(v).getOnClickListener() instanceof BoardClickListener
                && ((BoardClickListener) shadowOf(v).getOnClickListener()).action == 1).size());
        tap(find(a, BoardClickListener.class, l -> l.action == 7));
        // A watched video ends in the +1 panel.
        new GameStepTask(a, 2).run();
        // Action 6 on the panel that step 2 of GameStepTask brings up adds one help to the 0 set
        // above, so the count and the label both read 1.
        tap(find(a, BoardClickListener.class, l -> l.action == 6));
        assertEquals(1, a.helpCount);
        assertEquals("1", a.labelText.getText().toString());
    }

    @Test
    public void bonusScreenAddsTheChosenTileOnce() throws Exception {
        MainActivity a = returning();
        // A bonus of 0 makes action 17 open the bonus screen instead of the map.
        a.currentBonus = 0;
        tap(find(a, MenuClickListener.class, l -> l.actionId == 17));
        assertEquals("bonus", a.screenName);
        List<View> bonus = all(a.screenLayout, v -> v instanceof ScoreTile);
        assertEquals(9, bonus.size());
        ScoreTile picked = (ScoreTile) bonus.get(4);
        tap(picked);
        // The second pick is ignored: apples hold only the first tile's value, and currentBonus is
        // back at 20.
        tap(bonus.get(5));
        assertEquals(picked.getZahl(), a.currentApples);
        assertEquals(20, a.currentBonus);
        // Action 11 leaves for the map, where action 29 fills the FrameLayout at overlay index 1.
        tap(find(a, MenuClickListener.class, l -> l.actionId == 11));
        assertEquals("karte", a.screenName);
        tap(find(a, MenuClickListener.class, l -> l.actionId == 29));
        assertTrue(((FrameLayout) a.overlayLayout.getChildAt(1)).getChildCount() > 0);
    }
}
