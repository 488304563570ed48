/*
 * Runs a number-balancing apple game as one Android activity that builds all of its screens in
 * code: start, settings, privacy text, level map, bonus grid, status ladder, help dialog, win and
 * quit overlays, and a final screen. The full-screen builders replace screenLayout's content with
 * absolutely positioned views sized from screenWidth and contentHeight (the privacy screen uses
 * screenHeight). All but the end screen set screenName, which onBackPressed reads together with
 * canNavigate to pick the previous screen or a confirm dialog. Round state lives in public fields
 * shared with the listener and task classes that receive this activity: generateRound fills
 * shuffledValues and the two sums, and checkRound compares them. Progress is kept per difficulty
 * and copied to and from the current* fields; loadPreferences runs in onCreate and savePreferences
 * in onPause, and onCreate measures everything before the first screen is built.
 */
package de.ixvilio.royalapplegardenthegame;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.SharedSteps;
import androidx.appcompat.widget.PrivacyLinkClickListener;

import com.google.android.material.datepicker.SoundTask;
import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import base.CompatActivity;

import app.game.BoardClickListener;
import app.game.GameStepTask;
import app.game.InterstitialAdListener;
import app.game.MenuClickListener;
import app.game.PlayerReleaseListener;
import app.game.PulseAnimatorListener;
import app.game.ScoreBadge;
import app.game.ScoreTile;

import util.PrivacyLink;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;

public class MainActivity extends CompatActivity {

    /**
     * Default apple count for each difficulty when the preferences hold no saved value;
     * loadPreferences passes it to getInt for the three apple keys, so a fresh install starts
     * every difficulty at zero apples and totalApples at zero.
     */
    public static final int DEFAULT_VALUE = 0;

    // Schaltflächen der Spielstufen
    public ImageView difficultyEasyButton,
            difficultyMediumButton,
            difficultyHardButton;

    public ImageView firstSelector, secondSelector, hintPointer;

    // Hintergrundbild
    public ImageView backgroundImage;

    // Buttonhöhe und Zellengröße
    public int buttonSizeB, cellSize;

    // Anzahl verbleibender Tipps
    public int helpCount;

    // Schritt der Einführung und Versatz ihres Zeigers
    public int tutorialStep, pointerOffset;

    // Status Bonus zu Beginn jeder Stufe
    public int initialEasyBonus, initialMediumBonus, initialHardBonus;

    // Zeitmesser
    public long startTime;

    public int delayMillis;

    // Zahlenwerte des Spielfelds
    public ArrayList shuffledValues;

    /**
     * Single generator created in onCreate and reused by generateRound for the base sum and for
     * every signed value; it must exist before the first round is generated, or generateRound
     * throws a NullPointerException on its first draw.
     */
    public Random random;

    // Einstellungen
    public boolean soundEnabled, musicEnabled;

    /**
     * Both flags are written by savePreferences and read by loadPreferences; alreadyPlayed
     * defaults to false and dataProtectionAccepted to true. While dataProtectionAccepted is true,
     * onCreate opens the privacy screen instead of the start screen, and the back key on that
     * screen finishes the activity.
     */
    public boolean alreadyPlayed, dataProtectionAccepted;

    // Level pro Stufe
    public int easyLevel, mediumLevel, hardLevel;

    // Apfelanzahl pro Stufe
    public int easyApples, mediumApples, hardApples;

    // Index der aktuellen App-Stufe
    public int status;

    // Aktueller Bonus
    public int currentBonus;

    // Bonus pro Stufe
    public int easyBonus, mediumBonus, hardBonus;

    // Stufe
    public String difficulty;

    // Hauptlayout
    public FrameLayout rootLayout, screenLayout, overlayLayout, dialogLayout;

    // Bildschirmbreite
    public int screenWidth;

    // Bildschirmhöhe
    public int screenHeight;

    // Höhe des Inhaltsbereichs über der Leiste
    public int contentHeight;

    /**
     * Rounds left in the current level; checkRound takes its second branch for any value of zero
     * or below, regenerating the board and scheduling GameStepTask code 1 instead of re-enabling
     * navigation.
     */
    public int roundCounter;

    // Zahlenbereich des Zielwerts
    public int minTarget, maxTarget;

    /**
     * Running total grown through addToBonusSum; nothing else in this class writes it.
     */
    public int bonusSum;

    // Summe der Äpfel aller Stufen
    public int totalApples;

    // Erlaubt/verhindert Navigation mit Zurück
    public boolean canNavigate;

    /**
     * Set to true in onCreate before the first screen is built; nothing in this class clears it.
     */
    public boolean firstRun;

    // Flag für aktive Musik
    public boolean musicPlaying;

    // Summen der beiden Seiten
    public int playerSum, targetSum;

    // Größter Betrag eines Zahlenwerts
    public int stepRange;

    // Aktuelle Spielwerte
    public int currentLevel, currentApples;

    // Anzahl der Klicks
    public int clickCount;

    public int minTotal, maxTotal;

    // Start.io
    public StartAppAd startAppAd;

    public TextView labelText,
            titleText,
            subtitleText,
            valueText,
            infoText;

    // Name des angezeigten Bildschirms
    public String screenName;

    // Statustitel
    public String statusText;

    // Offset für das Slide-in eines Dialogs
    public int overlayOffset;

    // Größe der Kacheln auf dem Status-Bildschirm
    public int appleSize;

    // Breite des Inhaltsbereichs
    public int contentWidth;

    /**
     * Created once together with the activity; being final, every use shares this same listener
     * instance rather than building a new one per ad.
     */
    public final InterstitialAdListener activityCallback = new InterstitialAdListener(this);

    /**
     * Final, pre-built GameStepTask with code 2, so the same runnable object is reused wherever it
     * is scheduled instead of a new task being allocated each time.
     */
    public final GameStepTask helpRewardTask = new GameStepTask(this, 2);

    // Layout vertikal verschieben
    public static void animateLayoutY(FrameLayout layout, int toY, int duration) {

        // Animates translationY from the layout's current Y to toY. The layouts placed here sit at
        // the top-left of a FrameLayout parent, so translationY and Y coincide and toY acts as an
        // absolute position; buildHelpDialog uses this to slide its dialog from screenHeight up to
        // screenHeight - dialogHeight over 500 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(layout, "translationY", layout.getY(), toY);
        animation.setDuration(duration);
        animation.setStartDelay(0);
        animation.start();

    }

    // Methode zum Ermitteln der Anzahl von Stellen einer Zahl
    public static int countDigits(int number) {

        // Counts the characters of the decimal string, so a minus sign counts as a digit: 1234
        // gives 4 and -5 gives 2. buildMapScreen uses it to shrink the level numbers once they
        // reach five and then six characters.
        return ("" + number).length();

    }

    // Addition zur Spielersumme
    public static void addToPlayerSum(MainActivity activity, int value) {
        // Mutates the activity's playerSum directly; checkRound compares this total against
        // targetSum, so an addition only counts if it happens before that check.
        activity.playerSum += value;
    }

    // Ansicht vergrößern und wieder verkleinern
    public static void pulseView(MainActivity activity, View view, int duration, int delay) {

        // Scales the view to 120 % on both axes over duration ms after delay ms; scaleX and scaleY
        // run in one AnimatorSet so they stay in step. The end of the set is handed to
        // PulseAnimatorListener, which receives the same view and duration.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f);
        long length = duration;
        scaleX.setDuration(length);
        scaleY.setDuration(length);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.setStartDelay(delay);
        set.addListener(new PulseAnimatorListener(view, duration));
        set.start();

    }

    // Addition zur Zielsumme
    public static void addToTargetSum(MainActivity activity, int value) {
        // Counterpart of addToPlayerSum for the target side; together the two keep the totals that
        // checkRound compares for equality.
        activity.targetSum += value;
    }

    // Ansicht drehen und nach unten fallen lassen
    public static void dropView(MainActivity activity, View view) {

        // Rotates the view 30 degrees while it falls, both over 500 ms in one set. The fall ends
        // with the view's top at contentHeight, just above the bottom bar that onCreate adds over
        // every layer, so the view ends under the bar rather than past the screen edge.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 30.0f);
        long length = 500;
        rotation.setDuration(length);
        ObjectAnimator fall = ObjectAnimator.ofFloat(view, "translationY", view.getY(), activity.contentHeight);
        fall.setDuration(length);
        AnimatorSet set = new AnimatorSet();
        set.play(rotation).with(fall);
        set.setStartDelay(0);
        set.start();

    }

    // Ausblenden
    public static void fadeOutView(MainActivity activity, View view, int duration, int delay) {

        // Fades from fully opaque to transparent. The view stays attached and keeps receiving
        // clicks at alpha 0, because alpha does not affect touch handling, unless the caller
        // removes it.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        animation.setDuration(duration);
        animation.setStartDelay(delay);
        animation.start();

    }

    // STATUS SCREEN
    public static void buildStatusScreen(MainActivity activity) {

        // Worked example with contentHeight 1662 and appleSize 263 as onCreate sets them for a
        // 1080 x 1920 phone: buttonSize 138, margin 69, areaHeight 1317, gap 37, rowGap (1317 -
        // 1052) / 3 = 88, bigTileSize 300, centerY 727. Four tile rows and three rowGaps fill
        // areaHeight, and the close button takes the bottom buttonSize plus margin.
        int height = activity.contentHeight;
        int buttonSize = height / 12;
        int margin = buttonSize / 2;
        int areaHeight = height - buttonSize - buttonSize - margin;
        int tileSize = activity.appleSize;
        int gap = tileSize / 7;
        int rowGap = (areaHeight - tileSize * 4) / 3;
        int bigTileSize = tileSize + gap;
        int starSize = activity.screenWidth;
        int centerY = areaHeight / 2 + margin;

        FrameLayout layout = new FrameLayout(activity);
        layout.setLayoutParams(new FrameLayout.LayoutParams(activity.screenWidth, activity.contentHeight));
        layout.setX(0);
        layout.setY(0);

        // Tiles 0, 1 and 2 share the bottom row at y = areaHeight - appleSize + margin, 1123 in
        // the example: tile 0 is centred, tile 1 sits at the right edge minus margin, and tile 2
        // at the left margin, so the ladder starts from the bottom.
        View tile0 = activity.buildStatusTile(activity.appleSize, 0, false);
        tile0.setX((activity.screenWidth - activity.appleSize) / 2);
        tile0.setY(areaHeight - activity.appleSize + margin);
        layout.addView(tile0);

        View tile1 = activity.buildStatusTile(activity.appleSize, 1, false);
        tile1.setX(activity.screenWidth - margin - activity.appleSize);
        tile1.setY(areaHeight - activity.appleSize + margin);
        layout.addView(tile1);

        View tile2 = activity.buildStatusTile(activity.appleSize, 2, false);
        float leftX = margin;
        tile2.setX(leftX);
        tile2.setY(areaHeight - activity.appleSize + margin);
        layout.addView(tile2);

        // Rows are stacked from the top: topY is margin / 2 (34), the middle row lies at middleY =
        // topY + bigTileSize + rowGap (422), and tiles 3 and 4 sit one appleSize plus rowGap below
        // it (773), leaving one more rowGap before the bottom row at 1123.
        View tile3 = activity.buildStatusTile(activity.appleSize, 3, false);
        tile3.setX(activity.screenWidth - margin - activity.appleSize);
        int topY = margin / 2;
        int middleY = topY + bigTileSize + rowGap;
        tile3.setY(activity.appleSize + middleY + rowGap);
        layout.addView(tile3);

        View tile4 = activity.buildStatusTile(activity.appleSize, 4, false);
        tile4.setX(leftX);
        tile4.setY(activity.appleSize + middleY + rowGap);
        layout.addView(tile4);

        View tile5 = activity.buildStatusTile(activity.appleSize, 5, false);
        tile5.setX(activity.screenWidth - margin - activity.appleSize);
        float middleYF = middleY;
        tile5.setY(middleYF);
        layout.addView(tile5);

        View tile6 = activity.buildStatusTile(activity.appleSize, 6, false);
        tile6.setX(leftX);
        tile6.setY(middleYF);
        layout.addView(tile6);

        View tile7 = activity.buildStatusTile(activity.appleSize, 7, false);
        tile7.setX(activity.screenWidth - margin - activity.appleSize);
        // Tiles 7 and 8 sit one gap lower than topY (71 in the example) so that their row lines up
        // with the larger tile 9 beside them.
        float upperY = topY + gap;
        tile7.setY(upperY);
        layout.addView(tile7);

        View tile8 = activity.buildStatusTile(activity.appleSize, 8, false);
        tile8.setX(leftX);
        tile8.setY(upperY);
        layout.addView(tile8);

        // Tile 9 is the only ladder tile built at bigTileSize, centred at topY, so the highest
        // status stands out above tiles 7 and 8.
        View tile9 = activity.buildStatusTile(bigTileSize, 9, false);
        tile9.setX((activity.screenWidth - bigTileSize) / 2);
        tile9.setY(topY);
        layout.addView(tile9);

        // Rotierender Stern hinter dem aktuellen Status
        ImageView star = new ImageView(activity);
        // A star as wide as the screen is centred on centerY shifted up by gap and turns once
        // every 30 s without end. It is added before the current-status tile so that tile draws
        // over it.
        SharedSteps.sizeImage(starSize, starSize, star, R.drawable.star_gold);
        star.setScaleType(ImageView.ScaleType.FIT_XY);
        star.setX(0);
        star.setY(centerY - starSize / 2 - gap);
        layout.addView(star);

        ObjectAnimator animationSpin = ObjectAnimator.ofFloat(star, "rotation", 0.0f, 360.0f);
        animationSpin.setDuration(30000L);
        animationSpin.setRepeatCount(ObjectAnimator.INFINITE);
        animationSpin.start();

        // The current status is drawn a second time as a big, highlighted tile in the middle of
        // the ladder; buildStatusTile colours a highlighted label with col_text whatever the
        // index.
        View currentTile = activity.buildStatusTile(bigTileSize, activity.status, true);
        currentTile.setX((activity.screenWidth - bigTileSize) / 2);
        currentTile.setY(centerY - bigTileSize / 2);
        layout.addView(currentTile);

        ImageView closeButton = new ImageView(activity);
        SharedSteps.sizeImage(buttonSize, buttonSize, closeButton, R.drawable.button_orange_gross);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // The close button uses MenuClickListener code 25, while the back key on this screen is
        // handled in onBackPressed's status branch.
        closeButton.setOnClickListener(new MenuClickListener(activity, 25));
        closeButton.setX((activity.screenWidth - buttonSize) / 2);
        closeButton.setY(activity.contentHeight - buttonSize - margin);
        layout.addView(closeButton);

        // The background image lives in rootLayout below screenLayout, so this screen swaps it
        // directly; onBackPressed restores the neon-blue image when leaving the status screen.
        activity.backgroundImage.setImageResource(R.drawable.hintergrund_status);
        activity.screenLayout.removeAllViews();
        activity.screenLayout.addView(layout);
        activity.screenName = "status";
        activity.canNavigate = true;

    }

    // Addition zur Bonussumme
    public static void addToBonusSum(MainActivity activity, int value) {
        activity.bonusSum += value;
    }

