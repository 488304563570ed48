/*
 * Runnable whose mode picks one step of the game flow on MainActivity. Mode 0 handles a won level:
 * it updates level, apples and bonus, saves progress, shows the win overlay and posts a
 * RoundEndTask 2.4 s later. That task gets mode 0 when the rank rises and mode 1 otherwise. Mode 1
 * handles a loss: it builds and slides in a loss panel and posts RoundEndTask mode 2 after 1.4 s.
 * Mode 2 swaps the overlay for a help panel with a close button. Mode 3 waits seven seconds and
 * then hands helpRewardTask to the UI thread, and any other mode only re-enables navigation.
 */
package app.game;

import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.SharedSteps;

import de.ixvilio.royalapplegardenthegame.MainActivity;
import de.ixvilio.royalapplegardenthegame.R;

import java.util.concurrent.TimeUnit;

public final class GameStepTask implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public GameStepTask(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0: {
                mainActivity.currentLevel++;
                mainActivity.currentApples += mainActivity.bonusSum;
                // The bonus counts down by one per won level and never goes below zero; at 0 it
                // stays 0.
                int bonus = mainActivity.currentBonus;
                if (bonus > 0) {
                    mainActivity.currentBonus = bonus - 1;
                }
                mainActivity.storeCurrentProgress();
                if (mainActivity.soundEnabled) {
                    mainActivity.startBackgroundTask(R.raw.apfel_gewonnen_zwei);
                }
                // The dim layer is added before the overlay, so the overlay draws on top of it.
                FrameLayout dimLayout = mainActivity.createDimLayout();
                FrameLayout winOverlay = mainActivity.buildWinOverlay();
                mainActivity.overlayLayout.addView(dimLayout);
                mainActivity.overlayLayout.addView(winOverlay);
                MainActivity.fadeInView(dimLayout, 200, 0);
                MainActivity.slideInY(winOverlay, mainActivity.overlayOffset, 400, 200);
                // rank reached by the total number of apples
                int totalApples = mainActivity.totalApples;
                // The thresholds climb from 5000 to 1000000 apples. For example, 12000 apples is
                // below 20000 but not below 10000, giving rank 2, and 1000000 or more gives rank
                // 9. This method adds to currentApples, not totalApples.
                int rank = totalApples < 5000 ? 0 : totalApples < 10000 ? 1 : totalApples < 20000 ? 2 : totalApples < 50000 ? 3 : totalApples < 100000 ? 4 : totalApples < 200000 ? 5 : totalApples < 400000 ? 6 : totalApples < 700000 ? 7 : totalApples < 1000000 ? 8 : 9;
                int status = mainActivity.status;
                // Status rises by at most one per win even when the rank is several steps ahead:
                // status 0 with rank 3 becomes 1, and later wins can raise it further.
                // RoundEndTask mode 0 shows the status screen, and mode 1 moves on without it.
                if (!(rank > status)) {
                    new Handler(mainActivity.getMainLooper()).postDelayed(new RoundEndTask(mainActivity, winOverlay, dimLayout, 1), 2400L);
                    return;
                } else {
                    mainActivity.status = status + 1;
                    new Handler(mainActivity.getMainLooper()).postDelayed(new RoundEndTask(mainActivity, winOverlay, dimLayout, 0), 2400L);
                    return;
                }
            }
            case 1: {
                // A bonus that is already used up stays at 0. Otherwise it is refilled to the
                // starting value for the difficulty, and any difficulty other than the two named
                // strings gets the hard value.
                if (mainActivity.currentBonus > 0) {
                    if (mainActivity.difficulty.equals("leicht")) {
                        mainActivity.currentBonus = mainActivity.initialEasyBonus;
                    } else if (mainActivity.difficulty.equals("mittel")) {
                        mainActivity.currentBonus = mainActivity.initialMediumBonus;
                    } else {
                        mainActivity.currentBonus = mainActivity.initialHardBonus;
                    }
                }
                if (mainActivity.soundEnabled) {
                    mainActivity.startBackgroundTask(R.raw.apfel_verloren);
                }
                FrameLayout dimLayout = mainActivity.createDimLayout();
                int screenWidth = mainActivity.screenWidth;
                // Panel geometry comes from the screen width. For 1080 px the margin is 90 and the
                // panel is 900 wide; rows are (int)(900 / 5.44) = 165 high, so the panel is 495
                // high.
                int margin = screenWidth / 12;
                int panelWidth = (screenWidth - margin) - margin;
                int rowHeight = (int) (panelWidth / 5.44d);
                int panelHeight = rowHeight * 3;
                // overlayOffset is shared activity state, equal to the top that centres a
                // panelHeight-tall view in contentHeight. It is passed to slideInY here, and the
                // win path reads the same field.
                mainActivity.overlayOffset = (mainActivity.contentHeight - panelHeight) / 2;
                int badgeHeight = panelHeight / 2;
                // With panelHeight 495 the badge is 247 high and (int)(247 * 1.13) = 279 wide,
                // centred horizontally on the panel.
                int badgeWidth = (int) (badgeHeight * 1.13d);
                int textSize = panelHeight / 7;
                FrameLayout panel = new FrameLayout(mainActivity);
                panel.setLayoutParams(new FrameLayout.LayoutParams(panelWidth, panelHeight));
                panel.setX(margin);
                // starts above the screen and slides in
                panel.setY(panelHeight * -1);
                for (int row = 0; row < 3; row++) {
                    ImageView rowView = new ImageView(mainActivity);
                    SharedSteps.sizeImage(panelWidth, rowHeight, rowView, R.drawable.box_zeile);
                    rowView.setScaleType(ImageView.ScaleType.FIT_XY);
                    rowView.setX(0.0f);
                    rowView.setY(rowHeight * row);
                    panel.addView(rowView);
                }
                ImageView badge = new ImageView(mainActivity);
                SharedSteps.sizeImage(badgeWidth, badgeHeight, badge, R.drawable.abzeichen_verloren);
                badge.setScaleType(ImageView.ScaleType.FIT_XY);
                badge.setX((panelWidth - badgeWidth) / 2);
                TextView textView = SharedSteps.placeAndAdd(badge, rowHeight / 4, panel, badge, mainActivity);
                textView.setText(SharedSteps.sizeText(panelWidth, rowHeight, textView, true, mainActivity).getString(R.string.str_verloren));
                textView.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(textView, TypedValue.COMPLEX_UNIT_PX, textSize, Gravity.CENTER, mainActivity),
                        "fonts/TT Masters DEMO Black.otf"));
                textView.setTextColor(mainActivity.getResources().getColor(R.color.col_text));
                textView.setX(0.0f);
                // The text sits in the third row, two row heights down.
                textView.setY(rowHeight + rowHeight);
                panel.addView(textView);
                mainActivity.overlayLayout.addView(dimLayout);
                mainActivity.overlayLayout.addView(panel);
                MainActivity.fadeInView(dimLayout, 200, 0);
                MainActivity.slideInY(panel, mainActivity.overlayOffset, 400, 200);
                // The loss panel stays up for 1.4 s before RoundEndTask mode 2 removes it, shorter
                // than the 2.4 s the win overlay gets.
                new Handler(mainActivity.getMainLooper()).postDelayed(new RoundEndTask(mainActivity, panel, dimLayout, 2), 1400L);
                return;
            }
            case 2: {
                // Anything still in the overlay is removed first, and the new dim layer starts
                // fully opaque instead of fading in.
                mainActivity.overlayLayout.removeAllViews();
                View dimView = mainActivity.createDimLayout();
                dimView.setAlpha(1.0f);
                mainActivity.overlayLayout.addView(dimView);
                ViewGroup overlay = mainActivity.overlayLayout;
                int screenWidth = mainActivity.screenWidth;
                int margin = screenWidth / 12;
                int panelWidth = (screenWidth - margin) - margin;
                int rowHeight = (int) (panelWidth / 5.44d);
                int panelHeight = rowHeight * 3;
                mainActivity.overlayOffset = (mainActivity.contentHeight - panelHeight) / 2;
                // Integer division happens before the multiplication: rowHeight 165 gives 165 / 16
                // = 10, times 3 = 30, so the button is 135 px square.
                int buttonSize = rowHeight - rowHeight / 16 * 3;
                int buttonY = SharedSteps.centeredStart(rowHeight, buttonSize, 2, rowHeight + rowHeight);
                // For rowHeight 165 each ornament half is (int)(165 * 1.17) = 193 wide, giving a
                // 386 px header centred in the top row.
                int halfHeaderWidth = (int) (rowHeight * 1.17d);
                int headerWidth = halfHeaderWidth + halfHeaderWidth;
                int textSize = panelHeight / 8;
                FrameLayout panel = new FrameLayout(mainActivity);
                panel.setLayoutParams(new FrameLayout.LayoutParams(panelWidth, panelHeight));
                // Unlike the loss panel, this panel is placed straight at the centre with no slide
                // animation; its x equals the margin computed above.
                panel.setX((mainActivity.screenWidth - panelWidth) / 2);
                panel.setY((mainActivity.contentHeight - panelHeight) / 2);
                for (int row = 0; row < 3; row++) {
                    ImageView rowView = new ImageView(mainActivity);
                    SharedSteps.sizeImage(panelWidth, rowHeight, rowView, R.drawable.box_zeile);
                    rowView.setScaleType(ImageView.ScaleType.FIT_XY);
                    rowView.setX(0.0f);
                    rowView.setY(rowHeight * row);
                    panel.addView(rowView);
                }
                FrameLayout header = new FrameLayout(mainActivity);
                header.setLayoutParams(new FrameLayout.LayoutParams(headerWidth, rowHeight));
                header.setX((panelWidth - headerWidth) / 2);
                header.setY(0.0f);
                ImageView leftHeader = new ImageView(mainActivity);
                SharedSteps.sizeImage(halfHeaderWidth, rowHeight, leftHeader, R.drawable.ornament);
                leftHeader.setScaleType(ImageView.ScaleType.FIT_XY);
                leftHeader.setX(0.0f);
                leftHeader.setY(0.0f);
                header.addView(leftHeader);
                // mirrored copy forms the right half
                ImageView rightHeader = new ImageView(mainActivity);
                SharedSteps.sizeImage(halfHeaderWidth, rowHeight, rightHeader, R.drawable.ornament);
                rightHeader.setScaleType(ImageView.ScaleType.FIT_XY);
                rightHeader.setScaleX(-1.0f);
                rightHeader.setX(halfHeaderWidth);
                rightHeader.setY(0.0f);
                header.addView(rightHeader);
                panel.addView(header);
                TextView hintText = new TextView(mainActivity);
                hintText.setText(SharedSteps.sizeText(panelWidth, rowHeight, hintText, false, mainActivity).getString(R.string.str_hilfeplus));
                hintText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(hintText, TypedValue.COMPLEX_UNIT_PX, textSize, Gravity.CENTER, mainActivity),
                        "fonts/TT Masters DEMO Black.otf"));
                hintText.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                hintText.setX(0.0f);
                // The hint text fills the middle row.
                hintText.setY(rowHeight);
                panel.addView(hintText);
                ImageView continueButton = new ImageView(mainActivity);
                SharedSteps.sizeImage(buttonSize, buttonSize, continueButton, R.drawable.button_schliessen);
                continueButton.setScaleType(ImageView.ScaleType.FIT_XY);
                continueButton.setOnClickListener(new BoardClickListener(mainActivity, 6));
                continueButton.setX((panelWidth - buttonSize) / 2);
                continueButton.setY(buttonY);
                panel.addView(continueButton);
                overlay.addView(panel);
                // Navigation is re-enabled as soon as the help panel is shown.
                mainActivity.canNavigate = true;
                return;
            }
            case 3:
                try {
                    // The sleep blocks whichever thread runs this mode for seven seconds, so this
                    // mode must not run on the main thread; the UI work goes back through
                    // runOnUiThread.
                    TimeUnit.SECONDS.sleep(7L);
                    mainActivity.runOnUiThread(mainActivity.helpRewardTask);
                    return;
                } catch (InterruptedException e) {
                    // If interrupted, the help reward panel is never shown.
                    return;
                }
            default:
                // Unrecognised modes only re-enable navigation.
                mainActivity.canNavigate = true;
                return;
        }
    }
}
