/*
 * Handles every tap in the game screens by dispatching on an action code that is fixed when each
 * listener is created. Action 0 clears the screen layer and builds a new round: it lays out
 * sixteen number tiles, a back icon, a score bowl, a help counter and two sum fields around an "="
 * circle. While doing so it gives those views new listeners with codes 8 to 12, and the help
 * dialog built by code 10 hands out codes 3 and 4 in the same way. All game state lives in the
 * shared MainActivity, whose fields these branches read and write directly. Every action first
 * passes a debounce on startTime and delayMillis, and most also require canNavigate, which they
 * clear while busy. Animations end in a PostedUiTask posted on the main looper with its own code
 * after a fixed delay.
 */
package app.game;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.SharedSteps;

import com.startapp.sdk.adsbase.StartAppAd;

import de.ixvilio.royalapplegardenthegame.MainActivity;
import de.ixvilio.royalapplegardenthegame.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One instance is attached per view, and its action value picks the branch in onClick, so the same
 * class serves board tiles, header buttons, sum fields and dialog buttons.
 */
public final class BoardClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 13 have their own branch; any other value falls through to selectCheckbox.
     */
    public final int action;
    /**
     * Owner of all shared state (sums, counters, flags, layouts and the views that later taps
     * update); this listener keeps none of its own.
     */
    public final MainActivity activity;

    public BoardClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    /**
     * Resets the progress counters of all three difficulty tracks to their starting values, writes
     * and reads back preferences, then shows the start screen. A click that passes the debounce
     * while canNavigate is false does nothing except refresh startTime.
     */
    private void restart() {
        // ignore clicks that follow each other too quickly
        if (SystemClock.elapsedRealtime() - this.activity.startTime >= this.activity.delayMillis) {
            // The timestamp is taken before the canNavigate test, so even a click rejected as busy
            // starts a new debounce window.
            this.activity.startTime = SystemClock.elapsedRealtime();
            if (this.activity.canNavigate) {
                // Cleared for the whole reset so other guarded taps are ignored until the start
                // screen is built; it is set true again at the end.
                this.activity.canNavigate = false;
                this.activity.status = 0;
                this.activity.easyBonus = this.activity.initialEasyBonus;
                this.activity.mediumBonus = this.activity.initialMediumBonus;
                this.activity.hardBonus = this.activity.initialHardBonus;
                // All three levels go back to 1 and all apple counts to 0, while the bonus values
                // are copied from their initial fields rather than set to a constant.
                this.activity.easyLevel = 1;
                this.activity.mediumLevel = 1;
                this.activity.hardLevel = 1;
                this.activity.easyApples = 0;
                this.activity.mediumApples = 0;
                this.activity.hardApples = 0;
                // The reset fields are saved before loadPreferences runs and before
                // buildStartScreen draws from the activity state.
                this.activity.savePreferences();
                this.activity.loadPreferences();
                this.activity.buildStartScreen();
                this.activity.canNavigate = true;
            }
        }
    }

    /**
     * Runs for any unknown action code and makes the clicked view the framed field, clearing the
     * frame on secondSelector and setting firstRun to true. It works like case 11, except that it
     * ignores canNavigate and leaves the clicked view disabled.
     */
    private void selectCheckbox(View view) {
        if (SystemClock.elapsedRealtime() - this.activity.startTime >= this.activity.delayMillis) {
            this.activity.startTime = SystemClock.elapsedRealtime();
            // Disabling the view stops it from taking further clicks, because nothing here enables
            // it again.
            view.setEnabled(false);
            if (this.activity.soundEnabled) {
                this.activity.startBackgroundTask(R.raw.apfel_checkbox);
            }
            this.activity.secondSelector.setBackgroundResource(0);
            view.setBackgroundResource(R.drawable.fon_suchzahl_rahme);
            this.activity.firstRun = true;
        }
    }

    /**
     * Entry point for every tap; the switch below reads the fixed action code and returns from
     * each branch, so at most one branch runs per click.
     */
    @Override
    public final void onClick(View view) {
        int i = this.action;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                // Debounce shared by all branches: a tap counts only if at least delayMillis has
                // passed since the last accepted one, and an accepted tap moves startTime to now.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    if (mainActivity.canNavigate) {
                        mainActivity.canNavigate = false;
                        // generateRound runs before any tile is built because the tiles below read
                        // shuffledValues indices 0 to 15, and that list is cleared at the end of
                        // this branch.
                        mainActivity.generateRound();
                        if (mainActivity.soundEnabled) {
                            mainActivity.startBackgroundTask(R.raw.apfel_korb);
                        }
                        // Start-of-round state: bonusSum starts at 0, firstRun true makes the left
                        // field the one that receives values, and roundCounter 16 matches the tile
                        // count, which case 8 decrements.
                        mainActivity.bonusSum = 0;
                        mainActivity.firstRun = true;
                        mainActivity.roundCounter = 16;
                        int contentHeight = mainActivity.contentHeight;
                        int buttonSizeA = mainActivity.cellSize;
                        int buttonSizeB = mainActivity.buttonSizeB;
                        int contentWidth = mainActivity.contentWidth;
                        // Vertical slack left after the top button row, the sum bar and a square
                        // board as wide as the content is split into three gaps. Example:
                        // contentHeight 1600, cellSize 200, buttonSizeB 150 and contentWidth 1000
                        // give (1600-200-150-1000)/3 = 83.
                        int gap = (contentHeight - buttonSizeA - buttonSizeB - contentWidth) / 3;
                        // Three margins separate four tiles. With contentWidth 1000: itemMargin =
                        // 1000/43 = 23, boardWidth = 1000-69 = 931 and itemSize = 931/4 = 232, so
                        // a row spans 4*232+3*23 = 997.
                        int itemMargin = contentWidth / 43;
                        int boardWidth = contentWidth - itemMargin - itemMargin - itemMargin;
                        int itemSize = boardWidth / 4;
                        // Top edge of the bottom tile row, which the grid loop moves upward. With
                        // the example numbers: 69 + (200+83+150+83+931) - 232 = 1284.
                        int curY = itemMargin * 3 + (buttonSizeA + gap + buttonSizeB + gap + boardWidth) - itemSize;
                        int startX = (mainActivity.screenWidth - contentWidth) / 2;
                        // Header sizes follow from cellSize: with 200, unit 10, iconSize 100,
                        // scoreHeight 100+50 = 150 and scoreWidth (int)(150*1.67) = 250.
                        int unit = buttonSizeA / 20;
                        int iconSize = buttonSizeA / 2;
                        int scoreHeight = iconSize / 2 + iconSize;
                        double scoreHeightValue = scoreHeight;
                        int scoreWidth = (int) (scoreHeightValue * 1.67);
                        int fontSize = unit * 3;
                        // The help counter font is fontSize plus a half or a fifth of it, chosen
                        // by the digit count of currentLevel. With fontSize 30, that is 45 below
                        // five digits and 36 from five digits up.
                        int helpFontSize = (MainActivity.countDigits(mainActivity.currentLevel) < 5 ? fontSize / 2 : fontSize / 5) + fontSize;
                        int iconY = unit * 6;
                        int labelY = unit * 18;
                        int labelWidth = iconSize + iconSize;
                        // The sum bar is a fifth of the content width high, 200 for a width of
                        // 1000, and it holds the two fields and the "=" circle.
                        int barHeight = contentWidth / 5;
                        int circleTop = buttonSizeA + gap;
                        int circleSize = buttonSizeB;
                        int barY = SharedSteps.centeredStart(circleSize, barHeight, 2, circleTop);
                        int circleX = (mainActivity.screenWidth - circleSize) / 2;
                        // Each field is inset by a tenth of the bar height top and bottom:
                        // barPadding 20 gives fieldHeight 200-40 = 160.
                        int barPadding = barHeight / 10;
                        int fieldHeight = barHeight - barPadding - barPadding;
                        int spacing = contentWidth / 10;
                        int halfSpacing = spacing / 2;
                        // Width left for the two fields after the circle, two full spacings and
                        // one half spacing, shared equally. Example: (1000-150-100-100-50)/2 =
                        // 300.
                        int fieldWidth = (contentWidth - circleSize - spacing - spacing - halfSpacing) / 2;
                        int fieldY = barY + barPadding;
                        double fieldHeightValue = fieldHeight;
                        int maxDigits = mainActivity.maxDigitCount();
                        // The sum text is scaled to the field height: 160/1.8 truncates to 88 px.
                        int sumFontSize = (int) (fieldHeightValue / 1.8);
                        int tileFontSize;
                        // Tiles get a smaller font once the largest number has four or more
                        // digits, so it still fits. itemSize 232 gives (int)(232/2.4) = 96 below
                        // four digits and 232/3 = 77 from four up.
                        if (maxDigits < 4) {
                            double itemSizeValue = itemSize;
                            tileFontSize = (int) (itemSizeValue / 2.4);
                        } else {
                            tileFontSize = itemSize / 3;
                        }
                        // Full-screen container for the whole board; it replaces the contents of
                        // screenLayout only once every child is placed.
                        FrameLayout layout = new FrameLayout(mainActivity);
                        layout.setLayoutParams(new FrameLayout.LayoutParams(mainActivity.screenWidth, mainActivity.screenHeight));
                        layout.setX(0.0f);
                        layout.setY(0.0f);
                        // The three loops together create one badge for each of shuffledValues
                        // indices 0 to 15 with the same size and font. The list must hold at least
                        // sixteen values or get throws IndexOutOfBoundsException.
                        ArrayList<ScoreBadge> tiles = new ArrayList<>();
                        for (int idx = 0; idx < 5; idx++) {
                            tiles.add(new ScoreBadge(mainActivity, itemSize, ((Integer) mainActivity.shuffledValues.get(idx)).intValue(), tileFontSize));
                        }
                        for (int idx = 5; idx < 10; idx++) {
                            tiles.add(new ScoreBadge(mainActivity, itemSize, ((Integer) mainActivity.shuffledValues.get(idx)).intValue(), tileFontSize));
                        }
                        for (int idx = 10; idx < 16; idx++) {
                            tiles.add(new ScoreBadge(mainActivity, itemSize, ((Integer) mainActivity.shuffledValues.get(idx)).intValue(), tileFontSize));
                        }
                        // Shuffling the views decouples grid position from the order of
                        // shuffledValues, so the value at index 0 can land on any cell.
                        Collections.shuffle(tiles);
                        // lay the 16 tiles out in a 4x4 grid, bottom row first
                        int idx = 0;
                        // row only counts four passes. Each pass resets x to startX and then steps
                        // curY up by itemSize + itemMargin, so with the example numbers the rows
                        // sit at y 1284, 1029, 774 and 519.
                        for (int row = 4; row > 0; row--) {
                            int tempX = startX;
                            for (int col = 0; col < 4; col++) {
                                ScoreBadge roundTile = tiles.get(idx);
                                roundTile.setPosX(tempX);
                                roundTile.setPosY(curY);
                                // Each tile gets its own code-8 listener, which adds its value
                                // once and then marks it inactive.
                                roundTile.setOnClickListener(new BoardClickListener(mainActivity, 8));
                                layout.addView(roundTile);
                                // The next tile starts one tile width and one margin to the right:
                                // 40, 295, 550 and 805 when startX is 40.
                                tempX = tempX + itemSize + itemMargin;
                                idx++;
                            }
                            curY = curY - itemSize - itemMargin;
                        }
                        // Back icon at the top left, on the content's left edge; its code-9
                        // listener opens the yes/no overlay.
                        ImageView backImage = new ImageView(mainActivity);
                        SharedSteps.sizeImage(iconSize, iconSize, backImage, R.drawable.button_spiel_zurueck);
                        backImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        backImage.setOnClickListener(new BoardClickListener(mainActivity, 9));
                        float leftX = startX;
                        backImage.setX(leftX);
                        float iconTop = iconY;
                        // SharedSteps.placeAndAdd receives the icon, its top position and the
                        // board layout, and returns the TextView that is then set up as the
                        // caption under the icon at labelY.
                        TextView backLabel = SharedSteps.placeAndAdd(backImage, iconTop, layout, backImage, mainActivity);
                        backLabel.setText(SharedSteps.sizeText(labelWidth, -2, backLabel, false, mainActivity).getString(R.string.str_zurueck));
                        float fontSizeValue = fontSize;
                        backLabel.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(backLabel, TypedValue.COMPLEX_UNIT_PX, fontSizeValue, Gravity.CENTER_VERTICAL, mainActivity),
                                "fonts/TT Masters DEMO Black.otf"));
                        backLabel.setTextColor(mainActivity.getResources().getColor(R.color.col_text));
                        backLabel.setX(leftX);
                        float labelTop = labelY;
                        backLabel.setY(labelTop);
                        layout.addView(backLabel);
                        // The bowl is centred horizontally and starts fontSize below the top: y 30
                        // with height 150, so it spans 30 to 180 in the example.
                        ImageView bowlImage = new ImageView(mainActivity);
                        SharedSteps.sizeImage(scoreWidth, scoreHeight, bowlImage, R.drawable.schale);
                        bowlImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        bowlImage.setX((mainActivity.screenWidth - scoreWidth) / 2);
                        bowlImage.setY(fontSizeValue);
                        layout.addView(bowlImage);
                        // The bonus total sits in the lower half of the bowl. Its top is 150/2 +
                        // 30 = 105 and its height 75, so its bottom meets the bowl's bottom at
                        // 180.
                        int scoreTextHeight = scoreHeight / 2;
                        // The activity keeps a reference so tile taps can rewrite the bonus total
                        // without searching the layout.
                        mainActivity.titleText = new TextView(mainActivity);
                        mainActivity.titleText.setLayoutParams(new FrameLayout.LayoutParams(scoreWidth, scoreTextHeight));
                        mainActivity.titleText.setSingleLine(true);
                        SharedSteps.showNumber(new StringBuilder(""), mainActivity.bonusSum, mainActivity.titleText);
                        // Sizes are in pixels and the text is centred, the same way for the other
                        // labels.
                        mainActivity.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize / 2 + fontSize);
                        mainActivity.titleText.setGravity(Gravity.CENTER);
                        mainActivity.titleText.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                        mainActivity.titleText.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                        mainActivity.titleText.setX((mainActivity.screenWidth - scoreWidth) / 2);
                        mainActivity.titleText.setY(scoreTextHeight + fontSize);
                        layout.addView(mainActivity.titleText);
                        // Caption under the bowl, as wide as the bowl and on the same line as the
                        // back caption (labelTop).
                        TextView headerLabel = new TextView(mainActivity);
                        headerLabel.setText(SharedSteps.sizeText(scoreWidth, -2, headerLabel, true, mainActivity).getString(R.string.str_aepfel));
                        headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeValue);
                        headerLabel.setGravity(Gravity.CENTER);
                        headerLabel.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                        headerLabel.setTextColor(mainActivity.getResources().getColor(R.color.col_text));
                        headerLabel.setX((mainActivity.screenWidth - scoreWidth) / 2);
                        headerLabel.setY(labelTop);
                        layout.addView(headerLabel);
                        // The help counter shows helpCount on a box background and opens the help
                        // flow through code 10. It is kept on the activity so case 1 can update
                        // it.
                        mainActivity.labelText = new TextView(mainActivity);
                        mainActivity.labelText.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));
                        mainActivity.labelText.setBackgroundResource(R.drawable.box_aus);
                        mainActivity.labelText.setSingleLine(false);
                        SharedSteps.showNumber(new StringBuilder(""), mainActivity.helpCount, mainActivity.labelText);
                        mainActivity.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helpFontSize);
                        mainActivity.labelText.setGravity(Gravity.CENTER);
                        mainActivity.labelText.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                        mainActivity.labelText.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                        mainActivity.labelText.setOnClickListener(new BoardClickListener(mainActivity, 10));
                        // This mirrors the back icon: its right edge sits startX from the screen's
                        // right edge, just as the back icon's left edge sits startX from the left.
                        mainActivity.labelText.setX(mainActivity.screenWidth - startX - iconSize);
                        mainActivity.labelText.setY(iconTop);
                        layout.addView(mainActivity.labelText);
                        TextView lotosLabel = new TextView(mainActivity);
                        lotosLabel.setText(SharedSteps.sizeText(-2, -2, lotosLabel, false, mainActivity).getString(R.string.str_hilfe));
                        lotosLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeValue);
                        lotosLabel.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                        lotosLabel.setTextColor(mainActivity.getResources().getColor(R.color.col_text));
                        // right-align the label using its measured text width
                        String txt = lotosLabel.getText().toString();
                        Paint paint = lotosLabel.getPaint();
                        Rect r = new Rect();
                        paint.getTextBounds(txt, 0, txt.length(), r);
                        // Adding bounds.left counts the glyphs' left offset as well as their
                        // width, so the caption's right edge lands on screenWidth - startX, level
                        // with the help counter's right edge.
                        int textWidth = r.width() + r.left;
                        lotosLabel.setX(mainActivity.screenWidth - startX - textWidth);
                        lotosLabel.setY(labelTop);
                        layout.addView(lotosLabel);
                        // Background strip for the sum row, as wide as the content and barHeight
                        // tall at barY; the fields and circle are drawn over it.
                        ImageView gameBackground = new ImageView(mainActivity);
                        gameBackground.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, barHeight));
                        gameBackground.setBackgroundResource(R.drawable.leiste_summen);
                        gameBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                        gameBackground.setX((mainActivity.screenWidth - contentWidth) / 2);
                        gameBackground.setY(barY);
                        layout.addView(gameBackground);
                        // The left field starts framed because firstRun was just set true; its
                        // code-11 listener makes it the active side again later.
                        mainActivity.firstSelector = new ImageView(mainActivity);
                        mainActivity.firstSelector.setLayoutParams(new FrameLayout.LayoutParams(fieldWidth, fieldHeight));
                        mainActivity.firstSelector.setBackgroundResource(R.drawable.fon_suchzahl_rahme);
                        mainActivity.firstSelector.setScaleType(ImageView.ScaleType.FIT_XY);
                        mainActivity.firstSelector.setOnClickListener(new BoardClickListener(mainActivity, 11));
                        int fieldGap = halfSpacing / 2;
                        // The fields sit a quarter spacing away from the circle on either side.
                        // With screenWidth 1080: circleX = (1080-150)/2 = 465, fieldGap 25, the
                        // left field starts at 465-300-25 = 140 and the right at 465+150+25 = 640.
                        float leftFieldX = circleX - fieldWidth - fieldGap;
                        mainActivity.firstSelector.setX(leftFieldX);
                        float fieldTop = fieldY;
                        mainActivity.firstSelector.setY(fieldTop);
                        layout.addView(mainActivity.firstSelector);
                        // Shows playerSum over the left field at the same position and size, so
                        // the number is centred inside the frame.
                        mainActivity.subtitleText = new TextView(mainActivity);
                        mainActivity.subtitleText.setLayoutParams(new FrameLayout.LayoutParams(fieldWidth, fieldHeight));
                        mainActivity.subtitleText.setSingleLine(true);
                        SharedSteps.showNumber(new StringBuilder(""), mainActivity.playerSum, mainActivity.subtitleText);
                        float sumFontSizeValue = sumFontSize;
                        mainActivity.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sumFontSizeValue);
                        mainActivity.subtitleText.setGravity(Gravity.CENTER);
                        mainActivity.subtitleText.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                        mainActivity.subtitleText.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                        mainActivity.subtitleText.setX(leftFieldX);
                        mainActivity.subtitleText.setY(fieldTop);
                        layout.addView(mainActivity.subtitleText);
                        ImageView equalsImage = new ImageView(mainActivity);
                        SharedSteps.sizeImage(circleSize, circleSize, equalsImage, R.drawable.fon_kreis);
                        equalsImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        float circleLeft = circleX;
                        equalsImage.setX(circleLeft);
                        float circleTopValue = circleTop;
                        // As with the back caption, placeAndAdd supplies the TextView that becomes
                        // infoText. It is resized to the circle and shows a fixed "=".
                        mainActivity.infoText = SharedSteps.placeAndAdd(equalsImage, circleTopValue, layout, equalsImage, mainActivity);
                        mainActivity.infoText.setLayoutParams(new FrameLayout.LayoutParams(circleSize, circleSize));
                        mainActivity.infoText.setSingleLine(true);
                        mainActivity.infoText.setText("=");
                        mainActivity.infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sumFontSizeValue);
                        mainActivity.infoText.setGravity(Gravity.CENTER);
                        mainActivity.infoText.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                        mainActivity.infoText.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                        mainActivity.infoText.setX(circleLeft);
                        mainActivity.infoText.setY(circleTopValue);
                        layout.addView(mainActivity.infoText);
                        // The right field gets no background here, so only one frame is visible at
                        // the start; code 12 moves the frame to it.
                        mainActivity.secondSelector = new ImageView(mainActivity);
                        mainActivity.secondSelector.setLayoutParams(new FrameLayout.LayoutParams(fieldWidth, fieldHeight));
                        mainActivity.secondSelector.setScaleType(ImageView.ScaleType.FIT_XY);
                        mainActivity.secondSelector.setOnClickListener(new BoardClickListener(mainActivity, 12));
                        float rightFieldX = circleX + circleSize + fieldGap;
                        mainActivity.secondSelector.setX(rightFieldX);
                        mainActivity.secondSelector.setY(fieldTop);
                        layout.addView(mainActivity.secondSelector);
                        // Shows targetSum over the right field, the value that tile taps change
                        // while firstRun is false.
                        mainActivity.valueText = new TextView(mainActivity);
                        mainActivity.valueText.setLayoutParams(new FrameLayout.LayoutParams(fieldWidth, fieldHeight));
                        mainActivity.valueText.setSingleLine(true);
                        SharedSteps.showNumber(new StringBuilder(""), mainActivity.targetSum, mainActivity.valueText);
                        mainActivity.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sumFontSizeValue);
                        mainActivity.valueText.setGravity(Gravity.CENTER);
                        mainActivity.valueText.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                        mainActivity.valueText.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                        mainActivity.valueText.setX(rightFieldX);
                        mainActivity.valueText.setY(fieldTop);
                        layout.addView(mainActivity.valueText);
                        // This replaces the screen layer. titleText, labelText, subtitleText,
                        // valueText, infoText, firstSelector and secondSelector now refer to the
                        // views created above, so later taps update these.
                        mainActivity.screenLayout.removeAllViews();
                        mainActivity.screenLayout.addView(layout);
                        // Cleared only after every tile has taken its number, so a later round
                        // needs a new generateRound before case 0 can build tiles again.
                        mainActivity.shuffledValues.clear();
                        // Marks the game screen as current and then re-enables navigation, because
                        // the board is now interactive.
                        mainActivity.screenName = "spiel";
                        mainActivity.canNavigate = true;
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // A tap here applies a tile's value as part of the help flow. It requires the
                // clicked view to be a ScoreBadge, and the cast fails with ClassCastException
                // otherwise.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    // The dialog slides down to screenHeight over 450 ms, and follow-up task 21
                    // runs 500 ms later, after the slide has ended.
                    MainActivity.animateLayoutY(mainActivity.dialogLayout, mainActivity.screenHeight, 450);
                    new Handler(mainActivity.getMainLooper()).postDelayed(new androidx.activity.PostedUiTask(this, 21), 500L);
                    ScoreBadge selectedTile = (ScoreBadge) view;
                    // Each use costs one help. When the count reaches 0 or goes below, it is
                    // pinned at 0: from 1 it shows "0", and from 0 it would be -1 and is reset to
                    // 0.
                    mainActivity.helpCount--;
                    if (mainActivity.helpCount > 0) {
                        mainActivity.labelText.setText(mainActivity.helpCount + "");
                    } else {
                        mainActivity.helpCount = 0;
                        mainActivity.labelText.setText(mainActivity.helpCount + "");
                    }
                    // Same side selection as case 8: firstRun true adds to playerSum and the left
                    // text, false adds to targetSum and the right text. The updated view pulses.
                    if (mainActivity.firstRun) {
                        MainActivity.addToPlayerSum(mainActivity, selectedTile.getZahl());
                        mainActivity.subtitleText.setText(mainActivity.playerSum + "");
                        MainActivity.pulseView(mainActivity, mainActivity.subtitleText, 100, 0);
                    } else {
                        MainActivity.addToTargetSum(mainActivity, selectedTile.getZahl());
                        mainActivity.valueText.setText(mainActivity.targetSum + "");
                        MainActivity.pulseView(mainActivity, mainActivity.valueText, 100, 0);
                    }
                    if (mainActivity.soundEnabled) {
                        mainActivity.startBackgroundTask(R.raw.apfel_fall);
                    }
                    // The bonus grows by the tile's absolute value, so -7 adds 7.
                    // Integer.MIN_VALUE stays negative, because negating it overflows.
                    int value = selectedTile.getZahl();
                    if (value < 0) {
                        value *= -1;
                    }
                    MainActivity.addToBonusSum(mainActivity, value);
                    mainActivity.titleText.setText("" + mainActivity.bonusSum);
                    // Runs after both the side sum and the bonus are updated, so checkRound sees
                    // this tile's value in both.
                    MainActivity.checkRound(mainActivity);
                    return;
                }
                return;
            case 2:
                // This branch only closes dialogLayout. It slides it down over 500 ms and posts
                // task 22 after 600 ms, leaving 100 ms of slack after the animation.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    if (mainActivity.soundEnabled) {
                        mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                    }
                    MainActivity.animateLayoutY(mainActivity.dialogLayout, mainActivity.screenHeight, 500);
                    new Handler(mainActivity.getMainLooper()).postDelayed(new androidx.activity.PostedUiTask(this, 22), 600L);
                    return;
                }
                return;
            case 3:
                // This is the close sequence for an overlay built by case 9 or 10. Those branches
                // add the dim background first and the dialog second, which is why child 0 is
                // faded and child 1 is slid out.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    // The button is disabled at once so it cannot start the close sequence twice
                    // while the animations run.
                    view.setEnabled(false);
                    if (mainActivity.soundEnabled) {
                        mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                    }
                    FrameLayout background = (FrameLayout) mainActivity.overlayLayout.getChildAt(0);
                    MainActivity.animateLayoutY((FrameLayout) mainActivity.overlayLayout.getChildAt(1), mainActivity.screenHeight, 400);
                    // The background fade uses 200 and 400, and the slide uses 400 ms; task 23 is
                    // posted at 600 ms, after both have had time to end.
                    MainActivity.fadeOutView(mainActivity, background, 200, 400);
                    new Handler(mainActivity.getMainLooper()).postDelayed(new androidx.activity.PostedUiTask(this, 23), 600L);
                    return;
                }
                return;
            case 4:
                // This is the "yes" button of the help dialog. It swaps the dialog for a waiting
                // screen and requests a rewarded video.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    view.setEnabled(false);
                    // Navigation stays off while the ad loads; this branch itself never sets it
                    // back.
                    mainActivity.canNavigate = false;
                    if (mainActivity.soundEnabled) {
                        mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                    }
                    mainActivity.screenName = "dWarten";
                    // The help dialog and its background are removed and replaced by a dim layer
                    // at full opacity, so the board is hidden while waiting.
                    mainActivity.overlayLayout.removeAllViews();
                    View dimmLayout = mainActivity.createDimLayout();
                    dimmLayout.setAlpha(1.0f);
                    mainActivity.overlayLayout.addView(dimmLayout);
                    LinearLayout spinnerLayout = new LinearLayout(mainActivity);
                    // -1 in both directions is MATCH_PARENT, so the centred layout fills the
                    // overlay and gravity puts the spinner in the middle.
                    spinnerLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    spinnerLayout.setGravity(Gravity.CENTER);
                    ProgressBar spinner = new ProgressBar(mainActivity, null, android.R.attr.progressBarStyleLarge);
                    // The spinner's indeterminate drawable is tinted with a fixed colour through
                    // SRC_ATOP, which keeps its shape and replaces its colour.
                    spinner.getIndeterminateDrawable().setColorFilter(Color.parseColor("#DC143C"), PorterDuff.Mode.SRC_ATOP);
                    spinnerLayout.addView(spinner);
                    mainActivity.overlayLayout.addView(spinnerLayout);
                    // A new StartAppAd is created for each confirmation. InterstitialAdListener
                    // receives its video events, and RewardedAdListener gets the activity and this
                    // ad instance as the load callback.
                    StartAppAd interstitialAd = new StartAppAd(mainActivity);
                    interstitialAd.setVideoListener(new InterstitialAdListener(mainActivity));
                    interstitialAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new RewardedAdListener(mainActivity, interstitialAd));
                    return;
                }
                return;
            case 5:
                // Same close sequence as case 3: disable, slide out child 1, fade child 0, then
                // post task 24 after 600 ms.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    view.setEnabled(false);
                    if (mainActivity.soundEnabled) {
                        mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                    }
                    FrameLayout background = (FrameLayout) mainActivity.overlayLayout.getChildAt(0);
                    MainActivity.animateLayoutY((FrameLayout) mainActivity.overlayLayout.getChildAt(1), mainActivity.screenHeight, 400);
                    MainActivity.fadeOutView(mainActivity, background, 200, 400);
                    new Handler(mainActivity.getMainLooper()).postDelayed(new androidx.activity.PostedUiTask(this, 24), 600L);
                    return;
                }
                return;
            case 6:
                // Same close sequence as case 3, ending in task 25.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    view.setEnabled(false);
                    if (mainActivity.soundEnabled) {
                        mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                    }
                    FrameLayout background = (FrameLayout) mainActivity.overlayLayout.getChildAt(0);
                    MainActivity.animateLayoutY((FrameLayout) mainActivity.overlayLayout.getChildAt(1), mainActivity.screenHeight, 400);
                    MainActivity.fadeOutView(mainActivity, background, 200, 400);
                    new Handler(mainActivity.getMainLooper()).postDelayed(new androidx.activity.PostedUiTask(this, 25), 600L);
                    return;
                }
                return;
            case 7:
                // Same close sequence as case 3, ending in task 26.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    view.setEnabled(false);
                    if (mainActivity.soundEnabled) {
                        mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                    }
                    FrameLayout background = (FrameLayout) mainActivity.overlayLayout.getChildAt(0);
                    MainActivity.animateLayoutY((FrameLayout) mainActivity.overlayLayout.getChildAt(1), mainActivity.screenHeight, 400);
                    MainActivity.fadeOutView(mainActivity, background, 200, 400);
                    new Handler(mainActivity.getMainLooper()).postDelayed(new androidx.activity.PostedUiTask(this, 26), 600L);
                    return;
                }
                return;
            case 8:
                // Tile tap on the board. It counts only while canNavigate is true and the tile is
                // still active, and the tile is marked inactive at once so it adds its value just
                // once.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    if (mainActivity.canNavigate) {
                        ScoreBadge tile = (ScoreBadge) view;
                        if (tile.active) {
                            // This branch leaves canNavigate false on return, so every tap guarded
                            // by it is ignored until it is set true again.
                            mainActivity.canNavigate = false;
                            tile.active = false;
                            // firstRun chooses the side: true adds the value to playerSum (left
                            // field, firstSelector), and false adds it to targetSum (right field,
                            // secondSelector).
                            if (mainActivity.firstRun) {
                                MainActivity.addToPlayerSum(mainActivity, tile.getZahl());
                                mainActivity.subtitleText.setText(mainActivity.playerSum + "");
                                MainActivity.pulseView(mainActivity, mainActivity.subtitleText, 100, 0);
                            } else {
                                MainActivity.addToTargetSum(mainActivity, tile.getZahl());
                                mainActivity.valueText.setText(mainActivity.targetSum + "");
                                MainActivity.pulseView(mainActivity, mainActivity.valueText, 100, 0);
                            }
                            // roundCounter starts at 16 in case 0 and drops by one per accepted
                            // tile, so it holds the number of tiles not yet taken.
                            mainActivity.roundCounter--;
                            // dropView is given the tile after the sum has changed, and the fall
                            // sound plays alongside it.
                            MainActivity.dropView(mainActivity, tile);
                            if (mainActivity.soundEnabled) {
                                mainActivity.startBackgroundTask(R.raw.apfel_fall);
                            }
                            // As in case 1, the bonus adds the absolute value: a tile of -12
                            // raises bonusSum by 12.
                            int value = tile.getZahl();
                            if (value < 0) {
                                value *= -1;
                            }
                            MainActivity.addToBonusSum(mainActivity, value);
                            mainActivity.titleText.setText("" + mainActivity.bonusSum);
                            MainActivity.checkRound(mainActivity);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 9:
                // Back icon: it dims the board and shows the yes/no overlay built by
                // buildYesNoOverlay.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    if (mainActivity.canNavigate) {
                        mainActivity.canNavigate = false;
                        if (mainActivity.soundEnabled) {
                            mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                        }
                        FrameLayout background = mainActivity.createDimLayout();
                        FrameLayout dialog = mainActivity.buildYesNoOverlay();
                        // The background is added first and the dialog second. The close branches
                        // rely on this order when they treat child 0 as the background and child 1
                        // as the dialog.
                        mainActivity.overlayLayout.addView(background);
                        mainActivity.overlayLayout.addView(dialog);
                        // The background fades in over 200 ms right away, and the dialog slides to
                        // overlayOffset over 400 ms after a 200 ms delay. canNavigate stays false
                        // while the overlay is shown.
                        MainActivity.fadeInView(background, 200, 0);
                        MainActivity.slideInY(dialog, mainActivity.overlayOffset, 400, 200);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                // Help counter tap. With more than four helps left, buildHelpDialog takes over and
                // this branch returns. Otherwise it builds its own five-row dialog offering a
                // video.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    if (mainActivity.canNavigate) {
                        mainActivity.canNavigate = false;
                        if (mainActivity.soundEnabled) {
                            mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                        }
                        if (mainActivity.helpCount > 4) {
                            MainActivity.buildHelpDialog(mainActivity);
                            return;
                        }
                        mainActivity.canNavigate = false;
                        FrameLayout background = mainActivity.createDimLayout();
                        int screenWidth = mainActivity.screenWidth;
                        int offsetX = screenWidth / 12;
                        int itemWidth = screenWidth - offsetX - offsetX;
                        double itemWidthValue = itemWidth;
                        // All dialog sizes follow from the screen width. With 1080: offsetX 90,
                        // itemWidth 900, questionHeight (int)(900/5.44) = 165, dialogHeight 825,
                        // iconWidth (int)(900/1.29) = 697 and iconHeight (int)(697/5.81) = 119.
                        int questionHeight = (int) (itemWidthValue / 5.44);
                        int dialogHeight = questionHeight * 5;
                        int iconWidth = (int) (itemWidthValue / 1.29);
                        double iconWidthValue = iconWidth;
                        int iconHeight = (int) (iconWidthValue / 5.81);
                        // overlayOffset is the y value that centres the dialog in the content
                        // height, for example (1600-825)/2 = 387; slideInY later moves the dialog
                        // there.
                        mainActivity.overlayOffset = (mainActivity.contentHeight - dialogHeight) / 2;
                        int rowHeight = questionHeight / 16;
                        // The buttons are three sixteenths of a row smaller than the row:
                        // rowHeight 165/16 = 10, so buttonSize 165-30 = 135 and the button font is
                        // (int)(135/2.4) = 56.
                        int buttonSize = questionHeight - rowHeight * 3;
                        int btnTop = SharedSteps.centeredStart(questionHeight, buttonSize, 2, questionHeight * 4);
                        double buttonSizeValue = buttonSize;
                        int buttonFontSize = (int) (buttonSizeValue / 2.4);
                        int headerFontSize = dialogHeight / 12;
                        // The body font is dialogHeight/14 in integer division, scaled by 0.8:
                        // 825/14 = 58, then 46.4, truncated to 46.
                        int bodyFontSize = (int) (dialogHeight / 14 * 0.8f);
                        // the dialog starts above the screen and slides in
                        FrameLayout dialog = new FrameLayout(mainActivity);
                        dialog.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, dialogHeight));
                        dialog.setX((mainActivity.screenWidth - itemWidth) / 2);
                        dialog.setY(dialogHeight * -1);
                        // Five row backgrounds are stacked at y 0, 165, 330, 495 and 660, filling
                        // the 825 px dialog exactly.
                        for (int row = 0; row < 5; row++) {
                            ImageView section = new ImageView(mainActivity);
                            SharedSteps.sizeImage(itemWidth, questionHeight, section, R.drawable.box_zeile);
                            section.setScaleType(ImageView.ScaleType.FIT_XY);
                            section.setX(0.0f);
                            section.setY(questionHeight * row);
                            dialog.addView(section);
                        }
                        TextView titleText = new TextView(mainActivity);
                        titleText.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, questionHeight));
                        titleText.setSingleLine(false);
                        // The title text depends on helpCount: any remaining help shows one
                        // warning string, and none left shows the other.
                        if (mainActivity.helpCount > 0) {
                            titleText.setText(mainActivity.getResources().getString(R.string.str_hilfewarnung));
                        } else {
                            titleText.setText(mainActivity.getResources().getString(R.string.str_hilfealle));
                        }
                        titleText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(titleText, TypedValue.COMPLEX_UNIT_PX, headerFontSize, Gravity.CENTER, mainActivity),
                                "fonts/TT Masters DEMO Black.otf"));
                        titleText.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                        titleText.setX(0.0f);
                        titleText.setY(0.0f);
                        dialog.addView(titleText);
                        ImageView questionIcon = new ImageView(mainActivity);
                        SharedSteps.sizeImage(iconWidth, iconHeight, questionIcon, R.drawable.symbol_frage);
                        questionIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The icons are centred horizontally: (900-697)/2 = 101. Each is centred
                        // vertically in its row: (165-119)/2 = 23, so the question icon sits at y
                        // 188 in the second row.
                        float iconX = (itemWidth - iconWidth) / 2;
                        questionIcon.setX(iconX);
                        int iconY = (questionHeight - iconHeight) / 2;
                        questionIcon.setY(questionHeight + iconY);
                        dialog.addView(questionIcon);
                        ImageView cameraIcon = new ImageView(mainActivity);
                        SharedSteps.sizeImage(iconWidth, iconHeight, cameraIcon, R.drawable.symbol_video);
                        cameraIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                        cameraIcon.setX(iconX);
                        // The video icon goes in the third row at y 330+23 = 353, and placeAndAdd
                        // returns the TextView used for the video text.
                        TextView cameraText = SharedSteps.placeAndAdd(cameraIcon, questionHeight + questionHeight + iconY, dialog, cameraIcon, mainActivity);
                        // The video text spans the fourth row at y 495. It is itemWidth minus ten
                        // row units wide (800) and starts five units in (50), which leaves equal
                        // 50 px margins.
                        cameraText.setLayoutParams(new FrameLayout.LayoutParams(itemWidth - rowHeight * 10, questionHeight));
                        cameraText.setSingleLine(false);
                        cameraText.setText(mainActivity.getResources().getString(R.string.str_video));
                        cameraText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(cameraText, TypedValue.COMPLEX_UNIT_PX, bodyFontSize, Gravity.CENTER, mainActivity),
                                "fonts/TT Masters DEMO Black.otf"));
                        cameraText.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                        cameraText.setX(rowHeight * 5);
                        cameraText.setY(questionHeight * 3);
                        dialog.addView(cameraText);
                        TextView decline = new TextView(mainActivity);
                        decline.setLayoutParams(new FrameLayout.LayoutParams(buttonSize, buttonSize));
                        decline.setBackgroundResource(R.drawable.box_aus);
                        decline.setSingleLine(true);
                        decline.setText(mainActivity.getResources().getString(R.string.str_nein));
                        float buttonFontSizeValue = buttonFontSize;
                        decline.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(decline, TypedValue.COMPLEX_UNIT_PX, buttonFontSizeValue, Gravity.CENTER, mainActivity),
                                "fonts/TT Masters DEMO Black.otf"));
                        decline.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                        // "No" sits one row height from the left edge and closes the dialog
                        // through code 3.
                        decline.setOnClickListener(new BoardClickListener(mainActivity, 3));
                        decline.setX(questionHeight);
                        float buttonTop = btnTop;
                        decline.setY(buttonTop);
                        dialog.addView(decline);
                        TextView confirm = new TextView(mainActivity);
                        confirm.setLayoutParams(new FrameLayout.LayoutParams(buttonSize, buttonSize));
                        confirm.setBackgroundResource(R.drawable.button_ja);
                        confirm.setSingleLine(true);
                        confirm.setText(mainActivity.getResources().getString(R.string.str_ja));
                        confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFontSizeValue);
                        confirm.setGravity(Gravity.CENTER);
                        confirm.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                        confirm.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                        confirm.setOnClickListener(new BoardClickListener(mainActivity, 4));
                        // "Yes" mirrors "No": 900-135-165 = 600, so its right edge is one row
                        // height from the dialog's right edge. Both buttons share btnTop in the
                        // fifth row, and "Yes" starts the video flow through code 4.
                        confirm.setX(itemWidth - buttonSize - questionHeight);
                        confirm.setY(buttonTop);
                        dialog.addView(confirm);
                        // The same background-then-dialog order as case 9, which the close cases 3
                        // and 5 to 7 depend on.
                        mainActivity.overlayLayout.addView(background);
                        mainActivity.overlayLayout.addView(dialog);
                        MainActivity.fadeInView(background, 200, 0);
                        MainActivity.slideInY(dialog, mainActivity.overlayOffset, 400, 200);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                // The left sum field becomes the target for tile values. The frame moves to it,
                // firstRun is set true and navigation is re-enabled right away.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    if (mainActivity.canNavigate) {
                        mainActivity.canNavigate = false;
                        if (mainActivity.soundEnabled) {
                            mainActivity.startBackgroundTask(R.raw.apfel_checkbox);
                        }
                        // Passing 0 removes the other field's background, so only one field is
                        // ever framed after this branch.
                        mainActivity.secondSelector.setBackgroundResource(0);
                        view.setBackgroundResource(R.drawable.fon_suchzahl_rahme);
                        mainActivity.firstRun = true;
                        mainActivity.canNavigate = true;
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // Mirror of case 11 for the right field: the frame moves to it and firstRun
                // becomes false, so taps add to targetSum.
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    if (mainActivity.canNavigate) {
                        mainActivity.canNavigate = false;
                        if (mainActivity.soundEnabled) {
                            mainActivity.startBackgroundTask(R.raw.apfel_checkbox);
                        }
                        mainActivity.firstSelector.setBackgroundResource(0);
                        view.setBackgroundResource(R.drawable.fon_suchzahl_rahme);
                        mainActivity.firstRun = false;
                        mainActivity.canNavigate = true;
                        return;
                    }
                    return;
                }
                return;
            case 13:
                // The restart work, including its own debounce and canNavigate check, lives in
                // restart().
                restart();
                return;
            default:
                // Every code not listed above, from 14 up or negative, uses the same framing as
                // case 11 through selectCheckbox.
                selectCheckbox(view);
                return;
        }
    }
}