    // Überprüfung ob Zielsumme gleich Spielersumme ist
    public static void checkRound(MainActivity activity) {

        // Three outcomes: equal sums generate a fresh board at once and post GameStepTask code 0;
        // otherwise, with no rounds left, a fresh board is also generated and code 1 is posted;
        // otherwise canNavigate is set so the back key works again. In the first two branches
        // canNavigate keeps the value it had when the check started.
        if (activity.playerSum == activity.targetSum) {

            activity.generateRound();

            // Posting through a Handler on the main looper runs the follow-up step on the UI
            // thread 500 ms later, after the new board has already been generated.
            new Handler(activity.getMainLooper()).postDelayed(new GameStepTask(activity, 0), 500);

        }
        // Keine Runden mehr übrig
        else if (activity.roundCounter <= 0) {

            activity.generateRound();

            new Handler(activity.getMainLooper()).postDelayed(new GameStepTask(activity, 1), 500);

        } else {

            activity.canNavigate = true;

        }

    }

    // Hilfedialog von unten einschieben
    public static void buildHelpDialog(MainActivity activity) {

        // Sizes with contentHeight 1662 on a 1080-wide screen: buttonSize 151, tileSize (1662 -
        // 604 + 75) / 7 = 161, gap 32, boardWidth 933, below the 95 % cap of 1026. When the board
        // is too wide, tileSize becomes maxWidth / 6 and gap tileSize / 4, so five tiles and four
        // quarter-tile gaps add up to six tiles, which is maxWidth.
        int height = activity.contentHeight;
        int buttonSize = height / 11;
        int tileSize = (height - buttonSize * 4 + buttonSize / 2) / 7;
        int gap = tileSize / 5;
        int boardWidth = gap * 4 + tileSize * 5;
        int maxWidth = (int) (activity.screenWidth * 0.95f);

        if (boardWidth > maxWidth) {
            tileSize = maxWidth / 6;
            gap = tileSize / 4;
            boardWidth = maxWidth;
        }

        // The board holds three rows of tileSize with four gaps, 611 in the example; the dialog
        // adds one tileSize on top for the title, giving dialogHeight 772, and the board is placed
        // at the dialog's bottom.
        int boardHeight = gap * 4 + tileSize * 3;
        int dialogHeight = boardHeight + tileSize;
        int textSize = tileSize / 2 - tileSize / 15;

        FrameLayout board = new FrameLayout(activity);
        board.setLayoutParams(new FrameLayout.LayoutParams(boardWidth, boardHeight));
        board.setX((activity.screenWidth - boardWidth) / 2);
        board.setY(dialogHeight - boardHeight);

        // The dialog is stored in the activity field, replacing any earlier reference, and starts
        // at y = screenHeight, fully below the screen, so the slide at the end brings it into
        // view.
        activity.dialogLayout = new FrameLayout(activity);
        activity.dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(activity.screenWidth, dialogHeight));
        activity.dialogLayout.setBackgroundResource(R.drawable.fon_framhilfe);
        activity.dialogLayout.setX(0);
        activity.dialogLayout.setY(activity.screenHeight);

        TextView helpTitle = new TextView(activity);
        helpTitle.setLayoutParams(new FrameLayout.LayoutParams(activity.screenWidth, tileSize));
        helpTitle.setSingleLine(false);
        helpTitle.setText(activity.getResources().getString(R.string.str_hilfe));
        helpTitle.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(helpTitle, TypedValue.COMPLEX_UNIT_PX, textSize, Gravity.CENTER, activity), "fonts/TT Masters DEMO Black.otf"));
        helpTitle.setTextColor(activity.getResources().getColor(R.color.col_text));
        helpTitle.setX(0);
        helpTitle.setY(0);
        activity.dialogLayout.addView(helpTitle);

        // Erste Reihe positive, zweite Reihe negative Werte
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 5; column++) {

                // Each cell steps by tileSize + gap; row 0 gets badges 1 to 5 and row 1 gets -1 to
                // -5, all with BoardClickListener code 1, which gives ten selectable values in two
                // rows of five.
                int step = tileSize + gap;
                int layoutY = step * row;
                int layoutX = step * column;

                View badge;

                if (row == 0)
                    badge = new ScoreBadge(activity, tileSize, column + 1, textSize);
                else
                    badge = new ScoreBadge(activity, tileSize, (column + 1) * -1, textSize);

                badge.setOnClickListener(new BoardClickListener(activity, 1));
                badge.setX(layoutX);
                badge.setY(layoutY);
                board.addView(badge);

            }
        }

        // The close button occupies the third row, centred horizontally and bottom-aligned one gap
        // above the board's lower edge (y 418 in the example), and uses BoardClickListener code 2.
        ImageView closeButton = new ImageView(activity);
        SharedSteps.sizeImage(tileSize, tileSize, closeButton, R.drawable.button_hilfe_schliessen);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setOnClickListener(new BoardClickListener(activity, 2));
        closeButton.setX((boardWidth - tileSize) / 2);
        closeButton.setY(boardHeight - tileSize - gap);
        board.addView(closeButton);

        activity.dialogLayout.addView(board);
        // The dialog is added to rootLayout after the bottom bar, so it draws over the bar and
        // every screen; the 500 ms slide moves it up until its bottom meets the bottom of the
        // screen.
        activity.rootLayout.addView(activity.dialogLayout);

        animateLayoutY(activity.dialogLayout, activity.screenHeight - dialogHeight, 500);

    }

    // ViewGroup vertikal verschieben
    public static void animateGroupTranslationY(MainActivity activity, ViewGroup group, int toY, int duration, int delay) {

        // Same translationY animation as animateLayoutY, for any ViewGroup and with a start delay
        // in milliseconds.
        ObjectAnimator animation = ObjectAnimator.ofFloat(group, "translationY", group.getY(), toY);
        animation.setDuration(duration);
        animation.setStartDelay(delay);
        animation.start();

    }

    // Ansicht vertikal verschieben
    public static void slideInY(View view, int toY, int duration, int delay) {

        // Animates translationY from the view's current Y to toY after delay. The overlays built
        // with a negative Y drop in from above the screen this way, as onBackPressed does with
        // overlayOffset as the target.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", view.getY(), toY);
        animation.setDuration(duration);
        animation.setStartDelay(delay);
        animation.start();

    }

    // Einblenden
    public static void fadeInView(View view, int duration, int delay) {

        // Always starts from alpha 0, whatever the view's current alpha, so a visible view would
        // blink out before fading in; createDimLayout and the end-screen star begin at 0, which
        // keeps their fades smooth.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        animation.setDuration(duration);
        animation.setStartDelay(delay);
        animation.start();

    }

    /**
     * Builds a board of 16 signed values: positions 0 to 5 count toward the player side, 6 to 11
     * toward the target side, and 12 to 15 enter neither sum. Both sums start from the same random
     * base, so they differ only by their six values each; the loop redraws the whole board until
     * they differ, so a new round never starts already balanced. shuffledValues keeps insertion
     * order, so a value's index tells which side it belongs to.
     */
    public final void generateRound() {

        // Zeroing both sums makes them equal, which forces the while loop below to run at least
        // once.
        playerSum = 0;
        targetSum = 0;

        // Wiederholen, bis beide Summen verschieden sind
        while (playerSum == targetSum) {

            // Cleared on every attempt so a rejected board's 16 values do not stay in front of the
            // new ones.
            shuffledValues.clear();

            // Worked example on easy (minTarget 1, maxTarget 50, stepRange 10): the base is
            // random.nextInt(50) + 1, so 1 to 50, and six values of plus or minus 1 to 10 let each
            // side end anywhere from base - 60 to base + 60. Hard draws the base from 100 to 700
            // with values up to plus or minus 50.
            playerSum = targetSum = random.nextInt(maxTarget - minTarget + 1) + minTarget;

            // Mischt 8 positive und 8 negative Werte
            ArrayList<String> valueTypes = new ArrayList<>();

            for (int i = 0; i < 8; i++)
                valueTypes.add("+");

            for (int i = 0; i < 8; i++)
                valueTypes.add("-");

            // Exactly eight plus and eight minus signs are shuffled, so across all 16 values there
            // are always eight positives and eight negatives, although one side may get six of the
            // same sign.
            Collections.shuffle(valueTypes);

            // Werte der Spielerseite
            for (int i = 0; i < 6; i++) {

                if (valueTypes.get(i).equals("+")) {

                    // random.nextInt(stepRange) returns 0 to stepRange - 1, so adding 1 gives 1 to
                    // stepRange and a value is never zero.
                    int value = random.nextInt(stepRange) + 1;
                    shuffledValues.add(value);
                    playerSum += value;

                } else {

                    // Negative values are drawn the same way and then negated, giving -1 to
                    // -stepRange.
                    int value = (random.nextInt(stepRange) + 1) * -1;
                    shuffledValues.add(value);
                    playerSum += value;

                }

            }

            // Werte der Zielseite
            for (int i = 6; i < 12; i++) {

                if (valueTypes.get(i).equals("+")) {

                    int value = random.nextInt(stepRange) + 1;
                    shuffledValues.add(value);
                    targetSum += value;

                } else {

                    int value = (random.nextInt(stepRange) + 1) * -1;
                    shuffledValues.add(value);
                    targetSum += value;

                }

            }

            // Restliche Werte ohne Einfluss auf die Summen
            for (int i = 12; i < 16; i++) {

                // These last four values are stored on the board but added to neither sum.
                if (valueTypes.get(i).equals("+")) {

                    int value = random.nextInt(stepRange) + 1;
                    shuffledValues.add(value);

                } else {

                    int value = (random.nextInt(stepRange) + 1) * -1;
                    shuffledValues.add(value);

                }

            }

        }

    }

    // BONUS SCREEN
    public final void buildBonusScreen() {

        // Phone example with screenWidth 1080: gap 56, tileSize 280, boardSize 968, keySize 168,
        // topY 280, and three tiles plus two gaps take 952 of the 968 px. Large-screen example
        // with width 1600: gap 88, tileSize 352, boardSize 1248, grid 1232, keySize 176, topY 132.
        int gap, tileSize, boardSize, keySize, topY;

        if (isTablet()) {
            int width = screenWidth;
            gap = width / 18;
            tileSize = gap * 4;
            boardSize = width - tileSize;
            keySize = gap + gap;
            topY = gap / 2 + gap;
        } else {
            int width = screenWidth;
            gap = width / 19;
            tileSize = gap * 5;
            boardSize = width - gap - gap;
            keySize = gap + gap + gap;
            topY = tileSize;
        }

        // freeSpace is the height left under the board after reserving the key; placing the key's
        // top at boardBottom + freeSpace / 2 leaves equal space above and below it.
        int boardBottom = topY + boardSize;
        int freeSpace = contentHeight - (boardBottom + keySize);

        FrameLayout homeLayout = new FrameLayout(this);
        homeLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
        homeLayout.setX(0);
        homeLayout.setY(0);

        // Layout für GRID
        FrameLayout bonusBoard = new FrameLayout(this);
        bonusBoard.setLayoutParams(new FrameLayout.LayoutParams(boardSize, boardSize));
        bonusBoard.setX((screenWidth - boardSize) / 2);
        bonusBoard.setY(topY);

        // Each difficulty has exactly nine bonus values, one per grid cell, so bonusSlot 0 to 8
        // always finds an entry. The lists total 2070 for leicht, 1440 for mittel and 1090 for any
        // other difficulty, which includes schwer.
        ArrayList<Integer> bonusList = new ArrayList<>();

        if (difficulty.equals("leicht")) {

            bonusList.add(50);
            bonusList.add(50);
            bonusList.add(70);
            bonusList.add(100);
            bonusList.add(100);
            bonusList.add(200);
            bonusList.add(300);
            bonusList.add(500);
            bonusList.add(700);

        } else if (difficulty.equals("mittel")) {

            bonusList.add(50);
            bonusList.add(50);
            bonusList.add(70);
            bonusList.add(70);
            bonusList.add(100);
            bonusList.add(100);
            bonusList.add(200);
            bonusList.add(300);
            bonusList.add(500);

        } else {

            bonusList.add(50);
            bonusList.add(50);
            bonusList.add(70);
            bonusList.add(70);
            bonusList.add(100);
            bonusList.add(100);
            bonusList.add(150);
            bonusList.add(200);
            bonusList.add(300);

        }

        // Sortiert die Bonuswerte zufällig
        Collections.shuffle(bonusList);

        // The list is shuffled before this 3 x 3 loop, so the cell order is random; the loop walks
        // row by row, moving layoutX by tileSize + gap per column and resetting it at each new
        // row.
        int bonusSlot = 0;
        int layoutY = 0;

        for (int row = 0; row < 3; row++) {

            int layoutX = 0;

            for (int column = 0; column < 3; column++) {

                // Every tile gets MenuClickListener code 10 and the same background and frame
                // images, regardless of the value it was built with.
                ScoreTile bonusTile = new ScoreTile(this, tileSize, bonusList.get(bonusSlot));
                bonusTile.setPosX(layoutX);
                bonusTile.setPosY(layoutY);
                bonusTile.setOnClickListener(new MenuClickListener(this, 10));
                bonusTile.background.setImageResource(R.drawable.box_reihe);
                bonusTile.frame.setImageResource(R.drawable.box_bonus);
                bonusBoard.addView(bonusTile);

                layoutX = layoutX + tileSize + gap;
                bonusSlot++;

            }

            layoutY = layoutY + tileSize + gap;

        }

        homeLayout.addView(bonusBoard);

        // Schlüsselsymbol
        ImageView keyPic = new ImageView(this);
        SharedSteps.sizeImage(keySize, keySize, keyPic, R.drawable.schlussel);
        keyPic.setScaleType(ImageView.ScaleType.FIT_XY);
        // The key uses listener code 11. buildBonusScreen leaves canNavigate unchanged, so the
        // back key here depends on the state the caller left; onBackPressed's status branch sets
        // it to true after building this screen.
        keyPic.setOnClickListener(new MenuClickListener(this, 11));
        keyPic.setX((screenWidth - keySize) / 2);
        keyPic.setY(freeSpace / 2 + boardBottom);
        homeLayout.addView(keyPic);

        // Stellt die Hauptebene dar
        screenLayout.removeAllViews();
        screenLayout.addView(homeLayout);

        screenName = "bonus";

    }

    // Datenschutzerklärung
    public final void buildPrivacyScreen() {

        // Sized from the full screenHeight rather than contentHeight. Example for 1920 px: unit
        // 48, logo 640 x 240 (an 8:3 shape from dividing by 0.375), textWidth 918, button 115,
        // textHeight 1296, textSize 57, and spacing (1920 - 240 - 1296 - 115) / 4 = 67, which
        // spreads logo, text box and button evenly from top to bottom.
        int height = screenHeight;
        int unit = (int) (height / 40.0f);
        int logoHeight = unit * 5;
        int logoWidth = (int) (logoHeight / 0.375f);
        int textWidth = (int) (screenWidth * 0.85f);

        // A logo wider than the text column is shrunk to textWidth, keeping the same 0.375
        // height-to-width ratio.
        if (logoWidth > textWidth) {
            logoHeight = (int) (textWidth * 0.375f);
            logoWidth = textWidth;
        }

        int buttonSize = (int) (unit * 2.4f);
        int textHeight = unit * 27;
        int textSize = (int) (textHeight * 0.044f);
        int buttonTextSize = (int) (buttonSize * 0.5f);
        int spacing = (height - logoHeight - textHeight - buttonSize) / 4;

        FrameLayout layout = new FrameLayout(this);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setX(0);
        layout.setY(0);

        // Bild als Header, Sprache prüfen
        ImageView logo = new ImageView(this);
        logo.setLayoutParams(new LinearLayout.LayoutParams(logoWidth, logoHeight));

        PrivacyLink privacyLink;

        // The app-language string picks both the header image and a PrivacyLink type: 23 for de,
        // 25 for ru, and 24 otherwise. The type then drives every text switch below, where 23 and
        // 24 have their own cases and 25 falls to default.
        if (getResources().getString(R.string.str_appsprache).equals("de")) {
            logo.setImageResource(R.drawable.picture_ers_de);
            privacyLink = new PrivacyLink(23, null);
        } else if (getResources().getString(R.string.str_appsprache).equals("ru")) {
            logo.setImageResource(R.drawable.picture_ers_ru);
            privacyLink = new PrivacyLink(25, null);
        } else {
            logo.setImageResource(R.drawable.picture_ers_en);
            privacyLink = new PrivacyLink(24, null);
        }

        logo.setScaleType(ImageView.ScaleType.FIT_XY);
        logo.setX((screenWidth - logoWidth) / 2);
        logo.setY(spacing);
        layout.addView(logo);

        // ScrollView
        ScrollView scrollView = new ScrollView(this);
        // The scroll box starts below the top spacing, the logo and a second spacing; its fixed
        // textHeight lets the long text scroll inside it while the logo and the back button stay
        // in place.
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(textWidth, textHeight));
        scrollView.setX((screenWidth - textWidth) / 2);
        scrollView.setY(logoHeight + spacing + spacing);

        // Layout innerhalb des ScrollViews
        LinearLayout scrollViewLayout = new LinearLayout(this);
        // A vertical LinearLayout inside the ScrollView stacks the text blocks and links in order;
        // its WRAP_CONTENT height lets it grow taller than the box so that scrolling has something
        // to move.
        scrollViewLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollViewLayout.setOrientation(LinearLayout.VERTICAL);

        TextView headerField = new TextView(this);
        headerField.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int languageId = privacyLink.type;
        String headerText;

        switch (languageId) {
            case 23:
                headerText = "VIELEN DANK, DASS SIE MIT UNS SIND!\n\nDie vollst\u00e4ndige Fassung der Datenschutzerkl\u00e4rung bei der Nutzung von Programmen und Spielen von Orchard Studio finden Sie unter:\n";
                break;
            case 24:
                headerText = "THANK YOU FOR BEING WITH US!\n\nYou can find the complete version of the data protection declaration when using programs and games from Orchard Studio at:\n";
                break;
            default:
                headerText = "\u0411\u041b\u0410\u0413\u041e\u0414\u0410\u0420\u0418\u041c \u0412\u0410\u0421 \u0417\u0410 \u0422\u041e, \u0427\u0422\u041e \u0412\u042b \u0421 \u041d\u0410\u041c\u0418!\n\n\u041f\u043e\u043b\u043d\u0430\u044f \u0432\u0435\u0440\u0441\u0438\u044f \u043f\u043e\u043b\u0438\u0442\u0438\u043a\u0438 \u043a\u043e\u043d\u0444\u0438\u0434\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u0438 \u043f\u0440\u0438 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u0438 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c \u0438 \u0438\u0433\u0440 \u043e\u0442 Orchard Studio \u0440\u0430\u0441\u043f\u043e\u043b\u043e\u0436\u0435\u043d\u0430 \u043f\u043e \u0430\u0434\u0440\u0435\u0441\u0443:\n";
                break;
        }

        headerField.setText(headerText);
        float fontSize = textSize;
        headerField.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        headerField.setTextColor(getResources().getColor(R.color.col_dat_text));
        headerField.setGravity(Gravity.CENTER);
        scrollViewLayout.addView(headerField);

        // Link zur vollständigen Datenschutzerklärung
        TextView linkField = new TextView(this);
        linkField.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linkField.setTextColor(getResources().getColor(R.color.color_link_datenschutz));
        // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags adds an underline without
        // clearing any other flags, which marks this line as a link.
        linkField.setPaintFlags(linkField.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        linkField.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        String linkText;

        switch (languageId) {
            case 23:
                linkText = "https://orchard-studio.example/german/app-datenschutzerklaerung/";
                break;
            case 24:
                linkText = "https://orchard-studio.example/english/app-privacy-policy/";
                break;
            default:
                linkText = "https://orchard-studio.example/russian/app-\u043f\u043e\u043b\u0438\u0442\u0438\u043a\u0430-\u043a\u043e\u043d\u0444\u0438\u0434\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u0438/";
                break;
        }

        linkField.setText(linkText);
        linkField.setGravity(Gravity.CENTER_HORIZONTAL);
        // The click goes to PrivacyLinkClickListener with the same PrivacyLink object, so the
        // listener receives the type chosen by the language check above.
        linkField.setOnClickListener(new PrivacyLinkClickListener(this, privacyLink, 2));
        scrollViewLayout.addView(linkField);

        TextView dataField = new TextView(this);
        dataField.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String dataText;

        switch (languageId) {
            case 23:
                dataText = "Nachfolgend finden Sie die wichtigsten Punkte der Datenschutzerkl\u00e4rung.\n\nSAMMLUNG VON INFORMATIONEN:\n\nDurch die Nutzung mobiler Anwendungen von Orchard Studio stimmen Sie der Erhebung und Nutzung Ihrer personenbezogenen Daten gem\u00e4\u00df dieser Datenschutzerkl\u00e4rung zu. Wenn Sie diesen Bedingungen nicht zustimmen, verwenden Sie keine mobilen Anwendungen von Orchard Studio.\n\nWELCHE INFORMATIONEN WERDEN ERHOBEN:\n\nMobile Anwendungen von Orchard Studio erfassen derzeit keine personenbezogenen Daten \u00fcber Sie.\n\nPERSONALISIERTE WERBUNG:\n\nBitte beachten Sie, dass Orchard Studio, die Start.io-Dienste verwendet, um Anzeigen anzuzeigen. Start.io ist ein Werbedienst. Standardm\u00e4\u00dfig sind personalisierte Anzeigen deaktiviert und daher werden Ihnen nur allgemeine Anzeigen angezeigt und Start.io sammelt keine Informationen. Nachfolgend finden Sie einen Link zur Datenschutzerkl\u00e4rung des Werbedienstes von Start.io:\n";
                break;
            case 24:
                dataText = "Below you will find the most important points of the data protection declaration.\n\nCOLLECTION OF INFORMATION:\n\nBy using Orchard Studio mobile applications, you agree to the collection and use of your personal data in accordance with this privacy policy. If you do not agree to these terms, do not use Orchard Studio mobile applications.\n\nWHAT INFORMATION IS COLLECTED:\n\nOrchard Studio mobile applications do not currently collect any personally identifiable information about you.\n\nPERSONALIZED ADVERTISING:\n\nPlease note that Orchard Studio uses the Start.io services to display ads. Start.io is an advertising service. By default, personalized ads are disabled and therefore you will only see general ads and Start.io does not collect any information. Below is a link to the Start.io advertising service privacy policy:\n";
                break;
            default:
                dataText = "\u041d\u0438\u0436\u0435 \u043f\u0440\u0438\u0432\u0435\u0434\u0435\u043d\u044b \u043e\u0441\u043d\u043e\u0432\u043d\u044b\u0435 \u043f\u0443\u043d\u043a\u0442\u044b \u043f\u043e\u043b\u0438\u0442\u0438\u043a\u0438 \u043a\u043e\u043d\u0444\u0438\u0434\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u0438.\n\n\u0421\u0411\u041e\u0420 \u0418\u041d\u0424\u041e\u0420\u041c\u0410\u0426\u0418\u0418:\n\n\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u044f \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u044b\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u043e\u0442 Orchard Studio, \u0432\u044b \u0434\u0430\u0435\u0442\u0435 \u0441\u043e\u0433\u043b\u0430\u0441\u0438\u0435 \u043d\u0430 \u0441\u0431\u043e\u0440 \u0438 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u0435 \u0432\u0430\u0448\u0438\u0445 \u043b\u0438\u0447\u043d\u044b\u0445 \u0434\u0430\u043d\u043d\u044b\u0445 \u0432 \u0441\u043e\u043e\u0442\u0432\u0435\u0442\u0441\u0442\u0432\u0438\u0438 \u0441 \u043d\u0430\u0441\u0442\u043e\u044f\u0449\u0435\u0439 \u043f\u043e\u043b\u0438\u0442\u0438\u043a\u043e\u0439 \u043a\u043e\u043d\u0444\u0438\u0434\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u0438. \u0415\u0441\u043b\u0438 \u0432\u044b \u043d\u0435 \u0441\u043e\u0433\u043b\u0430\u0441\u043d\u044b \u0441 \u0442\u0430\u043a\u0438\u043c\u0438 \u0443\u0441\u043b\u043e\u0432\u0438\u044f\u043c\u0438, \u0442\u043e \u043d\u0435 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u044b\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u043e\u0442 Orchard Studio.\n\n\u041a\u0410\u041a\u0410\u042f \u0418\u041d\u0424\u041e\u0420\u041c\u0410\u0426\u0418\u042f \u0421\u041e\u0411\u0418\u0420\u0410\u0415\u0422\u0421\u042f:\n\n\u041c\u043e\u0431\u0438\u043b\u044c\u043d\u044b\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u043e\u0442 Orchard Studio, \u043d\u0430 \u0434\u0430\u043d\u043d\u044b\u0439 \u043c\u043e\u043c\u0435\u043d\u0442, \u043d\u0435 \u0441\u043e\u0431\u0438\u0440\u0430\u044e\u0442 \u043d\u0438\u043a\u0430\u043a\u043e\u0439 \u043b\u0438\u0447\u043d\u043e\u0439 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u0438 \u043e \u0432\u0430\u0441.\n\n\u041f\u0415\u0420\u0421\u041e\u041d\u0410\u041b\u0418\u0417\u0418\u0420\u041e\u0412\u0410\u041d\u041d\u0410\u042f \u0420\u0415\u041a\u041b\u0410\u041c\u0410:\n\n\u041e\u0431\u0440\u0430\u0442\u0438\u0442\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e Orchard Studio \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442 \u0443\u0441\u043b\u0443\u0433\u0438 Start.io \u0434\u043b\u044f \u043f\u043e\u043a\u0430\u0437\u0430 \u0440\u0435\u043a\u043b\u0430\u043c\u044b. Start.io \u2014 \u044d\u0442\u043e \u0440\u0435\u043a\u043b\u0430\u043c\u043d\u044b\u0439 \u0441\u0435\u0440\u0432\u0438\u0441. \u041f\u043e \u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e \u043f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u0438\u0437\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u0430\u044f \u0440\u0435\u043a\u043b\u0430\u043c\u0430 \u043e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0430 \u0438 \u043f\u043e\u044d\u0442\u043e\u043c\u0443 \u0432\u0430\u043c \u0431\u0443\u0434\u0435\u0442 \u043f\u043e\u043a\u0430\u0437\u044b\u0432\u0430\u0442\u044c\u0441\u044f \u0442\u043e\u043b\u044c\u043a\u043e \u043e\u0431\u0449\u0430\u044f \u0440\u0435\u043a\u043b\u0430\u043c\u0430 \u0438 Start.io \u043d\u0435 \u0431\u0443\u0434\u0435\u0442 \u0441\u043e\u0431\u0438\u0440\u0430\u0442\u044c \u043d\u0438\u043a\u0430\u043a\u0443\u044e \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044e. \u041d\u0438\u0436\u0435 \u043f\u0440\u0438\u0432\u0435\u0434\u0435\u043d\u0430 \u0441\u0441\u044b\u043b\u043a\u0430 \u043d\u0430 \u043f\u043e\u043b\u0438\u0442\u0438\u043a\u0443 \u043a\u043e\u043d\u0444\u0438\u0434\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u0438 \u0440\u0435\u043a\u043b\u0430\u043c\u043d\u043e\u0433\u043e \u0441\u0435\u0440\u0432\u0438\u0441\u0430 Start.io:\n";
                break;
        }

        // Each body block gets a leading newline, which leaves a blank line after the link before
        // it.
        dataField.setText("\n" + dataText);
        dataField.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        dataField.setTextColor(getResources().getColor(R.color.col_dat_text));
        dataField.setGravity(Gravity.CENTER);
        scrollViewLayout.addView(dataField);

        // Link zur Datenschutzerklärung von Start.io
        TextView linkField2 = new TextView(this);
        linkField2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linkField2.setTextColor(getResources().getColor(R.color.color_link_datenschutz));
        linkField2.setPaintFlags(linkField2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        linkField2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        linkField2.setText(getResources().getString(R.string.str_link_start_io));
        linkField2.setGravity(Gravity.CENTER_HORIZONTAL);
        // This link's text comes from a string resource rather than from the language switch, and
        // its click goes to MenuClickListener code 1.
        linkField2.setOnClickListener(new MenuClickListener(this, 1));
        scrollViewLayout.addView(linkField2);

        TextView dataField2 = new TextView(this);
        dataField2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String noticeText;

        switch (languageId) {
            case 23:
                noticeText = "Bitte beachten Sie, dass der von Orchard Studio unabh\u00e4ngige Werbedienst Start.io, auch selbstst\u00e4ndig Sie um Erlaubnis bitten kann, personalisierte Werbung anzuzeigen.";
                break;
            case 24:
                noticeText = "Please note that the advertising service Start.io, which is independent of Orchard Studio, can also independently ask you for permission to display personalized advertising.";
                break;
            default:
                noticeText = "\u041e\u0431\u0440\u0430\u0442\u0438\u0442\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u0440\u0435\u043a\u043b\u0430\u043c\u043d\u044b\u0439 \u0441\u0435\u0440\u0432\u0438\u0441 Start.io, \u043d\u0435\u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e \u043e\u0442 Orchard Studio, \u043c\u043e\u0436\u0435\u0442 \u0437\u0430\u043f\u0440\u043e\u0441\u0438\u0442\u044c \u0443 \u0432\u0430\u0441 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u043d\u0430 \u043f\u043e\u043a\u0430\u0437 \u043f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u0438\u0437\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u043e\u0439 \u0440\u0435\u043a\u043b\u0430\u043c\u044b.";
                break;
        }

        dataField2.setText("\n" + noticeText);
        dataField2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        dataField2.setTextColor(getResources().getColor(R.color.col_dat_text));
        dataField2.setGravity(Gravity.CENTER);
        scrollViewLayout.addView(dataField2);

        TextView dataField3 = new TextView(this);
        dataField3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String contactText;

        switch (languageId) {
            case 23:
                contactText = "INFORMATIONEN UND HILFE:\n\nBei Fragen wenden Sie sich bitte per E-Mail an Orchard Studio:\n";
                break;
            case 24:
                contactText = "INFORMATION AND HELP:\n\nIf you have any questions, please email Orchard Studio:\n";
                break;
            default:
                contactText = "\u041e\u0411\u0420\u0410\u0422\u041d\u0410\u042f \u0421\u0412\u042f\u0417\u042c:\n\n\u0415\u0441\u043b\u0438 \u0443 \u0432\u0430\u0441 \u0435\u0441\u0442\u044c \u043a\u0430\u043a\u0438\u0435-\u043b\u0438\u0431\u043e \u0432\u043e\u043f\u0440\u043e\u0441\u044b, \u0441\u0432\u044f\u0436\u0438\u0442\u0435\u0441\u044c \u0441 Orchard Studio \u043f\u043e \u044d\u043b\u0435\u043a\u0442\u0440\u043e\u043d\u043d\u043e\u0439 \u043f\u043e\u0447\u0442\u0435:\n";
                break;
        }

        dataField3.setText("\n" + contactText);
        dataField3.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        dataField3.setTextColor(getResources().getColor(R.color.col_dat_text));
        dataField3.setGravity(Gravity.CENTER);
        scrollViewLayout.addView(dataField3);

        // Link zum Schreiben einer E-Mail
        TextView linkField3 = new TextView(this);
        linkField3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linkField3.setTextColor(getResources().getColor(R.color.color_link_datenschutz));
        linkField3.setPaintFlags(linkField3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        linkField3.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        String writeText;

        switch (languageId) {
            case 23:
                writeText = "schreiben";
                break;
            case 24:
                writeText = "to write";
                break;
            default:
                writeText = "\u043d\u0430\u043f\u0438\u0441\u0430\u0442\u044c";
                break;
        }

        linkField3.setText(writeText);
        linkField3.setGravity(Gravity.CENTER_HORIZONTAL);
        // The write link uses MenuClickListener code 2.
        linkField3.setOnClickListener(new MenuClickListener(this, 2));
        scrollViewLayout.addView(linkField3);

        // Leeren Text einfügen
        View emptyField = new TextView(this);
        // An empty TextView buttonSize / 3 tall pads the end of the scrolled list, so the last
        // link does not sit flush against the box's lower edge.
        emptyField.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonSize / 3));
        scrollViewLayout.addView(emptyField);

        scrollView.addView(scrollViewLayout);
        layout.addView(scrollView);

        // Button zum Zurückkehren
        TextView panelButton = new TextView(this);
        // The back button is added to rootLayout, not screenLayout, so the removeAllViews calls of
        // other screens never remove it; onBackPressed removes rootLayout's last child when
        // returning to settings for that reason. Text colour -1 is opaque white as an ARGB int,
        // and code 3 handles its click.
        panelButton.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
        panelButton.setBackgroundResource(R.drawable.button_orange_gross);
        panelButton.setTypeface(null, Typeface.BOLD);
        panelButton.setGravity(Gravity.CENTER);
        panelButton.setTextColor(-1);
        panelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        panelButton.setOnClickListener(new MenuClickListener(this, 3));
        panelButton.setX((screenWidth - buttonSize) / 2);
        panelButton.setY(screenHeight - buttonSize - spacing);
        rootLayout.addView(panelButton);

        backgroundImage.setImageResource(R.drawable.hintergrund_lila);

        // Stellt die Hauptebene dar
        screenLayout.removeAllViews();
        screenLayout.addView(layout);
        screenName = "datenschutz";
        canNavigate = true;

    }

    // Levelkarte
    public final void buildMapScreen() {

        // Example with contentHeight 1662 and width 1080: buttonSize 151, halfButton 75, labelY
        // 263, boardHeight 1133, tileSize 161, gap 32, boardWidth 933, columnWidth 233,
        // boardOffset 73, buttonGap 41. The top strip is split into four columns of columnWidth;
        // each button is centred in its column by buttonGap and its label sits at labelY below it.
        int height = contentHeight;
        int buttonSize = height / 11;
        int halfButton = buttonSize / 2;
        int labelY = buttonSize / 4 + (halfButton + buttonSize);
        int boardHeight = height - buttonSize * 4 + halfButton;
        int tileSize = boardHeight / 7;
        int gap = tileSize / 5;
        int boardWidth = gap * 4 + tileSize * 5;
        int width = screenWidth;
        int maxWidth = (int) (width * 0.95f);

        // Begrenzt die Größe der Karte
        if (boardWidth > maxWidth) {
            tileSize = maxWidth / 6;
            gap = tileSize / 4;
            boardWidth = maxWidth;
        }

        int columnWidth = boardWidth / 4;
        int boardOffset = (width - boardWidth) / 2;
        int buttonGap = (columnWidth - buttonSize) / 2;
        double tileSizeD = tileSize;
        // With tileSize 161 the bonus count is drawn at 64 px and the column labels at 47 px.
        int bagTextSize = (int) (tileSizeD / 2.5);
        int labelTextSize = (int) (tileSizeD / 3.4);
        // The level number shrinks as it grows longer: with tileSize 161, up to four characters
        // get 80 - 16 = 64 px, five get 53 px, and six or more get (int)(161 / 3.8) = 42 px.
        int levelTextSize;

        // Schriftgröße nach Stellenanzahl der Levelnummer
        if (countDigits(currentLevel) < 5)
            levelTextSize = tileSize / 2 - tileSize / 10;
        else if (countDigits(currentLevel) < 6)
            levelTextSize = tileSize / 3;
        else
            levelTextSize = (int) (tileSizeD / 3.8);

        FrameLayout homeLayout = new FrameLayout(this);
        homeLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
        homeLayout.setX(0);
        homeLayout.setY(0);

        // Zurückkehren
        ImageView backButton = new ImageView(this);
        SharedSteps.sizeImage(buttonSize, buttonSize, backButton, R.drawable.button_backward);
        backButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // Listener codes along the top row run left to right: 26 back, 27 status, 28 statistics,
        // 29 bonus.
        backButton.setOnClickListener(new MenuClickListener(this, 26));
        backButton.setX(boardOffset + buttonGap);
        float buttonY = halfButton;
        TextView backText = SharedSteps.placeAndAdd(backButton, buttonY, homeLayout, backButton, this);
        backText.setText(SharedSteps.sizeText(columnWidth, -2, backText, false, this).getString(R.string.str_zurueck));
        float labelSize = labelTextSize;
        backText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(backText, TypedValue.COMPLEX_UNIT_PX, labelSize, Gravity.CENTER_HORIZONTAL, this), "fonts/TT Masters DEMO Black.otf"));
        backText.setTextColor(getResources().getColor(R.color.col_text));
        backText.setX(boardOffset);
        float labelYF = labelY;
        backText.setY(labelYF);
        homeLayout.addView(backText);

        // Status
        ImageView statusButton = new ImageView(this);
        SharedSteps.sizeImage(buttonSize, buttonSize, statusButton, R.drawable.button_statusbar);
        statusButton.setScaleType(ImageView.ScaleType.FIT_XY);
        statusButton.setOnClickListener(new MenuClickListener(this, 27));
        int statusX = boardOffset + columnWidth;
        statusButton.setX(statusX + buttonGap);
        statusButton.setY(buttonY);
        homeLayout.addView(statusButton);

        TextView statusLabel = new TextView(this);
        statusLabel.setText(SharedSteps.sizeText(columnWidth, -2, statusLabel, false, this).getString(R.string.str_status));
        statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        statusLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        statusLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TT Masters DEMO Black.otf"));
        statusLabel.setTextColor(getResources().getColor(R.color.col_text));
        statusLabel.setX(statusX);
        statusLabel.setY(labelYF);
        homeLayout.addView(statusLabel);

        // Statistik
        ImageView statisticsButton = new ImageView(this);
        SharedSteps.sizeImage(buttonSize, buttonSize, statisticsButton, R.drawable.button_statistik);
        statisticsButton.setScaleType(ImageView.ScaleType.FIT_XY);
        statisticsButton.setOnClickListener(new MenuClickListener(this, 28));
        int statisticsX = statusX + columnWidth;
        statisticsButton.setX(statisticsX + buttonGap);
        statisticsButton.setY(buttonY);
        homeLayout.addView(statisticsButton);

        TextView statisticsLabel = new TextView(this);
        statisticsLabel.setText(SharedSteps.sizeText(columnWidth, -2, statisticsLabel, false, this).getString(R.string.str_statistik));
        statisticsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        statisticsLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        statisticsLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TT Masters DEMO Black.otf"));
        statisticsLabel.setTextColor(getResources().getColor(R.color.col_text));
        statisticsLabel.setX(statisticsX);
        statisticsLabel.setY(labelYF);
        homeLayout.addView(statisticsLabel);

        // Bonus
        ImageView bonusButton = new ImageView(this);
        SharedSteps.sizeImage(buttonSize, buttonSize, bonusButton, R.drawable.button_forward);
        bonusButton.setScaleType(ImageView.ScaleType.FIT_XY);
        bonusButton.setOnClickListener(new MenuClickListener(this, 29));
        // The bonus column is measured from the right edge so it lines up with the board's right
        // side; the rounding left by boardWidth / 4 and by the centring ends up between statistics
        // and bonus (x 774 instead of 772 in the example).
        bonusButton.setX(screenWidth - boardOffset - columnWidth + buttonGap);
        bonusButton.setY(buttonY);
        homeLayout.addView(bonusButton);

        // Anzahl der Boni
        TextView rewardBag = new TextView(this);
        rewardBag.setLayoutParams(new FrameLayout.LayoutParams(buttonSize, buttonSize));
        rewardBag.setSingleLine(false);

        // The count is drawn over the bonus button itself, at the same x and slightly lower; a
        // bonus of zero or less shows no text.
        if (currentBonus > 0)
            SharedSteps.showNumber(new StringBuilder(""), currentBonus, rewardBag);
        else
            rewardBag.setText("");

        rewardBag.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(rewardBag, TypedValue.COMPLEX_UNIT_PX, bagTextSize, Gravity.CENTER, this), "fonts/TT Masters DEMO Black.otf"));
        rewardBag.setTextColor(getResources().getColor(R.color.col_text));
        rewardBag.setX(screenWidth - boardOffset - columnWidth + buttonGap);
        rewardBag.setY(buttonSize / 9 + halfButton);
        homeLayout.addView(rewardBag);

        TextView bonusLabel = new TextView(this);
        bonusLabel.setText(SharedSteps.sizeText(columnWidth, -2, bonusLabel, false, this).getString(R.string.str_bonus));
        bonusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        bonusLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        bonusLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TT Masters DEMO Black.otf"));
        bonusLabel.setTextColor(getResources().getColor(R.color.col_text));
        bonusLabel.setX(screenWidth - boardOffset - columnWidth);
        bonusLabel.setY(labelYF);
        homeLayout.addView(bonusLabel);

        // Layout für die Levelfelder
        FrameLayout menuTiles = new FrameLayout(this);
        menuTiles.setLayoutParams(new FrameLayout.LayoutParams(boardWidth, boardHeight));
        menuTiles.setX((screenWidth - boardWidth) / 2);
        // The level board starts three buttonSize heights down (453 px in the example), below the
        // button row and its labels.
        menuTiles.setY(buttonSize * 3);

        // Erstes Level der aktuellen Seite (30 Level pro Seite)
        int boardStart = currentLevel;
        // Pages cover levels 1 to 30, 31 to 60 and so on: level 47 has rest 17 and starts at 31,
        // while level 60 has rest 0 and starts at 60 - 29 = 31, so the last level of a page stays
        // on that page.
        int rest = boardStart % 30;

        if (rest > 0)
            boardStart = boardStart - rest + 1;
        else
            boardStart -= 29;

        // Thirty fields are filled left to right and row by row, each paired with a one-line
        // TextView half a tile tall, starting 70 px down in a 161 px field; boardStart is
        // incremented after each field so the numbers run consecutively.
        for (int row = 0; row < 6; row++) {

            for (int column = 0; column < 5; column++) {

                int step = tileSize + gap;
                int layoutY = step * row;

                ImageView field = new ImageView(this);
                field.setLayoutParams(new FrameLayout.LayoutParams(tileSize, tileSize));
                field.setScaleType(ImageView.ScaleType.FIT_XY);
                float layoutX = step * column;
                field.setX(layoutX);
                field.setY(layoutY);

                TextView levelText = new TextView(this);
                int textHeight = tileSize / 2;
                levelText.setLayoutParams(new FrameLayout.LayoutParams(tileSize, textHeight));
                levelText.setSingleLine(true);
                levelText.setText("" + boardStart);
                levelText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(levelText, TypedValue.COMPLEX_UNIT_PX, levelTextSize, Gravity.CENTER, this), "fonts/TT Masters DEMO Black.otf"));
                levelText.setX(layoutX);
                levelText.setY(layoutY + textHeight - tileSize / 15);

                // Only the field for currentLevel gets a click listener, BoardClickListener code
                // 0; earlier levels use the done style and later ones the inactive style.
                if (boardStart < currentLevel) {

                    field.setBackgroundResource(R.drawable.box_status_vorher);
                    levelText.setTextColor(getResources().getColor(R.color.col_text_gelb));

                } else if (boardStart == currentLevel) {

                    field.setBackgroundResource(R.drawable.box_status_aktuell);
                    field.setOnClickListener(new BoardClickListener(this, 0));
                    levelText.setTextColor(getResources().getColor(R.color.col_text_weiss));

                } else {

                    field.setBackgroundResource(R.drawable.box_status_nachher);
                    levelText.setTextColor(getResources().getColor(R.color.col_text_inaktiv));

                }

                menuTiles.addView(field);
                menuTiles.addView(levelText);
                boardStart++;

            }

        }

        homeLayout.addView(menuTiles);

        // Layout dem Screen zuweisen
        screenLayout.removeAllViews();
        screenLayout.addView(homeLayout);
        screenName = "karte";

    }

    // Einstellungen
    public final void buildSettingsScreen() {

        // Example with contentHeight 1662 and width 1080: panelIconSize 138, iconLogo 414,
        // iconMargin 34, textPadding 82, rightSide 528, buttonSize 69, quadSize 552, elementGap
        // 832. Sound, music and the three difficulty rows land at y 440, 612, 1052, 1224 and 1396,
        // each pair spaced by panelIconSize + iconMargin, and the privacy link at 1602, inside the
        // 1662 content height.
        int panelIconSize = contentHeight / 12;
        int iconLogo = panelIconSize * 3;
        int iconMargin = panelIconSize / 4;
        int textPadding = iconLogo / 5;
        int rightSide = screenWidth - (iconLogo + panelIconSize);
        int buttonSize = panelIconSize / 2;
        int quadSize = panelIconSize * 4;
        int elementGap = textPadding * 3 + quadSize + iconMargin;

        FrameLayout homeLayout = new FrameLayout(this);
        homeLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, contentHeight));
        homeLayout.setX(0);
        homeLayout.setY(0);

        // Eckensymbol
        ImageView tf = new ImageView(this);
        SharedSteps.sizeImage(iconLogo, iconLogo, tf, R.drawable.box_rahmen_text_klein);
        tf.setScaleType(ImageView.ScaleType.FIT_XY);
        tf.setX(screenWidth - iconLogo);
        tf.setY(0);
        homeLayout.addView(tf);

        // Button zum Zurückkehren
        ImageView keyPic = new ImageView(this);
        SharedSteps.sizeImage(panelIconSize, panelIconSize, keyPic, R.drawable.button_backward);
        keyPic.setScaleType(ImageView.ScaleType.FIT_XY);
        // Listener codes on this screen: 18 back, 19 sound, 20 music, 21 to 23 for the three
        // difficulties, and 24 for the privacy link.
        keyPic.setOnClickListener(new MenuClickListener(this, 18));
        float alignmentTitleX = panelIconSize;
        keyPic.setX(alignmentTitleX);
        TextView btnTitleA = SharedSteps.placeAndAdd(keyPic, textPadding, homeLayout, keyPic, this);
        btnTitleA.setText(SharedSteps.sizeText(iconLogo, -2, btnTitleA, false, this).getString(R.string.str_zurueck));
        btnTitleA.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(btnTitleA, TypedValue.COMPLEX_UNIT_PX, panelIconSize / 3, Gravity.CENTER_HORIZONTAL, this), "fonts/TT Masters DEMO Black.otf"));
        btnTitleA.setTextColor(getResources().getColor(R.color.col_text));
        btnTitleA.setX(0);
        btnTitleA.setY(panelIconSize / 10 + (textPadding + panelIconSize));
        homeLayout.addView(btnTitleA);

        // Button für Sound
        ImageView soundIcon = new ImageView(this);
        soundIcon.setLayoutParams(new FrameLayout.LayoutParams(panelIconSize, panelIconSize));

        // The toggle images reflect the stored flags at build time: box_ein for on and box_aus for
        // off, the same pair that resetDifficultyButtons and selectDifficultyButton use to mark
        // the chosen difficulty.
        if (soundEnabled)
            soundIcon.setBackgroundResource(R.drawable.box_ein);
        else
            soundIcon.setBackgroundResource(R.drawable.box_aus);

        soundIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        soundIcon.setOnClickListener(new MenuClickListener(this, 19));
        soundIcon.setX(alignmentTitleX);
        int doubleIcon = panelIconSize + panelIconSize;
        int doublePadding = textPadding * 2;
        float soundY = doubleIcon + doublePadding;
        TextView stTitleA = SharedSteps.placeAndAdd(soundIcon, soundY, homeLayout, soundIcon, this);
        stTitleA.setText(SharedSteps.sizeText(rightSide, panelIconSize, stTitleA, true, this).getString(R.string.str_sound));
        float labelSize = buttonSize;
        stTitleA.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(stTitleA, TypedValue.COMPLEX_UNIT_PX, labelSize, Gravity.CENTER_VERTICAL, this), "fonts/TT Masters DEMO Black.otf"));
        stTitleA.setTextColor(getResources().getColor(R.color.col_text));
        float labelX = doubleIcon + buttonSize;
        stTitleA.setX(labelX);
        stTitleA.setY(soundY);
        homeLayout.addView(stTitleA);

        // Button für Musik
        ImageView musicIcon = new ImageView(this);
        musicIcon.setLayoutParams(new FrameLayout.LayoutParams(panelIconSize, panelIconSize));

        if (musicEnabled)
            musicIcon.setBackgroundResource(R.drawable.box_ein);
        else
            musicIcon.setBackgroundResource(R.drawable.box_aus);

        musicIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        musicIcon.setOnClickListener(new MenuClickListener(this, 20));
        musicIcon.setX(alignmentTitleX);
        float musicY = doublePadding + iconLogo + iconMargin;
        TextView btnTitleB = SharedSteps.placeAndAdd(musicIcon, musicY, homeLayout, musicIcon, this);
        btnTitleB.setText(SharedSteps.sizeText(rightSide, panelIconSize, btnTitleB, true, this).getString(R.string.str_musik));
        btnTitleB.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        btnTitleB.setGravity(Gravity.CENTER_VERTICAL);
        btnTitleB.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TT Masters DEMO Black.otf"));
        btnTitleB.setTextColor(getResources().getColor(R.color.col_text));
        btnTitleB.setX(labelX);
        btnTitleB.setY(musicY);
        homeLayout.addView(btnTitleB);

        // Überschrift Spielstufe
        TextView speicherText = new TextView(this);
        speicherText.setLayoutParams(new FrameLayout.LayoutParams(rightSide + panelIconSize + panelIconSize, panelIconSize));
        speicherText.setSingleLine(true);
        speicherText.setText(getResources().getString(R.string.str_spielstufe));
        speicherText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(speicherText, TypedValue.COMPLEX_UNIT_PX, labelSize, Gravity.CENTER_VERTICAL, this), "fonts/TT Masters DEMO Black.otf"));
        speicherText.setTextColor(getResources().getColor(R.color.col_text));
        speicherText.setX(alignmentTitleX);
        speicherText.setY(elementGap);
        homeLayout.addView(speicherText);

        // Button für Stufe 1
        difficultyEasyButton = new ImageView(this);
        difficultyEasyButton.setLayoutParams(new FrameLayout.LayoutParams(panelIconSize, panelIconSize));
        difficultyEasyButton.setScaleType(ImageView.ScaleType.FIT_XY);
        difficultyEasyButton.setOnClickListener(new MenuClickListener(this, 21));
        difficultyEasyButton.setX(alignmentTitleX);
        float easyY = elementGap + panelIconSize + textPadding;
        difficultyEasyButton.setY(easyY);
        homeLayout.addView(difficultyEasyButton);

        TextView btnTitleC = new TextView(this);
        btnTitleC.setText(SharedSteps.sizeText(rightSide, panelIconSize, btnTitleC, true, this).getString(R.string.str_stufe_1));
        btnTitleC.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        btnTitleC.setGravity(Gravity.CENTER_VERTICAL);
        btnTitleC.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TT Masters DEMO Black.otf"));
        btnTitleC.setTextColor(getResources().getColor(R.color.col_text));
        btnTitleC.setX(labelX);
        btnTitleC.setY(easyY);
        homeLayout.addView(btnTitleC);

        // Button für Stufe 2
        difficultyMediumButton = new ImageView(this);
        difficultyMediumButton.setLayoutParams(new FrameLayout.LayoutParams(panelIconSize, panelIconSize));
        difficultyMediumButton.setScaleType(ImageView.ScaleType.FIT_XY);
        difficultyMediumButton.setOnClickListener(new MenuClickListener(this, 22));
        difficultyMediumButton.setX(alignmentTitleX);
        float mediumY = panelIconSize * 2 + elementGap + textPadding + iconMargin;
        difficultyMediumButton.setY(mediumY);
        homeLayout.addView(difficultyMediumButton);

        TextView btnTitleD = new TextView(this);
        btnTitleD.setText(SharedSteps.sizeText(rightSide, panelIconSize, btnTitleD, true, this).getString(R.string.str_stufe_2));
        btnTitleD.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        btnTitleD.setGravity(Gravity.CENTER_VERTICAL);
        btnTitleD.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TT Masters DEMO Black.otf"));
        btnTitleD.setTextColor(getResources().getColor(R.color.col_text));
        btnTitleD.setX(labelX);
        btnTitleD.setY(mediumY);
        homeLayout.addView(btnTitleD);

        // Button für Stufe 3
        difficultyHardButton = new ImageView(this);
        difficultyHardButton.setLayoutParams(new FrameLayout.LayoutParams(panelIconSize, panelIconSize));
        difficultyHardButton.setScaleType(ImageView.ScaleType.FIT_XY);
        difficultyHardButton.setOnClickListener(new MenuClickListener(this, 23));
        difficultyHardButton.setX(alignmentTitleX);
        float hardY = iconMargin * 2 + (iconLogo + elementGap + textPadding);
        difficultyHardButton.setY(hardY);
        homeLayout.addView(difficultyHardButton);

        TextView btnTitleE = new TextView(this);
        btnTitleE.setText(SharedSteps.sizeText(rightSide, panelIconSize, btnTitleE, true, this).getString(R.string.str_stufe_3));
        btnTitleE.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        btnTitleE.setGravity(Gravity.CENTER_VERTICAL);
        btnTitleE.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TT Masters DEMO Black.otf"));
        btnTitleE.setTextColor(getResources().getColor(R.color.col_text));
        btnTitleE.setX(labelX);
        btnTitleE.setY(hardY);
        homeLayout.addView(btnTitleE);

        // Link zur Datenschutzerklärung
        int size = (int) (screenWidth * 0.97f);
        TextView keyText = new TextView(this);
        keyText.setText(SharedSteps.sizeText(size, panelIconSize, keyText, true, this).getString(R.string.str_datenschutz));
        keyText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(keyText, TypedValue.COMPLEX_UNIT_PX, (int) (alignmentTitleX * 0.42f), Gravity.CENTER_HORIZONTAL, this), "fonts/TT Masters DEMO Black.otf"));
        keyText.setTextColor(getResources().getColor(R.color.col_text));
        keyText.setOnClickListener(new MenuClickListener(this, 24));
        keyText.setX((screenWidth - size) / 2);
        keyText.setY(iconMargin * 4 + (elementGap + quadSize + textPadding));
        homeLayout.addView(keyText);

        // Aktuelle Werte übernehmen und Knopf je nach Stufe setzen
        storeCurrentProgress();
        resetDifficultyButtons();
        selectDifficultyButton();

        // Stellt die Hauptebene dar
        screenLayout.removeAllViews();
        screenLayout.addView(homeLayout);

        screenName = "set";
        canNavigate = true;

    }

    // Endbildschirm nach 1.000.000 Äpfeln
    public final void buildEndScreen() {

        // Verhindert Back-Button
        canNavigate = false;

        // Example on a phone with contentHeight 1662 and width 1080: thirdHeight 554, crownSize
        // 184, boxHeight 138, boxWidth 126, crownY 313, margin 90, textWidth 900, textY 831, starY
        // -135, buttonHeight 107, buttonGap 10, boxY 221, exitTextSize 48. On a large screen the
        // crown is half of thirdHeight instead of a third of it.
        int thirdHeight = contentHeight / 3;
        int backgroundHeight = (int) (screenWidth * 1.5);
        int crownSize;

        if (isTablet())
            crownSize = thirdHeight / 2;
        else
            crownSize = thirdHeight / 3;

        int crownOffset = crownSize / 4;
        int boxHeight = crownSize - crownOffset;
        int boxWidth = (int) (boxHeight / 1.09);
        int halfThird = thirdHeight / 2;
        int crownY = crownSize / 5 + halfThird;
        int width = screenWidth;
        int margin = width / 12;
        int textWidth = width - margin - margin;
        int textHeight = margin + margin;
        int textY = halfThird + thirdHeight;
        int starY = crownSize / 2 + (crownY - width / 2);
        int buttonHeight = (int) (boxWidth / 1.17);
        int buttonGap = buttonHeight / 10;
        int boxY = crownY - boxHeight + crownOffset;
        int exitTextWidth = width - boxWidth - buttonGap - buttonGap;
        int exitTextSize = (int) (buttonHeight / 2.2);

        FrameLayout homeLayout = new FrameLayout(this);
        homeLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
        homeLayout.setX(0);
        homeLayout.setY(0);

        // Stopt die Musik
        stopService(new Intent(this, MyMusikService.class));

        // Hintergrundbild
        ImageView backgroundView = new ImageView(this);
        backgroundView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, backgroundHeight));
        backgroundView.setBackgroundResource(R.drawable.hintergrynd_finish);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundView.setX(0);
        // The background image starts one third of the content height down and is 1.5 screen
        // widths tall, cropped to fill that area.
        backgroundView.setY(thirdHeight);
        homeLayout.addView(backgroundView);

        // Rotierender Stern
        ImageView star = new ImageView(this);
        SharedSteps.sizeImage(width, width, star, R.drawable.star_gold);
        star.setScaleType(ImageView.ScaleType.FIT_XY);
        // The star starts invisible, positioned so its centre matches the crown's final centre at
        // crownY + crownSize / 2; fadeInView reveals it at 700 ms.
        star.setAlpha(0.0f);
        star.setX(0);
        star.setY(starY);
        homeLayout.addView(star);

        // Button zum Beenden
        ImageView exitButton = new ImageView(this);
        SharedSteps.sizeImage(boxWidth, buttonHeight, exitButton, R.drawable.button_inhalt_klein);
        exitButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // Every moving piece starts outside the visible area: the exit button left of the screen
        // at x = -boxWidth, the crown above it at -crownSize, the apple text at -screenWidth, the
        // end text at +screenWidth and the exit label at -7 x exitTextSize. The animations further
        // down bring each piece to its place.
        exitButton.setX(boxWidth * -1);
        float gapY = buttonGap;
        TextView exitText = SharedSteps.placeAndAdd(exitButton, gapY, homeLayout, exitButton, this);
        exitText.setText(SharedSteps.sizeText(exitTextWidth, -2, exitText, false, this).getString(R.string.str_spiel_beenden));
        exitText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(exitText, TypedValue.COMPLEX_UNIT_PX, exitTextSize, Gravity.CENTER_HORIZONTAL, this), "fonts/TT Masters DEMO Black.otf"));
        exitText.setTextColor(getResources().getColor(R.color.col_text));
        // Only the label carries a click handler, BoardClickListener code 13; the image beside it
        // has none.
        exitText.setOnClickListener(new BoardClickListener(this, 13));
        exitText.setX(buttonGap + boxWidth + buttonGap);
        exitText.setY(exitTextSize * -7);
        homeLayout.addView(exitText);

        // Krone
        ImageView crown = new ImageView(this);
        SharedSteps.sizeImage(crownSize, crownSize, crown, R.drawable.button_start);
        crown.setScaleType(ImageView.ScaleType.FIT_XY);
        crown.setX((screenWidth - crownSize) / 2);
        crown.setY(crownSize * -1);
        homeLayout.addView(crown);

        // Box unter der Krone
        ImageView box = new ImageView(this);
        SharedSteps.sizeImage(boxWidth, boxHeight, box, R.drawable.box_inhalt);
        box.setScaleType(ImageView.ScaleType.FIT_XY);
        box.setX((screenWidth - boxWidth) / 2);
        // appleText is the TextView returned by SharedSteps.placeAndAdd for the box; it is then
        // resized to textWidth x textHeight on a single line.
        TextView appleText = SharedSteps.placeAndAdd(box, boxHeight * -1, homeLayout, box, this);
        appleText.setLayoutParams(new FrameLayout.LayoutParams(textWidth, textHeight));
        appleText.setSingleLine(true);
        // The number is written as the fixed text 1.000.000 followed by the localized word for
        // apples, not formatted from totalApples.
        appleText.setText("1.000.000 " + getResources().getString(R.string.str_aepfel));
        float textSize = margin;
        appleText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(appleText, TypedValue.COMPLEX_UNIT_PX, textSize, Gravity.CENTER_HORIZONTAL, this), "fonts/TT Masters DEMO Black.otf"));
        appleText.setTextColor(getResources().getColor(R.color.col_text_lazur));
        appleText.setX(screenWidth * -1);
        appleText.setY(textY);
        homeLayout.addView(appleText);

        // Text Ende
        TextView endText = new TextView(this);
        endText.setText(SharedSteps.sizeText(textWidth, -2, endText, false, this).getString(R.string.str_ende));
        endText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        endText.setGravity(Gravity.CENTER_HORIZONTAL);
        endText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TT Masters DEMO Black.otf"));
        endText.setTextColor(getResources().getColor(R.color.col_text_weiss));
        endText.setX(screenWidth);
        endText.setY(textY + textHeight);
        homeLayout.addView(endText);

        // Stellt die Hauptebene dar
        screenLayout.removeAllViews();
        screenLayout.addView(homeLayout);

        // The win sound plays only when sound effects are enabled; music runs through a separate
        // service, which was stopped above.
        if (soundEnabled) {

            // A new MediaPlayer is created on each call and released when it completes. create can
            // return null for a missing or unreadable resource.
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.apfel_gewonnen_eins);
            mediaPlayer.setOnCompletionListener(new PlayerReleaseListener());
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.start();

        }

        // Texte von links und rechts einschieben
        ObjectAnimator appleSlide = ObjectAnimator.ofFloat(appleText, "translationX", appleText.getX(), textSize);
        appleSlide.setDuration(500L);
        appleSlide.setStartDelay(200L);
        appleSlide.start();

        ObjectAnimator endSlide = ObjectAnimator.ofFloat(endText, "translationX", endText.getX(), textSize);
        endSlide.setDuration(500L);
        endSlide.setStartDelay(200L);
        endSlide.start();

        fadeInView(star, 300, 700);
        slideInY(crown, crownY, 500, 1000);
        slideInY(box, boxY, 500, 1500);

        ObjectAnimator starSpin = ObjectAnimator.ofFloat(star, "rotation", 0.0f, 360.0f);
        starSpin.setDuration(12000L);
        starSpin.setStartDelay(2000L);
        starSpin.setRepeatCount(ObjectAnimator.INFINITE);
        starSpin.start();

        ObjectAnimator exitButtonSlide = ObjectAnimator.ofFloat(exitButton, "translationX", exitButton.getX(), gapY);
        exitButtonSlide.setDuration(700L);
        exitButtonSlide.setStartDelay(2400L);
        exitButtonSlide.start();

        ObjectAnimator exitTextSlide = ObjectAnimator.ofFloat(exitText, "translationY", exitText.getY(), gapY);
        exitTextSlide.setDuration(500L);
        exitTextSlide.setStartDelay(2400L);
        exitTextSlide.start();

        // GameStepTask code 4 is posted at 3400 ms, after the last slide has ended at 3100 ms.
        new Handler(getMainLooper()).postDelayed(new GameStepTask(this, 4), 3400L);

    }

    // Startbildschirm
    public final void buildStartScreen() {

        // Example with contentHeight 1662 and width 1080: marginSize 61, corner frame 427, header
        // 864 x 324, buttonSize 122, sizeY 40, catWidth 610, catHeight 260, devider4 235, start
        // button 381 x 127, buttonsY 1189, catY 1341. Four buttons of 2m with three gaps of 2m/3
        // add up to 10m, the cat's width, so the button row lines up over the cat up to rounding
        // (608 against 610 here).
        int height = contentHeight;
        int marginSize = height / 27;
        int devider1 = marginSize * 7;
        int width = screenWidth;
        int devider2 = width / 10;
        int sizeC = width - devider2 - devider2;
        int sizeD = (int) (sizeC * 0.375);
        int buttonSize = marginSize + marginSize;
        int sizeY = buttonSize / 3;
        int developerTextSize = (int) (buttonSize / 2.5);
        int catWidth = marginSize * 10;
        int catHeight = (int) (catWidth / 2.34);
        int devider4 = (width - catWidth) / 2;
        int startWidth = (int) (catWidth / 1.6);
        int taskHeight = startWidth / 3;
        int buttonsY = height - buttonSize - marginSize - catHeight - marginSize / 2;
        int catY = height - catHeight - marginSize;
        int startY = SharedSteps.centeredStart(catHeight, taskHeight, 2, catY);

        FrameLayout homeLayout = new FrameLayout(this);
        homeLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, contentHeight));
        homeLayout.setX(0);
        homeLayout.setY(0);

        ImageView tf = new ImageView(this);
        SharedSteps.sizeImage(devider1, devider1, tf, R.drawable.box_rahmen_text_klein);
        tf.setScaleType(ImageView.ScaleType.FIT_XY);
        tf.setX(0);
        tf.setY(0);
        homeLayout.addView(tf);

        // Bild als Header
        ImageView screenView = new ImageView(this);
        screenView.setLayoutParams(new FrameLayout.LayoutParams(sizeC, sizeD));

        if (getResources().getString(R.string.str_appsprache).equals("de"))
            screenView.setImageResource(R.drawable.picture_ers_de);
        else if (getResources().getString(R.string.str_appsprache).equals("ru"))
            screenView.setImageResource(R.drawable.picture_ers_ru);
        else
            screenView.setImageResource(R.drawable.picture_ers_en);

        screenView.setScaleType(ImageView.ScaleType.FIT_XY);
        screenView.setX((screenWidth - sizeC) / 2);
        TextView fieldA = SharedSteps.placeAndAdd(screenView, devider1 + marginSize, homeLayout, screenView, this);
        fieldA.setText(SharedSteps.sizeText(sizeC, -2, fieldA, false, this).getString(R.string.str_deweloper));
        fieldA.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(fieldA, TypedValue.COMPLEX_UNIT_PX, developerTextSize, Gravity.CENTER_HORIZONTAL, this), "fonts/TT Masters DEMO Black.otf"));
        fieldA.setTextColor(getResources().getColor(R.color.col_text));
        // The developer line is clickable with MenuClickListener code 12 and sits one buttonSize
        // plus a third of marginSize above the button row.
        fieldA.setOnClickListener(new MenuClickListener(this, 12));
        fieldA.setX((screenWidth - sizeC) / 2);
        fieldA.setY(buttonsY - buttonSize - marginSize / 3);
        homeLayout.addView(fieldA);

        // Symbol Karte
        ImageView mapButton = new ImageView(this);
        SharedSteps.sizeImage(buttonSize, buttonSize, mapButton, R.drawable.button_karte);
        mapButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // Listener codes on this screen: 13 map, 14 settings, 15 help, 16 reset, 17 start, and 12
        // for the developer line.
        mapButton.setOnClickListener(new MenuClickListener(this, 13));
        mapButton.setX(devider4);
        float buttonsYF = buttonsY;
        mapButton.setY(buttonsYF);
        homeLayout.addView(mapButton);

        // Symbol für die Einstellungen
        ImageView settingsButton = new ImageView(this);
        SharedSteps.sizeImage(buttonSize, buttonSize, settingsButton, R.drawable.button_einstellungen);
        settingsButton.setScaleType(ImageView.ScaleType.FIT_XY);
        settingsButton.setOnClickListener(new MenuClickListener(this, 14));
        settingsButton.setX(devider4 + buttonSize + sizeY);
        settingsButton.setY(buttonsYF);
        homeLayout.addView(settingsButton);

        // Hilfe
        ImageView helpButton = new ImageView(this);
        SharedSteps.sizeImage(buttonSize, buttonSize, helpButton, R.drawable.schild_hilfe);
        helpButton.setScaleType(ImageView.ScaleType.FIT_XY);
        helpButton.setOnClickListener(new MenuClickListener(this, 15));
        helpButton.setX(sizeY * 2 + (buttonSize * 2 + devider4));
        helpButton.setY(buttonsYF);
        homeLayout.addView(helpButton);

        // Spielwerte zurücksetzen
        ImageView resetButton = new ImageView(this);
        SharedSteps.sizeImage(buttonSize, buttonSize, resetButton, R.drawable.button_reset);
        resetButton.setScaleType(ImageView.ScaleType.FIT_XY);
        resetButton.setOnClickListener(new MenuClickListener(this, 16));
        // The reset button is aligned from the right edge, mirroring the map button's left offset
        // devider4.
        resetButton.setX(screenWidth - devider4 - buttonSize);
        resetButton.setY(buttonsYF);
        homeLayout.addView(resetButton);

        // Katze
        ImageView cat = new ImageView(this);
        SharedSteps.sizeImage(catWidth, catHeight, cat, R.drawable.katze_5);
        cat.setScaleType(ImageView.ScaleType.FIT_XY);
        cat.setX((screenWidth - catWidth) / 2);
        cat.setY(catY);
        homeLayout.addView(cat);

        // Button Spiel starten
        ImageView startButton = new ImageView(this);
        startButton.setLayoutParams(new FrameLayout.LayoutParams(startWidth, taskHeight));

        if (getResources().getString(R.string.str_appsprache).equals("de"))
            startButton.setBackgroundResource(R.drawable.box_starten_ersetzen_de);
        else if (getResources().getString(R.string.str_appsprache).equals("ru"))
            startButton.setBackgroundResource(R.drawable.box_starten_ersetzen_ru);
        else
            startButton.setBackgroundResource(R.drawable.box_starten_ersetzen_en);

        startButton.setScaleType(ImageView.ScaleType.FIT_XY);
        startButton.setOnClickListener(new MenuClickListener(this, 17));
        startButton.setX((screenWidth - startWidth) / 2);
        // The start button is placed by SharedSteps.centeredStart from the cat's height and
        // position and is added after the cat, so it draws on top of it.
        startButton.setY(startY);
        homeLayout.addView(startButton);

        // Stellt die Hauptebene dar
        screenLayout.removeAllViews();
        screenLayout.addView(homeLayout);

        screenName = "start";
        canNavigate = true;

    }

    // Dialog "Level beenden?" mit Ja/Nein
    public final FrameLayout buildYesNoOverlay() {

        // Example with width 1080 and contentHeight 1662: margin 90, dialogWidth 900, rowHeight
        // 165, dialogHeight 495, overlayOffset (1662 - 495) / 2 = 583, buttonSize 165 - 10 x 3 =
        // 135 because rowHeight / 16 is truncated before the multiply, buttonTextSize 56,
        // titleTextSize 61.
        int width = screenWidth;
        int margin = width / 12;
        int dialogWidth = width - margin - margin;
        int rowHeight = (int) (dialogWidth / 5.44);
        int dialogHeight = rowHeight * 3;

        // Offset für das Slide-In
        overlayOffset = (contentHeight - dialogHeight) / 2;

        int buttonSize = rowHeight - rowHeight / 16 * 3;
        int buttonY = SharedSteps.centeredStart(rowHeight, buttonSize, 2, rowHeight + rowHeight);
        int buttonTextSize = (int) (buttonSize / 2.4);
        int titleTextSize = dialogHeight / 8;

        FrameLayout dialogLayout = new FrameLayout(this);
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(dialogWidth, dialogHeight));
        dialogLayout.setX((screenWidth - dialogWidth) / 2);
        // The dialog is returned unattached and starts above the screen at -dialogHeight; the
        // caller adds it to overlayLayout and slides it down to overlayOffset with slideInY, as
        // onBackPressed does.
        dialogLayout.setY(dialogHeight * -1);

        // Hintergrund aus drei Reihen
        for (int row = 0; row < 3; row++) {

            ImageView rowBackground = new ImageView(this);
            SharedSteps.sizeImage(dialogWidth, rowHeight, rowBackground, R.drawable.box_rahmen_mittel);
            rowBackground.setScaleType(ImageView.ScaleType.FIT_XY);
            rowBackground.setX(0);
            rowBackground.setY(rowHeight * row);
            dialogLayout.addView(rowBackground);

        }

        TextView dialogTitle = new TextView(this);
        dialogTitle.setText(SharedSteps.sizeText(dialogWidth, rowHeight, dialogTitle, false, this).getString(R.string.str_levelbeenden));
        dialogTitle.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(dialogTitle, TypedValue.COMPLEX_UNIT_PX, titleTextSize, Gravity.CENTER, this), "fonts/TT Masters DEMO Black.otf"));
        dialogTitle.setTextColor(getResources().getColor(R.color.col_text_weiss));
        dialogTitle.setX(0);
        dialogTitle.setY(0);
        dialogLayout.addView(dialogTitle);

        // Button Nein
        ImageView no = new ImageView(this);
        SharedSteps.sizeImage(buttonSize, buttonSize, no, R.drawable.box_aus);
        no.setScaleType(ImageView.ScaleType.FIT_XY);
        // Nein uses MenuClickListener code 8 and Ja code 9; both buttons sit in the third row,
        // inset by rowHeight from the left and right edges.
        no.setOnClickListener(new MenuClickListener(this, 8));
        float noX = rowHeight;
        no.setX(noX);
        float buttonYF = buttonY;
        TextView noText = SharedSteps.placeAndAdd(no, buttonYF, dialogLayout, no, this);
        noText.setText(SharedSteps.sizeText(buttonSize, buttonSize, noText, true, this).getString(R.string.str_nein));
        float textSize = buttonTextSize;
        noText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(noText, TypedValue.COMPLEX_UNIT_PX, textSize, Gravity.CENTER, this), "fonts/TT Masters DEMO Black.otf"));
        noText.setTextColor(getResources().getColor(R.color.col_text_weiss));
        noText.setX(noX);
        noText.setY(buttonYF);
        dialogLayout.addView(noText);

        // Button Ja
        ImageView yes = new ImageView(this);
        SharedSteps.sizeImage(buttonSize, buttonSize, yes, R.drawable.button_ja);
        yes.setScaleType(ImageView.ScaleType.FIT_XY);
        yes.setOnClickListener(new MenuClickListener(this, 9));
        float yesX = dialogWidth - buttonSize - rowHeight;
        yes.setX(yesX);
        yes.setY(buttonYF);
        dialogLayout.addView(yes);

        TextView yesText = new TextView(this);
        yesText.setText(SharedSteps.sizeText(buttonSize, buttonSize, yesText, true, this).getString(R.string.str_ja));
        yesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        yesText.setGravity(Gravity.CENTER);
        yesText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TT Masters DEMO Black.otf"));
        yesText.setTextColor(getResources().getColor(R.color.col_text_weiss));
        yesText.setX(yesX);
        yesText.setY(buttonYF);
        dialogLayout.addView(yesText);

        return dialogLayout;

    }

    /**
     * Removes every dim layer and dialog stacked in overlayLayout at once; the screen inside
     * screenLayout is left as it is.
     */
    public final void clearOverlay() {

        overlayLayout.removeAllViews();

    }

    /**
     * Returns a full-screen layer with the level-end backdrop at alpha 0, unattached; callers add
     * it to overlayLayout before the dialog so it draws underneath, then fade it in.
     */
    public final FrameLayout createDimLayout() {

        FrameLayout dimLayout = new FrameLayout(this);
        dimLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
        dimLayout.setBackgroundResource(R.drawable.fon_display_levelende);
        dimLayout.setAlpha(0.0f);
        dimLayout.setX(0);
        dimLayout.setY(0);

        return dimLayout;

    }

    // Gewinn-Dialog mit Apfelanzahl
    public final FrameLayout buildWinOverlay() {

        // Square dialog: with width 1080, dialogSize 900, rowHeight 165, boxHeight 495,
        // titleTextSize 70, freeSpace 405, boxY 405 - 162 = 243, and a 412 x 247 counter frame at
        // y 326. overlayOffset becomes (contentHeight - 900) / 3, for example 254 when
        // contentHeight is 1662.
        int width = screenWidth;
        int margin = width / 12;
        int dialogSize = width - margin - margin;
        int rowHeight = (int) (dialogSize / 5.44);
        int boxHeight = rowHeight * 3;

        // Offset für In & Out Animation
        overlayOffset = (contentHeight - dialogSize) / 3;

        int titleTextSize = boxHeight / 7;
        int freeSpace = dialogSize - boxHeight;
        int boxY = freeSpace - (int) (freeSpace / 2.5);
        int counterHeight = boxHeight / 2;
        int counterWidth = (int) (counterHeight * 1.67);

        FrameLayout dialogLayout = new FrameLayout(this);
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(dialogSize, dialogSize));
        dialogLayout.setX(margin);
        dialogLayout.setY(dialogSize * -1);

        FrameLayout backgroundFramLayout = new FrameLayout(this);
        backgroundFramLayout.setLayoutParams(new FrameLayout.LayoutParams(dialogSize, boxHeight));
        backgroundFramLayout.setX(0);
        backgroundFramLayout.setY(boxY);

        for (int row = 0; row < 3; row++) {

            ImageView rowBackground = new ImageView(this);
            SharedSteps.sizeImage(dialogSize, rowHeight, rowBackground, R.drawable.box_rahmen_mittel);
            rowBackground.setScaleType(ImageView.ScaleType.FIT_XY);
            rowBackground.setX(0);
            rowBackground.setY(rowHeight * row);
            backgroundFramLayout.addView(rowBackground);

        }

        dialogLayout.addView(backgroundFramLayout);

        // Stern rotieren
        ImageView star = new ImageView(this);
        SharedSteps.sizeImage(dialogSize, dialogSize, star, R.drawable.star_gold);
        star.setScaleType(ImageView.ScaleType.FIT_XY);
        star.setX(0);
        star.setY(0);
        dialogLayout.addView(star);

        // Unlike the other stars this one has no repeat count, so it turns exactly once over 12 s
        // and then stops.
        ObjectAnimator animationSpin = ObjectAnimator.ofFloat(star, "rotation", 0.0f, 360.0f);
        animationSpin.setDuration(12000L);
        animationSpin.start();

        // Rahmen der Zählanzeige
        ImageView slider = new ImageView(this);
        SharedSteps.sizeImage(counterWidth, counterHeight, slider, R.drawable.halbrahmen_zaehlansgezeige);
        slider.setScaleType(ImageView.ScaleType.FIT_XY);
        slider.setX((dialogSize - counterWidth) / 2);
        int counterY = (dialogSize - counterHeight) / 2;
        TextView valueField = SharedSteps.placeAndAdd(slider, counterY, dialogLayout, slider, this);
        // The value field spans the dialog's width and fills the lower half of the counter frame,
        // at counterY + counterHeight / 2 (449 in the example), showing currentApples.
        int countHeight = counterHeight / 2;
        valueField.setLayoutParams(new FrameLayout.LayoutParams(dialogSize, countHeight));
        valueField.setSingleLine(true);
        valueField.setText("" + currentApples);
        valueField.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(valueField, TypedValue.COMPLEX_UNIT_PX, counterHeight / 4, Gravity.CENTER, this), "fonts/TT Masters DEMO Black.otf"));
        valueField.setTextColor(getResources().getColor(R.color.col_text_weiss));
        valueField.setX(0);
        valueField.setY(counterY + countHeight);
        dialogLayout.addView(valueField);

        TextView wonText = new TextView(this);
        wonText.setText(SharedSteps.sizeText(dialogSize, -2, wonText, true, this).getString(R.string.str_gewonnen));
        wonText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(wonText, TypedValue.COMPLEX_UNIT_PX, titleTextSize, Gravity.CENTER_HORIZONTAL, this), "fonts/TT Masters DEMO Black.otf"));
        wonText.setTextColor(getResources().getColor(R.color.col_text_gelb));
        wonText.setX(0);
        // The win title sits two title heights above the bottom of the three-row box, y 598 in the
        // example.
        wonText.setY(boxY + boxHeight - titleTextSize - titleTextSize);
        dialogLayout.addView(wonText);

        // Returned unattached and starting above the screen at -dialogSize, like
        // buildYesNoOverlay.
        return dialogLayout;

    }

    // Kachel eines Status mit Bild und Titel
    public final FrameLayout buildStatusTile(int size, int index, boolean highlighted) {

        // A tile is size x size: the image is size minus two margins wide, starting at x = margin
        // and y = 0, and the label fills the bottom two margins. With size 263: margin 52, image
        // 159, label height 104, text 41 px.
        int margin = size / 5;
        int imageSize = size - margin - margin;
        int textHeight = margin + margin;
        int textSize = (int) (textHeight / 2.5);

        FrameLayout tile = new FrameLayout(this);
        tile.setLayoutParams(new FrameLayout.LayoutParams(size, size));

        ImageView image = new ImageView(this);
        image.setLayoutParams(new FrameLayout.LayoutParams(imageSize, imageSize));

        // Noch nicht erreichte Status bleiben verdeckt
        if (index > status) {
            image.setBackgroundResource(R.drawable.box_reihe);
        } else {
            // Indices 0 to 9 each map to their own image; any other index up to status gets no
            // image, while the label switch below falls back to the first title.
            switch (index) {
                case 0:
                    image.setBackgroundResource(R.drawable.status_0);
                    break;
                case 1:
                    image.setBackgroundResource(R.drawable.status_1);
                    break;
                case 2:
                    image.setBackgroundResource(R.drawable.status_2);
                    break;
                case 3:
                    image.setBackgroundResource(R.drawable.status_3);
                    break;
                case 4:
                    image.setBackgroundResource(R.drawable.status_4);
                    break;
                case 5:
                    image.setBackgroundResource(R.drawable.status_5);
                    break;
                case 6:
                    image.setBackgroundResource(R.drawable.status_6);
                    break;
                case 7:
                    image.setBackgroundResource(R.drawable.status_7);
                    break;
                case 8:
                    image.setBackgroundResource(R.drawable.status_8);
                    break;
                case 9:
                    image.setBackgroundResource(R.drawable.status_9);
                    break;
                default:
                    break;
            }
        }

        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setX(margin);
        image.setY(0);
        tile.addView(image);

        TextView label = new TextView(this);
        label.setLayoutParams(new FrameLayout.LayoutParams(size, textHeight));
        label.setSingleLine(false);

        String string;

        switch (index) {
            case 0:
                string = getResources().getString(R.string.str_status_a);
                break;
            case 1:
                string = getResources().getString(R.string.str_status_b);
                break;
            case 2:
                string = getResources().getString(R.string.str_status_c);
                break;
            case 3:
                string = getResources().getString(R.string.str_status_d);
                break;
            case 4:
                string = getResources().getString(R.string.str_status_e);
                break;
            case 5:
                string = getResources().getString(R.string.str_status_f);
                break;
            case 6:
                string = getResources().getString(R.string.str_status_g);
                break;
            case 7:
                string = getResources().getString(R.string.str_status_h);
                break;
            case 8:
                string = getResources().getString(R.string.str_status_i);
                break;
            case 9:
                string = getResources().getString(R.string.str_status_j);
                break;
            default:
                string = getResources().getString(R.string.str_status_a);
                break;
        }

        label.setText(string);
        label.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(label, TypedValue.COMPLEX_UNIT_PX, textSize, Gravity.CENTER, this), "fonts/TT Masters DEMO Black.otf"));

        // Label colour has three cases in priority order: highlighted wins even for a locked
        // index, then an index above status is grey, and otherwise the label is white.
        if (highlighted)
            label.setTextColor(getResources().getColor(R.color.col_text));
        else if (index > status)
            label.setTextColor(getResources().getColor(R.color.col_text_grau));
        else
            label.setTextColor(getResources().getColor(R.color.col_text_weiss));

        label.setX(0);
        label.setY(imageSize);
        tile.addView(label);

        return tile;

    }

    /**
     * Returns the longer decimal length of the two sums, counting a minus sign: playerSum -120
     * (four characters) and targetSum 75 (two) give 4. Equal lengths return that shared length.
     */
    public final int maxDigitCount() {

        String numberText = "" + playerSum;
        String targetText = "" + targetSum;
        int playerDigits = numberText.length();
        int targetDigits = targetText.length();

        if (playerDigits > targetDigits)
            return playerDigits;

        return targetDigits;

    }

    /**
     * Maps totalApples to one of ten titles by fixed thresholds checked from low to high: below
     * 5,000 the first, then 10,000, 20,000, 50,000, 100,000, 200,000, 400,000, 700,000 and
     * 1,000,000, and at 1,000,000 or more the last. For example 150,000 apples gives str_status_f.
     * It neither reads nor changes the status index used by buildStatusTile.
     */
    public final String getStatusTitle() {

        // Benutzeranzeige Statusebene
        if (totalApples < 5000)
            return getResources().getString(R.string.str_status_a);
        if (totalApples < 10000)
            return getResources().getString(R.string.str_status_b);
        if (totalApples < 20000)
            return getResources().getString(R.string.str_status_c);
        if (totalApples < 50000)
            return getResources().getString(R.string.str_status_d);
        if (totalApples < 100000)
            return getResources().getString(R.string.str_status_e);
        if (totalApples < 200000)
            return getResources().getString(R.string.str_status_f);
        if (totalApples < 400000)
            return getResources().getString(R.string.str_status_g);
        if (totalApples < 700000)
            return getResources().getString(R.string.str_status_h);
        if (totalApples < 1000000)
            return getResources().getString(R.string.str_status_i);

        return getResources().getString(R.string.str_status_j);

    }

    // Screensize
    public final boolean isTablet() {

        // Masks the screen-size bits of the configuration and accepts LARGE or above, which
        // includes XLARGE; the result picks between the phone and large-screen formulas in
        // onCreate, buildBonusScreen and buildEndScreen.
        return (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    }

    // Laden der Einstellungen
    public final void loadPreferences() {

        // Reads every saved value from the spieldaten file, then derives the per-difficulty
        // parameters. initialEasyBonus and the other two initial bonuses must be set before this
        // runs, because they are the defaults for missing bonus keys; onCreate sets them first.
        SharedPreferences preferences = getSharedPreferences("spieldaten", MODE_PRIVATE);

        // Einstellungen lesen. Falls Speicherdaten nicht vorhanden sind,
        // werden die Standardwerte nach dem Komma gesetzt.
        soundEnabled = preferences.getBoolean("sound", true);
        musicEnabled = preferences.getBoolean("musik", true);
        alreadyPlayed = preferences.getBoolean("schongespielt", false);
        dataProtectionAccepted = preferences.getBoolean("boldatenschutz", true);

        // Anzahl der Hilfen lesen
        helpCount = preferences.getInt("hilfe", 4);

        // Status lesen
        status = preferences.getInt("status", 0);

        // Bonus pro Stufe lesen
        easyBonus = preferences.getInt("bonusleicht", initialEasyBonus);
        mediumBonus = preferences.getInt("bonusmittel", initialMediumBonus);
        hardBonus = preferences.getInt("bonusschwer", initialHardBonus);

        // Level pro Stufe lesen
        easyLevel = preferences.getInt("levelleicht", 1);
        mediumLevel = preferences.getInt("levelmittel", 1);
        hardLevel = preferences.getInt("levelschwer", 1);

        // Äpfel pro Stufe lesen
        easyApples = preferences.getInt("apfelanzahlleicht", DEFAULT_VALUE);
        mediumApples = preferences.getInt("apfelanzahlmittel", DEFAULT_VALUE);
        hardApples = preferences.getInt("apfelanzahlschwer", DEFAULT_VALUE);

        // Stufe lesen
        difficulty = preferences.getString("spielstufe", "leicht");

        // Status zuweisen
        totalApples = easyApples + mediumApples + hardApples;
        // statusText is recomputed from the fresh apple total and does not depend on the saved
        // status index.
        statusText = getStatusTitle();

        // Stufen Parameter ermitteln
        switch (difficulty) {

            // Difficulty ranges: leicht draws base sums from 1 to 50 with values up to plus or
            // minus 10, mittel 1 to 100 with 20, schwer 100 to 700 with 50. The current* fields
            // are copied from the chosen difficulty's saved values; an unknown difficulty only
            // gets the easy ranges.
            case "leicht":

                minTarget = 1;
                maxTarget = 50;
                stepRange = 10;

                // Aktuelles Level übernehmen
                currentLevel = easyLevel;
                currentBonus = easyBonus;
                currentApples = easyApples;

                break;

            case "mittel":

                minTarget = 1;
                maxTarget = 100;
                stepRange = 20;
                currentLevel = mediumLevel;
                currentBonus = mediumBonus;
                currentApples = mediumApples;

                break;

            case "schwer":

                minTarget = 100;
                maxTarget = 700;
                stepRange = 50;
                currentLevel = hardLevel;
                currentBonus = hardBonus;
                currentApples = hardApples;

                break;

            default:

                minTarget = 1;
                maxTarget = 50;
                stepRange = 10;

                break;

        }

    }

    // Aktuelle Werte in die Werte der Stufe übernehmen
    public final void storeCurrentProgress() {

        // Writes current* back into the active difficulty's fields, with any difficulty other than
        // leicht and mittel writing to the hard fields, then recomputes totalApples and
        // statusText. Until this runs, the latest progress exists only in current*, which
        // savePreferences does not write.
        if (difficulty.equals("leicht")) {
            easyLevel = currentLevel;
            easyBonus = currentBonus;
            easyApples = currentApples;
        } else if (difficulty.equals("mittel")) {
            mediumLevel = currentLevel;
            mediumBonus = currentBonus;
            mediumApples = currentApples;
        } else {
            hardLevel = currentLevel;
            hardBonus = currentBonus;
            hardApples = currentApples;
        }

        totalApples = easyApples + mediumApples + hardApples;
        statusText = getStatusTitle();

    }

    /**
     * Runs a SoundTask with the given value on a new thread on every call, keeping that work off
     * the UI thread; no reference to the thread is kept.
     */
    public final void startBackgroundTask(int value) {

        new Thread(new SoundTask(value, 1, this)).start();

    }

    // Speicherung der Einstellungen
    public final void savePreferences() {

        // Writes the same keys that loadPreferences reads, in the spieldaten file. commit writes
        // synchronously and returns only after the write, which matters because onPause calls this
        // and the process may be stopped afterwards.
        SharedPreferences preferences = getSharedPreferences("spieldaten", MODE_PRIVATE);

        // Bearbeiten von Daten ermöglichen
        SharedPreferences.Editor editor = preferences.edit();

        // Optionen speichern
        editor.putBoolean("sound", soundEnabled);
        editor.putBoolean("musik", musicEnabled);
        editor.putBoolean("schongespielt", alreadyPlayed);
        editor.putBoolean("boldatenschutz", dataProtectionAccepted);

        // Hilfsanzahl speichern
        editor.putInt("hilfe", helpCount);

        // Status speichern
        editor.putInt("status", status);

        // Bonus aktualisieren
        editor.putInt("bonusleicht", easyBonus);
        editor.putInt("bonusmittel", mediumBonus);
        editor.putInt("bonusschwer", hardBonus);

        // Level aktualisieren
        editor.putInt("levelleicht", easyLevel);
        editor.putInt("levelmittel", mediumLevel);
        editor.putInt("levelschwer", hardLevel);

        // Äpfel pro Stufe
        editor.putInt("apfelanzahlleicht", easyApples);
        editor.putInt("apfelanzahlmittel", mediumApples);
        editor.putInt("apfelanzahlschwer", hardApples);

        // Speicherung der Stufe
        editor.putString("spielstufe", difficulty);

        // Geänderte Daten übernehmen
        editor.commit();

    }

    // Auswahl der aktuellen Spielstufe
    public final void selectDifficultyButton() {

        // Applies the chosen difficulty: sets the same ranges as loadPreferences, copies that
        // difficulty's saved level, bonus and apples into current*, and sets one difficulty button
        // to the on image. It needs the three button fields from buildSettingsScreen and
        // overwrites current*, so unsaved current progress must be stored first.
        switch (difficulty) {

            case "leicht":

                minTarget = 1;
                maxTarget = 50;
                stepRange = 10;

                // Aktuelles Level ermitteln
                currentLevel = easyLevel;
                currentBonus = easyBonus;
                currentApples = easyApples;

                difficultyEasyButton.setBackgroundResource(R.drawable.box_ein);

                break;

            case "mittel":

                minTarget = 1;
                maxTarget = 100;
                stepRange = 20;

                // Aktuelles Level ermitteln
                currentLevel = mediumLevel;
                currentBonus = mediumBonus;
                currentApples = mediumApples;

                difficultyMediumButton.setBackgroundResource(R.drawable.box_ein);

                break;

            case "schwer":

                minTarget = 100;
                maxTarget = 700;
                stepRange = 50;

                // Aktuelles Level ermitteln
                currentLevel = hardLevel;
                currentBonus = hardBonus;
                currentApples = hardApples;

                difficultyHardButton.setBackgroundResource(R.drawable.box_ein);

                break;

            default:

                minTarget = 1;
                maxTarget = 50;
                stepRange = 10;

                difficultyMediumButton.setBackgroundResource(R.drawable.box_ein);

                break;
        }

    }

    // Tageszähler der Klicks
    public final void updateDailyCounter(boolean click) {

        // Keeps a per-day click count in a separate wset file. Example: five clicks saved on an
        // earlier day and a call with click true: the count rises to 6, the day differs, so it
        // drops to 1 and today's date is saved.
        SharedPreferences preferences = getSharedPreferences("wset", MODE_PRIVATE);

        final Calendar c = Calendar.getInstance();
        int currentDay = c.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, so 1 is added to keep months as 1 to 12.
        int currentMonth = 1 + c.get(Calendar.MONTH);

        clickCount = preferences.getInt("wklick", 0);

        // A missing saved day or month defaults to today, so with no saved date the comparison
        // below never triggers a reset.
        int savedDay = preferences.getInt("wtag", currentDay);
        int savedMonth = preferences.getInt("wmonat", currentMonth);

        // Wenn Klicks zählen soll
        if (click)
            clickCount++;

        // An einem neuen Tag wird der Zähler zurückgesetzt
        if (clickCount > 4) {

            // The date is checked only once the count exceeds 4. A reset happens if the day of
            // month or the month number differs from the saved one. A counting call restarts at
            // 1 so the current click is kept. The saved date changes only on such a reset.
            if (currentDay != savedDay) {

                if (click)
                    clickCount = 1;
                else
                    clickCount = 0;

                savedDay = currentDay;
                savedMonth = currentMonth;

            } else if (currentMonth != savedMonth) {

                if (click)
                    clickCount = 1;
                else
                    clickCount = 0;

                savedDay = currentDay;
                savedMonth = currentMonth;

            }

        }

        // The count and the saved date are written back on every call, even when neither changed.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("wklick", clickCount);
        editor.putInt("wtag", savedDay);
        editor.putInt("wmonat", savedMonth);

        editor.commit();

    }

    /**
     * Ignored unless canNavigate is true, which is cleared at once so repeated presses do nothing
     * until the next screen or a listener sets it again. screenName chooses the target: status
     * goes to the map, the bonus screen or the end screen; set and karte return to start; bonus
     * goes to the map; spiel and start open a confirm dialog; datenschutz finishes or returns to
     * settings.
     */
    @Override
    public final void onBackPressed() {

        if (canNavigate) {

            canNavigate = false;

            switch (screenName) {

                // Status: Wechsel zur Karte oder zum Bonus
                case "status":

                    // The neon-blue background is restored before either target screen is built,
                    // since buildStatusScreen had replaced it.
                    backgroundImage.setImageResource(R.drawable.hintergrund_neonblau);

                    if (totalApples < 1000000) {

                        if (currentBonus > 0)
                            buildMapScreen();
                        else
                            buildBonusScreen();

                        // buildMapScreen and buildBonusScreen do not set canNavigate themselves,
                        // so it is re-enabled here; the end-screen path leaves it false.
                        canNavigate = true;

                        break;

                    }

                    // Finalscreen
                    buildEndScreen();

                    break;

                case "set":

                    buildStartScreen();

                    break;

                case "bonus":

                    buildMapScreen();

                    canNavigate = true;

                    break;

                // Karte verlassen und Spielmusik beenden
                case "karte": {

                    buildStartScreen();

                    // Stopping the music service and clearing musicPlaying keeps onResume from
                    // starting the music again while the start screen is shown.
                    stopService(new Intent(this, MyMusikService.class));

                    musicPlaying = false;

                    break;
                }

                // Dialog zum Beenden des Levels
                case "spiel": {

                    // The dim layer is added before the dialog so it draws below it; the dim fades
                    // in over 200 ms and the dialog starts sliding as that fade ends. canNavigate
                    // stays false while the dialog is open.
                    FrameLayout dimLayout = createDimLayout();
                    FrameLayout dialogLayoutA = buildYesNoOverlay();

                    overlayLayout.addView(dimLayout);
                    overlayLayout.addView(dialogLayoutA);

                    fadeInView(dimLayout, 200, 0);
                    slideInY(dialogLayoutA, overlayOffset, 400, 200);

                    break;
                }

                // Dialog zum Schließen des Spiels
                case "start": {

                    // screenName becomes finish, which has no case here, so a later back press
                    // while this dialog is shown does nothing even if canNavigate is set again.
                    screenName = "finish";

                    FrameLayout dimLayout = createDimLayout();

                    // Same geometry as buildYesNoOverlay, but with the str_spiel_schliessen title
                    // and listener codes 6 for Nein and 7 for Ja.
                    int width = screenWidth;
                    int margin = width / 12;
                    int dialogWidth = width - margin - margin;
                    int rowHeight = (int) (dialogWidth / 5.44);
                    int dialogHeight = rowHeight * 3;

                    // Offset für das Slide-In
                    overlayOffset = (contentHeight - dialogHeight) / 2;

                    int buttonSize = rowHeight - rowHeight / 16 * 3;
                    int buttonY = SharedSteps.centeredStart(rowHeight, buttonSize, 2, rowHeight + rowHeight);
                    int buttonTextSize = (int) (buttonSize / 2.4);
                    int titleTextSize = dialogHeight / 8;

                    FrameLayout closeDialog = new FrameLayout(this);
                    closeDialog.setLayoutParams(new FrameLayout.LayoutParams(dialogWidth, dialogHeight));
                    closeDialog.setX((screenWidth - dialogWidth) / 2);
                    closeDialog.setY(dialogHeight * -1);

                    for (int row = 0; row < 3; row++) {

                        ImageView rowBackground = new ImageView(this);
                        SharedSteps.sizeImage(dialogWidth, rowHeight, rowBackground, R.drawable.box_rahmen_mittel);
                        rowBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                        rowBackground.setX(0);
                        rowBackground.setY(rowHeight * row);
                        closeDialog.addView(rowBackground);

                    }

                    TextView dialogTitle = new TextView(this);
                    dialogTitle.setText(SharedSteps.sizeText(dialogWidth, rowHeight, dialogTitle, false, this).getString(R.string.str_spiel_schliessen));
                    dialogTitle.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(dialogTitle, TypedValue.COMPLEX_UNIT_PX, titleTextSize, Gravity.CENTER, this), "fonts/TT Masters DEMO Black.otf"));
                    dialogTitle.setTextColor(getResources().getColor(R.color.col_text_weiss));
                    dialogTitle.setX(0);
                    dialogTitle.setY(0);
                    closeDialog.addView(dialogTitle);

                    // Button Nein
                    ImageView no = new ImageView(this);
                    SharedSteps.sizeImage(buttonSize, buttonSize, no, R.drawable.box_aus);
                    no.setScaleType(ImageView.ScaleType.FIT_XY);
                    no.setOnClickListener(new MenuClickListener(this, 6));
                    float noX = rowHeight;
                    no.setX(noX);
                    float buttonYF = buttonY;
                    TextView noText = SharedSteps.placeAndAdd(no, buttonYF, closeDialog, no, this);
                    noText.setText(SharedSteps.sizeText(buttonSize, buttonSize, noText, true, this).getString(R.string.str_nein));
                    float textSize = buttonTextSize;
                    noText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(noText, TypedValue.COMPLEX_UNIT_PX, textSize, Gravity.CENTER, this), "fonts/TT Masters DEMO Black.otf"));
                    noText.setTextColor(getResources().getColor(R.color.col_text_weiss));
                    noText.setX(noX);
                    noText.setY(buttonYF);
                    closeDialog.addView(noText);

                    // Button Ja
                    ImageView yes = new ImageView(this);
                    SharedSteps.sizeImage(buttonSize, buttonSize, yes, R.drawable.button_ja);
                    yes.setScaleType(ImageView.ScaleType.FIT_XY);
                    yes.setOnClickListener(new MenuClickListener(this, 7));
                    float yesX = dialogWidth - buttonSize - rowHeight;
                    yes.setX(yesX);
                    yes.setY(buttonYF);
                    closeDialog.addView(yes);

                    TextView yesText = new TextView(this);
                    yesText.setText(SharedSteps.sizeText(buttonSize, buttonSize, yesText, true, this).getString(R.string.str_ja));
                    yesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    yesText.setGravity(Gravity.CENTER);
                    yesText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/TT Masters DEMO Black.otf"));
                    yesText.setTextColor(getResources().getColor(R.color.col_text_weiss));
                    yesText.setX(yesX);
                    yesText.setY(buttonYF);
                    closeDialog.addView(yesText);

                    overlayLayout.addView(dimLayout);
                    overlayLayout.addView(closeDialog);

                    fadeInView(dimLayout, 200, 0);
                    slideInY(closeDialog, overlayOffset, 400, 200);

                    break;
                }

                // Datenschutzerklärung beenden
                case "datenschutz": {

                    // With dataProtectionAccepted true the back key closes the activity. Otherwise
                    // the back button that buildPrivacyScreen appended to rootLayout is removed as
                    // its last child, which holds as long as nothing was added to rootLayout after
                    // it, and the settings screen is rebuilt.
                    if (dataProtectionAccepted) {
                        finish();
                        break;
                    }

                    rootLayout.removeView(rootLayout.getChildAt(rootLayout.getChildCount() - 1));

                    backgroundImage.setImageResource(R.drawable.hintergrund_neonblau);

                    if (dataProtectionAccepted) {
                        buildStartScreen();
                        break;
                    }

                    buildSettingsScreen();

                    break;
                }

                default:
                    break;

            }

        }

    }

    /**
     * Order matters here: window features are requested before any content, the ad SDK and the
     * daily counter are set up next, then sizes and preferences are computed, and only after
     * super.onCreate and setContentView are the layers and the first screen built, since every
     * builder reads those values.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Anzeige im Vollbild-Modus
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Start.io init
        StartAppSDK.init(this, "YOUR_STARTIO_APP_ID", false);

        // Consent is recorded as not given, stamped with the current time, before the ad object is
        // created and an ad is loaded.
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                false);

        // Create a Start.io ad object
        startAppAd = new StartAppAd(this);

        // Cache an ad for future use
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);

        // Klickzähler auslesen
        updateDailyCounter(false);

        // Bei mehr als 4 Klicks Splash Ad deaktivieren
        if (clickCount > 4)
            StartAppAd.disableSplash();

        else
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.OCEAN)
                            .setAppName(getResources().getString(R.string.app_name))
                            .setLogo(R.mipmap.ic_launcher)
                            .setOrientation(SplashConfig.Orientation.PORTRAIT)
            );

        // Bildschirmgröße auslesen
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        DisplayMetrics outMetricsA = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetricsA);

        // screenWidth and screenHeight come from these metrics and feed every size computed below
        // and in the screen builders.
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        // Höhe der Navigationsleiste
        int barSize = isTablet() ? (int) (screenWidth * 0.15f) : (int) (screenWidth * 0.18f);

        startTime = 0L;
        delayMillis = 500;

        // Bonus zu Beginn jeder Stufe
        initialEasyBonus = 20;
        initialMediumBonus = 10;
        // deviderA starts at 5, the number of parts the status area is divided into for one tile;
        // the loop further down raises it while four tiles are wider than the screen.
        int deviderA = 5;
        initialHardBonus = 5;

        // Lade die Einstellungen
        loadPreferences();

        // Spielgrundlagen
        shuffledValues = new ArrayList<>();

        random = new Random();

        firstRun = true;

        // Navigiere frei
        canNavigate = true;

        // Musik im Hintergrund steuern
        musicPlaying = false;

        // Inhaltsbereich
        int barHeight = barSize / 3 + barSize;
        // The bottom bar is barSize plus a third of it: on a 1080 x 1920 phone barSize is 194,
        // barHeight 258 and contentHeight 1662, the height most screens are laid out in.
        contentHeight = screenHeight - barHeight;

        // Breite und Buttongrößen ermitteln
        int sideMargin = screenWidth / 22;
        // With 1080 px: sideMargin 49, width 982, buttonSizeB 306, cellSize 245, and freeHeight
        // 1662 - 306 - 245 - 982 = 129, so the loop below does not run.
        int width = screenWidth - sideMargin - sideMargin;
        contentWidth = width;
        buttonSizeB = (int) (width / 3.2);
        cellSize = width / 4;
        int freeHeight = contentHeight - buttonSizeB - cellSize - width;
        int marginDivider = 22;

        // Rand vergrößern, bis genug Höhe frei bleibt
        while (freeHeight < 90) {

            // Each pass lowers the divisor, which widens the side margin and shrinks contentWidth,
            // buttonSizeB and cellSize until at least 90 px of height remain, trading width for
            // height on short screens.
            marginDivider--;
            int margin = screenWidth / marginDivider;
            int reducedWidth = screenWidth - margin - margin;
            contentWidth = reducedWidth;
            buttonSizeB = (int) (reducedWidth / 3.2);
            cellSize = reducedWidth / 4;
            freeHeight = contentHeight - buttonSizeB - cellSize - reducedWidth;

        }

        // Apfelgröße für den Status-Bildschirm
        int rowSize = contentHeight / 12;
        // rowSize 138, areaHeight 1662 - 276 - 69 = 1317, tile 263; four tiles take 1052 px, which
        // fits in 1080, so appleSize stays 263. If four tiles were wider than the screen, the
        // divisor would grow from 6 upward until they fit.
        int areaHeight = contentHeight - rowSize - rowSize - rowSize / 2;
        int tile = areaHeight / 5;
        appleSize = tile;

        while (tile * 4 > screenWidth) {
            deviderA++;
            tile = areaHeight / deviderA;
            appleSize = tile;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rootLayout = (FrameLayout) findViewById(R.id.fram_grund);

        // Leiste unten
        View backgroundView = new FrameLayout(this);
        // The bar is built here but added to rootLayout last, after the screen and overlay layers,
        // so it draws over both.
        backgroundView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, barHeight));
        backgroundView.setX(0);
        backgroundView.setY(screenHeight - barHeight);
        backgroundView.setBackgroundResource(R.drawable.navigationsleiste);

        // Hintergrundbild
        backgroundImage = new ImageView(this);
        backgroundImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backgroundImage.setImageResource(R.drawable.hintergrund_neonblau);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.setX(0);
        backgroundImage.setY(0);
        // Layer order in rootLayout is background image, screenLayout, overlayLayout and bottom
        // bar; anything added later, such as the help dialog or the privacy back button, lands on
        // top of the bar.
        rootLayout.addView(backgroundImage);

        // Erstellt das Screen
        screenLayout = new FrameLayout(this);
        screenLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
        screenLayout.setX(0);
        screenLayout.setY(0);
        rootLayout.addView(screenLayout);

        // Erstellt das Overlay
        overlayLayout = new FrameLayout(this);
        overlayLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
        overlayLayout.setX(0);
        overlayLayout.setY(0);
        rootLayout.addView(overlayLayout);
        rootLayout.addView(backgroundView);

        // Datenschutzerklärung anzeigen
        if (dataProtectionAccepted)
            buildPrivacyScreen();
        else
            // Anfang mit Startscreen fortsetzen
            buildStartScreen();

    }

    @Override
    public final void onDestroy() {

        // Stopt die Musik
        stopService(new Intent(this, MyMusikService.class));

        super.onDestroy();

    }

    @Override
    public final void onPause() {

        // Saves before stopping the music, so state reaches storage even if the process ends while
        // paused; only the per-difficulty fields are written, so current* values reach storage
        // after storeCurrentProgress has copied them.
        savePreferences();

        // Stopt die Musik
        stopService(new Intent(this, MyMusikService.class));

        super.onPause();

    }

    @Override
    public final void onResume() {

        // At 1,000,000 apples or more, resuming shows the end screen again each time; below that,
        // the music service restarts only if it was playing and music is enabled.
        if (totalApples < 1000000) {
            if (musicPlaying && musicEnabled)
                startService(new Intent(this, MyMusikService.class));
        } else
            buildEndScreen();

        super.onResume();

    }

    // Alle Buttons für Spielstufen zurücksetzen
    public final void resetDifficultyButtons() {

        // Sets all three difficulty buttons to the off image; buildSettingsScreen calls it before
        // selectDifficultyButton sets one to on, and all three fields must already hold views from
        // that screen.
        difficultyEasyButton.setBackgroundResource(R.drawable.box_aus);
        difficultyMediumButton.setBackgroundResource(R.drawable.box_aus);
        difficultyHardButton.setBackgroundResource(R.drawable.box_aus);

    }

}
