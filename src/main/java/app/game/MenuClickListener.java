/*
 * Turns taps on menu buttons into screen changes, overlay panels, sound and music toggles,
 * difficulty choices and outside links. Each button gets its own listener instance with an integer
 * action id. onClick switches on that id, and id 28 and every unmatched id go to two private
 * methods that build the stats and bonus panels in code. All actions read and write state on the
 * shared MainActivity, above all startTime with delayMillis as a tap debounce and canNavigate as a
 * lock held during transitions. Panels add a dim layer at overlay child 0 and the panel at child
 * 1; the close actions read both by those indices, animate them away and post a follow-up
 * PostedUiTask.
 */
package app.game;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.SharedSteps;
import androidx.activity.PostedUiTask;

import de.ixvilio.royalapplegardenthegame.MainActivity;
import de.ixvilio.royalapplegardenthegame.MyMusikService;
import de.ixvilio.royalapplegardenthegame.R;

/**
 * Beyond its two final fields an instance holds no state. All mutable state lives on the activity,
 * so separate button listeners share one debounce clock and one navigation lock.
 */
public final class MenuClickListener implements View.OnClickListener
{
  /**
   * Holds the screen sizes, flags, counters and layouts that every branch reads and changes, and
   * is the Context for every view built here.
   */
  public final MainActivity activity;

  /**
   * Selects the branch in onClick. Ids 0 to 27 have their own cases, 28 opens the stats panel, and
   * every other value, negative ones included, goes to the bonus panel path.
   */
  public final int actionId;

  /**
   * The panels built in this class create fresh instances for their close buttons, with ids 0 for
   * stats, 4 for info and 5 for bonus.
   */
  public MenuClickListener(MainActivity activity, int actionId)
  {
    this.actionId = actionId;
    this.activity = activity;
  }

  /**
   * Builds a six-row panel over a dimmed background and slides it in from above the screen. The
   * rows hold the status icon and title, the total apples, and level and apple counts for three
   * difficulties. Its close button uses action 0.
   */
  private void showStatsPanel()
  {
    // This is the debounce: a tap within delayMillis of the last accepted tap on any listener is
    // dropped. For example, with delayMillis 500 and the last accepted tap at 10000 ms, a tap at
    // 10300 ms returns here.
    if (SystemClock.elapsedRealtime() - activity.startTime < activity.delayMillis)
      return;

    // The clock restarts before the lock is checked. A tap refused because canNavigate is false
    // therefore still pushes the next allowed tap back by delayMillis.
    activity.startTime = SystemClock.elapsedRealtime();
    if (!activity.canNavigate)
      return;

    // Takes the navigation lock. Nothing in this method releases it, so it stays false while the
    // panel is open.
    activity.canNavigate = false;
    // Emptying the overlay first makes the dim layer and panel added at the end land at child
    // indices 0 and 1, which action 0 casts and animates when closing.
    activity.clearOverlay();

    if (activity.soundEnabled)
      activity.startBackgroundTask(R.raw.apfel_info);

    FrameLayout dimLayout = activity.createDimLayout();
    int screenWidth = activity.screenWidth;
    // Worked case for a 1080 px wide screen: margin 120, panel 840 wide, row 840 / 5.44 = 154.4
    // truncated to 154, and six rows give a panel 924 tall.
    int marginValue = screenWidth / 9;
    int statsPanelWidth = screenWidth - marginValue - marginValue;

    double panelWidthValue = statsPanelWidth;

    // Row height comes from the panel width, so the whole panel scales with screen width rather
    // than height.
    int statsRowSpacing = (int) (panelWidthValue / 5.44);
    int statsPanelHeight = statsRowSpacing * 6;
    // This is the y the panel slides to, centred in contentHeight. With contentHeight 1800 and a
    // 924 px panel it is (1800 - 924) / 2 = 438. It turns negative when the panel is taller than
    // the content area.
    activity.overlayOffset = (activity.contentHeight - statsPanelHeight) / 2;

    // From a 154 px row: small spacing 154 / 12 = 12, padding 154 / 20 = 7, icon 154 - 14 = 140
    // square, close button 154 - 36 = 118 square.
    int statsSmallSpacing = statsRowSpacing / 12;
    int statsPadding = statsRowSpacing / 20;
    int statsIconSize = statsRowSpacing - statsPadding - statsPadding;
    int closeButtonSize = statsRowSpacing - statsSmallSpacing * 3;
    // The last argument is the top of the sixth row, five row heights down, so the close button's
    // y is worked out inside that row.
    int closeButtonY = SharedSteps.centeredStart(statsRowSpacing, closeButtonSize, 2, statsRowSpacing * 5);

    // Content rows start one margin in from the panel's left edge, so one margin comes off the
    // width: 840 - 120 = 720.
    int statsRowWidth = statsPanelWidth - marginValue;
    // This is the room left for the status title beside the icon: 720 - 120 - 140 - 12 = 448 in
    // the worked case.
    int statsTextWidth = statsRowWidth - marginValue - statsIconSize - statsSmallSpacing;
    // Each difficulty section splits one row into two half-rows, a heading and a level and apples
    // line, each 77 px high for a 154 px row.
    int statsHalfRow = statsRowSpacing / 2;
    // -2 is the Android WRAP_CONTENT constant. The label and value views in the horizontal rows
    // therefore size to their text and sit directly side by side.
    int statParamsFrameWidth = -2;

    double frameHeightValue = statsRowSpacing;

    // Text sizes in pixels follow the row height. For a 154 px row: 154 / 2.6 = 59 for titles, 154
    // / 2.8 = 55 for difficulty headings, 154 / 3.6 = 42 for the level and apple figures.
    int statsTitleTextSize = (int) (frameHeightValue / 2.6);
    int statsTextSize = (int) (frameHeightValue / 2.8);
    String statsTextSizeFont = "fonts/TT Masters DEMO Black.otf";

    int statsValueTextSize = (int) (frameHeightValue / 3.6);

    FrameLayout statsFrame = new FrameLayout(activity);
    statsFrame.setLayoutParams(new FrameLayout.LayoutParams(statsPanelWidth, statsPanelHeight));
    statsFrame.setX(marginValue);
    // The panel starts one panel height above y 0, fully off the top edge, so slideInY can bring
    // it down to overlayOffset.
    statsFrame.setY(statsPanelHeight * -1);

    // Six background strips, one per row, are stacked at multiples of the row height. They are
    // added before the other views so the text and icons draw over them.
    for (int rowIndex = 0; rowIndex < 6; ++rowIndex)
    {
      ImageView rowBg = new ImageView(activity);
      SharedSteps.sizeImage(statsPanelWidth, statsRowSpacing, rowBg, R.drawable.box_zeile);
      rowBg.setScaleType(ImageView.ScaleType.FIT_XY);
      rowBg.setX(0.0F);
      rowBg.setY(statsRowSpacing * rowIndex);
      statsFrame.addView(rowBg);
    }


    // This is the status icon for the first row. Its picture is picked from totalApples just
    // below.
    ImageView statusIcon = new ImageView(activity);
    statusIcon.setLayoutParams(new FrameLayout.LayoutParams(statsIconSize, statsIconSize));
    int totalApples = activity.totalApples;

    // Limits are tested in ascending order and the first match wins, so each bracket includes its
    // lower bound and excludes its upper one. 4999 gives status_0, 5000 gives status_1, and
    // 1000000 or more gives status_9; negative totals also land in status_0. Action 16 lists the
    // same limits as text, and action 25 uses 1000000 as its end limit, so a change here must be
    // matched there.
    int drawableToSet;
    if (totalApples < 5000) {
      drawableToSet = R.drawable.status_0;
    } else if (totalApples < 10000) {
      drawableToSet = R.drawable.status_1;
    } else if (totalApples < 20000) {
      drawableToSet = R.drawable.status_2;
    } else if (totalApples < 50000) {
      drawableToSet = R.drawable.status_3;
    } else if (totalApples < 100000) {
      drawableToSet = R.drawable.status_4;
    } else if (totalApples < 200000) {
      drawableToSet = R.drawable.status_5;
    } else if (totalApples < 400000) {
      drawableToSet = R.drawable.status_6;
    } else if (totalApples < 700000) {
      drawableToSet = R.drawable.status_7;
    } else if (totalApples < 1000000) {
      drawableToSet = R.drawable.status_8;
    } else {
      drawableToSet = R.drawable.status_9;
    }

    statusIcon.setBackgroundResource(drawableToSet);
    statusIcon.setScaleType(ImageView.ScaleType.FIT_XY);
    statusIcon.setX((float)marginValue);

    // placeAndAdd is handed the icon, the padding and the panel. The TextView it returns becomes
    // the status title beside the icon.
    TextView statusTitle = SharedSteps.placeAndAdd(statusIcon, statsPadding, statsFrame, statusIcon, activity);
    statusTitle.setLayoutParams(new FrameLayout.LayoutParams(statsTextWidth, statsRowSpacing));
    statusTitle.setSingleLine(true);
    statusTitle.setText(activity.statusText);
    // styleText gets the unit, size, gravity and activity, and its result is passed where
    // createFromAsset expects an AssetManager. Later views do the same styling with direct
    // setTextSize and setGravity calls.
    statusTitle.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(statusTitle, TypedValue.COMPLEX_UNIT_PX, (float)statsTitleTextSize, Gravity.CENTER, activity), statsTextSizeFont));
    statusTitle.setTextColor(activity.getResources().getColor(R.color.col_text_weiss));
    // The title starts right after the icon: margin + icon + small spacing, 120 + 140 + 12 = 272
    // in the worked case.
    statusTitle.setX((float)(marginValue + statsIconSize + statsSmallSpacing));
    statusTitle.setY(0.0F);
    statsFrame.addView(statusTitle);

    // The second row is a horizontal line holding the apples label and the total in another
    // colour.
    LinearLayout statsRowLayout = new LinearLayout(activity);
    statsRowLayout.setLayoutParams(new LinearLayout.LayoutParams(statsRowWidth, statsRowSpacing));
    statsRowLayout.setOrientation(LinearLayout.HORIZONTAL);
    statsRowLayout.setX((float)marginValue);
    statsRowLayout.setY((float)statsRowSpacing);

    TextView statsLabel = new TextView(activity);
    statsLabel.setLayoutParams(new FrameLayout.LayoutParams(statParamsFrameWidth, statsRowSpacing));
    statsLabel.setSingleLine(true);
    statsLabel.setText(activity.getResources().getString(R.string.str_aepfel) + ":");
    statsLabel.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(statsLabel, TypedValue.COMPLEX_UNIT_PX, (float)statsTitleTextSize, Gravity.CENTER_VERTICAL, activity), statsTextSizeFont));
    statsLabel.setTextColor(activity.getResources().getColor(R.color.col_text));
    statsRowLayout.addView(statsLabel);

    TextView statsValue = new TextView(activity);
    statsValue.setLayoutParams(new FrameLayout.LayoutParams(statParamsFrameWidth, statsRowSpacing));
    statsValue.setSingleLine(true);
    // The two leading spaces separate the number from the label, because the row puts no margin
    // between its children.
    statsValue.setText("  " + activity.totalApples);
    statsValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)statsTitleTextSize);
    statsValue.setGravity(Gravity.CENTER_VERTICAL);
    statsValue.setTypeface(Typeface.createFromAsset(activity.getAssets(), statsTextSizeFont));
    statsValue.setTextColor(activity.getResources().getColor(R.color.col_text_gelb));
    statsRowLayout.addView(statsValue);

    statsFrame.addView(statsRowLayout);

    // This is the heading of the first difficulty section, in the upper half of the third row (y =
    // two rows).
    TextView highlightText = new TextView(activity);
    // sizeText is given width, height, the view, true and the activity. Its result supplies
    // getString for the heading text.
    highlightText.setText(SharedSteps.sizeText(statsTextWidth, statsHalfRow, highlightText, true, activity).getString(R.string.str_leicht));
    highlightText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(highlightText, TypedValue.COMPLEX_UNIT_PX, (float)statsTextSize, Gravity.CENTER_VERTICAL, activity), statsTextSizeFont));
    highlightText.setTextColor(activity.getResources().getColor(R.color.col_text));
    highlightText.setX((float)marginValue);
    highlightText.setY((float)(statsRowSpacing + statsRowSpacing));
    statsFrame.addView(highlightText);

    // The level and apple line for that difficulty sits in the lower half of the same row, at two
    // rows plus half a row.
    LinearLayout easyRowLayout = new LinearLayout(activity);
    easyRowLayout.setLayoutParams(new LinearLayout.LayoutParams(statsRowWidth, statsHalfRow));
    easyRowLayout.setOrientation(LinearLayout.HORIZONTAL);
    easyRowLayout.setX((float)marginValue);
    easyRowLayout.setY((float)(statsRowSpacing + statsRowSpacing + statsHalfRow));

    TextView easyLevelText = new TextView(activity);
    easyLevelText.setLayoutParams(new FrameLayout.LayoutParams(statParamsFrameWidth, statsHalfRow));
    easyLevelText.setSingleLine(true);
    // The shown figure is easyLevel minus one, so an easyLevel of 1 displays 0. Medium and hard
    // apply the same offset.
    int easyLevelMax = activity.easyLevel - 1;
    easyLevelText.setText(activity.getResources().getString(R.string.str_levels) + "-" + easyLevelMax + ",");
    easyLevelText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(easyLevelText, TypedValue.COMPLEX_UNIT_PX, (float)statsValueTextSize, Gravity.CENTER_VERTICAL, activity), statsTextSizeFont));
    easyLevelText.setTextColor(activity.getResources().getColor(R.color.col_text_weiss));
    easyRowLayout.addView(easyLevelText);

    TextView easyAppleValue = new TextView(activity);
    easyAppleValue.setLayoutParams(new FrameLayout.LayoutParams(statParamsFrameWidth, statsHalfRow));
    easyAppleValue.setSingleLine(true);
    easyAppleValue.setText("  " + activity.getResources().getString(R.string.str_aepfel) + "-" + activity.easyApples);
    easyAppleValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)statsValueTextSize);
    easyAppleValue.setGravity(Gravity.CENTER_VERTICAL);
    easyAppleValue.setTypeface(Typeface.createFromAsset(activity.getAssets(), statsTextSizeFont));
    easyAppleValue.setTextColor(activity.getResources().getColor(R.color.col_text_weiss));
    easyRowLayout.addView(easyAppleValue);

    statsFrame.addView(easyRowLayout);

    // The medium heading and line repeat the easy layout one row lower, at row 3 and row 3 plus
    // half a row.
    TextView mediumHighlightText = new TextView(activity);
    mediumHighlightText.setText(SharedSteps.sizeText(statsTextWidth, statsHalfRow, mediumHighlightText, true, activity).getString(R.string.str_mittel));
    mediumHighlightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)statsTextSize);
    mediumHighlightText.setGravity(Gravity.CENTER_VERTICAL);
    mediumHighlightText.setTypeface(Typeface.createFromAsset(activity.getAssets(), statsTextSizeFont));
    mediumHighlightText.setTextColor(activity.getResources().getColor(R.color.col_text));
    mediumHighlightText.setX((float)marginValue);
    mediumHighlightText.setY((float)(statsRowSpacing * 3));
    statsFrame.addView(mediumHighlightText);

    LinearLayout mediumRowLayout = new LinearLayout(activity);
    mediumRowLayout.setLayoutParams(new LinearLayout.LayoutParams(statsRowWidth, statsHalfRow));
    mediumRowLayout.setOrientation(LinearLayout.HORIZONTAL);
    mediumRowLayout.setX((float)marginValue);
    mediumRowLayout.setY((float)(statsRowSpacing * 3 + statsHalfRow));

    TextView mediumLevelText = new TextView(activity);
    mediumLevelText.setLayoutParams(new FrameLayout.LayoutParams(statParamsFrameWidth, statsHalfRow));
    mediumLevelText.setSingleLine(true);
    int mediumLevelMax = activity.mediumLevel - 1;
    mediumLevelText.setText(activity.getResources().getString(R.string.str_levels) + "-" + mediumLevelMax + ",");
    mediumLevelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)statsValueTextSize);
    mediumLevelText.setGravity(Gravity.CENTER_VERTICAL);
    mediumLevelText.setTypeface(Typeface.createFromAsset(activity.getAssets(), statsTextSizeFont));
    mediumLevelText.setTextColor(activity.getResources().getColor(R.color.col_text_weiss));
    mediumRowLayout.addView(mediumLevelText);

    TextView mediumAppleValue = new TextView(activity);
    mediumAppleValue.setLayoutParams(new FrameLayout.LayoutParams(statParamsFrameWidth, statsHalfRow));
    mediumAppleValue.setSingleLine(true);
    mediumAppleValue.setText("  " + activity.getResources().getString(R.string.str_aepfel) + "-" + activity.mediumApples);
    mediumAppleValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)statsValueTextSize);
    mediumAppleValue.setGravity(Gravity.CENTER_VERTICAL);
    mediumAppleValue.setTypeface(Typeface.createFromAsset(activity.getAssets(), statsTextSizeFont));
    mediumAppleValue.setTextColor(activity.getResources().getColor(R.color.col_text_weiss));
    mediumRowLayout.addView(mediumAppleValue);

    statsFrame.addView(mediumRowLayout);

    // The hard section repeats the pattern in row 4, leaving row 5 for the close button.
    TextView hardStatsText = new TextView(activity);
    hardStatsText.setText(SharedSteps.sizeText(statsTextWidth, statsHalfRow, hardStatsText, true, activity).getString(R.string.str_schwer));
    hardStatsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)statsTextSize);
    hardStatsText.setGravity(Gravity.CENTER_VERTICAL);
    hardStatsText.setTypeface(Typeface.createFromAsset(activity.getAssets(), statsTextSizeFont));
    hardStatsText.setTextColor(activity.getResources().getColor(R.color.col_text));
    hardStatsText.setX((float)marginValue);
    hardStatsText.setY((float)(statsRowSpacing * 4));
    statsFrame.addView(hardStatsText);

    LinearLayout hardRowLayout = new LinearLayout(activity);
    hardRowLayout.setLayoutParams(new LinearLayout.LayoutParams(statsRowWidth, statsHalfRow));
    hardRowLayout.setOrientation(LinearLayout.HORIZONTAL);
    hardRowLayout.setX((float)marginValue);
    hardRowLayout.setY((float)(statsRowSpacing * 4 + statsHalfRow));

    TextView hardLevelText = new TextView(activity);
    hardLevelText.setLayoutParams(new FrameLayout.LayoutParams(statParamsFrameWidth, statsHalfRow));
    hardLevelText.setSingleLine(true);
    int hardLevelMax = activity.hardLevel - 1;
    hardLevelText.setText(activity.getResources().getString(R.string.str_levels) + "-" + hardLevelMax + ",");
    hardLevelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)statsValueTextSize);
    hardLevelText.setGravity(Gravity.CENTER_VERTICAL);
    hardLevelText.setTypeface(Typeface.createFromAsset(activity.getAssets(), statsTextSizeFont));
    hardLevelText.setTextColor(activity.getResources().getColor(R.color.col_text_weiss));
    hardRowLayout.addView(hardLevelText);

    TextView hardAppleValue = new TextView(activity);
    hardAppleValue.setLayoutParams(new FrameLayout.LayoutParams(statParamsFrameWidth, statsHalfRow));
    hardAppleValue.setSingleLine(true);
    hardAppleValue.setText("  " + activity.getResources().getString(R.string.str_aepfel) + "-" + activity.hardApples);
    hardAppleValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)statsValueTextSize);
    hardAppleValue.setGravity(Gravity.CENTER_VERTICAL);
    hardAppleValue.setTypeface(Typeface.createFromAsset(activity.getAssets(), statsTextSizeFont));
    hardAppleValue.setTextColor(activity.getResources().getColor(R.color.col_text_weiss));
    hardRowLayout.addView(hardAppleValue);

    statsFrame.addView(hardRowLayout);

    // The close button fires action 0, which slides this panel away, fades the dim layer and posts
    // PostedUiTask 12.
    ImageView statsCloseBtn = new ImageView(activity);
    SharedSteps.sizeImage(closeButtonSize, closeButtonSize, statsCloseBtn, R.drawable.button_schliessen);
    statsCloseBtn.setScaleType(ImageView.ScaleType.FIT_XY);
    statsCloseBtn.setOnClickListener(new MenuClickListener(activity, 0));
    statsCloseBtn.setX((float)((statsPanelWidth - statsIconSize) / 2));
    statsCloseBtn.setY((float)closeButtonY);
    statsFrame.addView(statsCloseBtn);

    // Order matters here: the dim layer is added first and the panel second, making them children
    // 0 and 1 for the close handler.
    activity.overlayLayout.addView(dimLayout);
    activity.overlayLayout.addView(statsFrame);
    MainActivity.fadeInView(dimLayout, 200, 0);
    // The panel moves from its off-screen start to overlayOffset. The bonus and info panels pass
    // the same 200 and 400 figures, so all three open the same way.
    MainActivity.slideInY(statsFrame, activity.overlayOffset, 400, 200);
  }

  /**
   * When currentBonus is positive, shows a three-row panel with a gift icon and a message carrying
   * the bonus count. Otherwise it goes straight to the bonus screen. onClick reaches it for every
   * id without its own case.
   */
  private void showBonusPanel()
  {

    // Same debounce as showStatsPanel. As there, the clock restarts even when the lock then
    // refuses the tap.
    if (SystemClock.elapsedRealtime() - this.activity.startTime < this.activity.delayMillis) {
      return;
    }

    this.activity.startTime = SystemClock.elapsedRealtime();
    if (!activity.canNavigate) {
      return;
    }

    // Only the no-bonus branch below releases the lock here. On the panel path it stays false
    // until the panel's close action runs.
    activity.canNavigate = false;

    // Zero or a negative currentBonus skips the panel and builds the bonus screen instead.
    if (activity.currentBonus > 0) {
      FrameLayout dimLayout = this.activity.createDimLayout();

      int screenWidth = this.activity.screenWidth;
      // The margin here is width / 12, narrower than the stats panel's. On a 1080 px screen:
      // margin 90, panel 900 wide, row 900 / 5.44 = 165, three rows 495 tall.
      int marginValue = screenWidth / 12;
      int bonusPanelWidth = screenWidth - marginValue - marginValue;

      double panelWidthValue = bonusPanelWidth;
      int rowHeight = (int) (panelWidthValue / 5.44);

      int panelHeight = rowHeight * 3;
      this.activity.overlayOffset = (this.activity.contentHeight - panelHeight) / 2;

      // Integer division runs first: 165 / 16 = 10, times 3 = 30, so the close button is 135 px
      // square.
      int closeBtnSize = rowHeight - rowHeight / 16 * 3;
      // The close button goes in the third row, whose top is two row heights down.
      int closeBtnY = SharedSteps.centeredStart(rowHeight, closeBtnSize, 2, rowHeight + rowHeight);

      int padding = rowHeight / 20;
      int iconSize = rowHeight - padding - padding;
      // Message text size comes from the panel height, not the row height: 495 / 8 = 61 px.
      int textSize = panelHeight / 8;
      String fontPath = "fonts/TT Masters DEMO Black.otf";

      FrameLayout bonusFrame = new FrameLayout(this.activity);
      bonusFrame.setLayoutParams(new FrameLayout.LayoutParams(bonusPanelWidth, panelHeight));
      // The panel is centred horizontally: (1080 - 900) / 2 = 90, equal to the margin.
      bonusFrame.setX((this.activity.screenWidth - bonusPanelWidth) / 2);
      // The panel stays above the top edge until slideInY brings it down to overlayOffset.
      bonusFrame.setY(panelHeight * -1);

      // Three row backdrops are laid down: the icon row, the message row and the close-button row.
      for (int rowIndex = 0; rowIndex < 3; ++rowIndex) {
        ImageView rowBg = new ImageView(this.activity);
        SharedSteps.sizeImage(bonusPanelWidth, rowHeight, rowBg, R.drawable.box_zeile);
        rowBg.setScaleType(ImageView.ScaleType.FIT_XY);
        rowBg.setX(0.0F);
        rowBg.setY(rowHeight * rowIndex);
        bonusFrame.addView(rowBg);
      }


      ImageView iconView = new ImageView(this.activity);
      iconView.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));
      iconView.setImageResource(R.drawable.bonus_geschenk);
      iconView.setScaleType(ImageView.ScaleType.FIT_XY);
      // The gift icon is centred across the full panel width in the first row.
      iconView.setX((bonusPanelWidth - iconSize) / 2);

      TextView bonusText = SharedSteps.placeAndAdd(iconView, padding, bonusFrame, iconView, this.activity);
      // The message spans the whole panel width and one row height, and may wrap onto several
      // lines.
      bonusText.setLayoutParams(new FrameLayout.LayoutParams(bonusPanelWidth, rowHeight));
      bonusText.setSingleLine(false);
      StringBuilder bonusMsgBuilder = new StringBuilder();
      bonusMsgBuilder.append(this.activity.getResources().getString(R.string.str_bonus_text)).append(" ");
      // The builder holding str_bonus_text and a space, currentBonus and the view are handed to
      // showNumber. This method sets no text on bonusText itself.
      SharedSteps.showNumber(bonusMsgBuilder, this.activity.currentBonus, bonusText);
      bonusText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(bonusText, TypedValue.COMPLEX_UNIT_PX, textSize, Gravity.CENTER, this.activity), fontPath));
      bonusText.setTextColor(this.activity.getResources().getColor(R.color.col_text_weiss));
      bonusText.setX(0.0F);
      bonusText.setY((float)rowHeight);
      bonusFrame.addView(bonusText);

      ImageView statsCloseBtn = new ImageView(this.activity);
      SharedSteps.sizeImage(closeBtnSize, closeBtnSize, statsCloseBtn, R.drawable.button_schliessen);
      statsCloseBtn.setScaleType(ImageView.ScaleType.FIT_XY);
      // Action 5 closes this panel: it slides the panel off, fades the dim layer and posts
      // PostedUiTask 14.
      statsCloseBtn.setOnClickListener(new MenuClickListener(this.activity, 5));
      statsCloseBtn.setX((float)((bonusPanelWidth - closeBtnSize) / 2));
      statsCloseBtn.setY((float)closeBtnY);
      bonusFrame.addView(statsCloseBtn);

      // The dim layer goes first and the panel second, matching the reads of children 0 and 1 in
      // action 5.
      this.activity.overlayLayout.addView(dimLayout);
      this.activity.overlayLayout.addView(bonusFrame);
      MainActivity.fadeInView(dimLayout, 200, 0);
      MainActivity.slideInY(bonusFrame, this.activity.overlayOffset, 400, 200);

      if (this.activity.soundEnabled)
        this.activity.startBackgroundTask(R.raw.apfel_status);
    } else {
      // This path leaves no panel and no lasting lock: the bonus screen is built, the bonus sound
      // plays, and canNavigate is set back to true at once.
      this.activity.buildBonusScreen();

      if (this.activity.soundEnabled)
        this.activity.startBackgroundTask(R.raw.apfel_bonus);

      this.activity.canNavigate = true;
    }
  }

  /**
   * Every id passes the same debounce on the activity's clock, either inside its case or in the
   * panel method it calls. Most cases also take canNavigate. Several leave it false when they
   * return because they hand off to an animation, a posted task or another screen.
   */
  @Override
  public final void onClick(View view) {
    int i = this.actionId;
    MainActivity mainActivity = this.activity;

    // The outer switch handles ids 0 to 3, and all others fall through its default into the inner
    // switch. The inner switch is therefore never entered with 0 to 3.
    switch (i) {
      // This closes the stats panel, whose close button is built with id 0.
      case 0:
        if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
          mainActivity.startTime = SystemClock.elapsedRealtime();
          // The close button is disabled so a second tap after the debounce window cannot start
          // the close animation again.
          view.setEnabled(false);

          // The indices follow the panel builders' order: child 0 is the dim layer and child 1 the
          // panel. Both casts throw ClassCastException if anything other than a FrameLayout sits
          // at those indices.
          FrameLayout view1 = (FrameLayout) mainActivity.overlayLayout.getChildAt(0);
          FrameLayout view3 = (FrameLayout) mainActivity.overlayLayout.getChildAt(1);

          if (mainActivity.soundEnabled) {
            mainActivity.startBackgroundTask(R.raw.apfel_buttons);
          }

          // The panel is animated with screenHeight as its target so it leaves downwards, and the
          // dim layer is faded out.
          MainActivity.animateGroupTranslationY(mainActivity, view3, mainActivity.screenHeight, 400, 0);
          MainActivity.fadeOutView(mainActivity, view1, 200, 400);

          // Using the main looper makes the task run on the UI thread. The 600 ms delay equals the
          // 400 + 200 figures passed to the animations above. Each close action posts a different
          // PostedUiTask id.
          new Handler(mainActivity.getMainLooper()).postDelayed((new PostedUiTask(this, 12)), 600L);
        }
        break;
      // Opens the str_link_start_io address in whichever app handles a VIEW intent for that URI.
      case 1:
        if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
          mainActivity.startTime = SystemClock.elapsedRealtime();
          if (mainActivity.soundEnabled) {
            mainActivity.startBackgroundTask(R.raw.apfel_info);
          }

          String startIoLink = mainActivity.getResources().getString(R.string.str_link_start_io);

          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse(startIoLink));

          // resolveActivity returns null when no installed app can take the intent. In that case a
          // long toast with str_link_fehler is shown and no activity is started.
          if (intent.resolveActivity(mainActivity.getPackageManager()) == null) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.str_link_fehler), Toast.LENGTH_LONG).show();
          } else {
            mainActivity.startActivity(intent);
          }
        }
        break;
      case 2:
        if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
          mainActivity.startTime = SystemClock.elapsedRealtime();
          if (mainActivity.soundEnabled) {
            mainActivity.startBackgroundTask(R.raw.apfel_info);
          }

          // SENDTO with a mailto: URI built from str_link_email reaches only mail apps. The same
          // no-handler check and toast follow.
          Intent intent = new Intent("android.intent.action.SENDTO");
          StringBuilder builder = new StringBuilder();
          builder.append("mailto:").append(mainActivity.getResources().getString(R.string.str_link_email));
          intent.setData(Uri.parse(builder.toString()));

          if (intent.resolveActivity(mainActivity.getPackageManager()) == null) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.str_link_fehler), Toast.LENGTH_LONG).show();
          } else {
            mainActivity.startActivity(intent);
          }
        }
        break;
      // Leaves the screen built by buildPrivacyScreen. The next screen is picked from
      // dataProtectionAccepted.
      case 3:
        if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
          mainActivity.startTime = SystemClock.elapsedRealtime();
          view.setEnabled(false);

          // The tapped view is removed from the root layout, where buildPrivacyScreen added it, and
          // disabled before the next screen is built, so it cannot be tapped again.
          mainActivity.rootLayout.removeView(view);

          if (mainActivity.soundEnabled) {
            mainActivity.startBackgroundTask(R.raw.apfel_info);
          }

          // backgroundImage is switched to hintergrund_neonblau before either screen is built.
          ImageView bgImage = mainActivity.backgroundImage;
          bgImage.setImageResource(R.drawable.hintergrund_neonblau);

          // The flag is read and cleared together, so it leads to the start screen only once. Any
          // later tap with the flag false goes to the settings screen.
          if (mainActivity.dataProtectionAccepted) {
            mainActivity.dataProtectionAccepted = false;
            mainActivity.buildStartScreen();
          } else
          {
            mainActivity.buildSettingsScreen();
          }
        }
        break;
      default:
        switch (i) {
          // This closes the info panel that action 16 builds. It uses the same slide and fade as
          // action 0, then posts PostedUiTask 13.
          case 4:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              view.setEnabled(false);

              FrameLayout view1 = (FrameLayout) mainActivity.overlayLayout.getChildAt(0);
              FrameLayout view2 = (FrameLayout) mainActivity.overlayLayout.getChildAt(1);

              if (mainActivity.soundEnabled) {
                mainActivity.startBackgroundTask(R.raw.apfel_buttons);
              }

              MainActivity.animateGroupTranslationY(mainActivity, view2, mainActivity.screenHeight, 400, 0);
              MainActivity.fadeOutView(mainActivity, view1, 200, 400);

              new Handler(mainActivity.getMainLooper()).postDelayed((new PostedUiTask(this, 13)), 600L);
            }
            break;
          // This closes the bonus panel from showBonusPanel and posts PostedUiTask 14.
          case 5:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              view.setEnabled(false);

              FrameLayout view1 = (FrameLayout) mainActivity.overlayLayout.getChildAt(0);
              FrameLayout view2 = (FrameLayout) mainActivity.overlayLayout.getChildAt(1);

              if (mainActivity.soundEnabled) {
                mainActivity.startBackgroundTask(R.raw.apfel_buttons);
              }

              MainActivity.animateGroupTranslationY(mainActivity, view2, mainActivity.screenHeight, 400, 0);
              MainActivity.fadeOutView(mainActivity, view1, 200, 400);

              new Handler(mainActivity.getMainLooper()).postDelayed((new PostedUiTask(this, 14)), 600L);
            }
            break;
          // Same close pattern, posting PostedUiTask 15.
          case 6:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              view.setEnabled(false);

              if (mainActivity.soundEnabled) {
                mainActivity.startBackgroundTask(R.raw.apfel_buttons);
              }

              FrameLayout view1 = (FrameLayout) mainActivity.overlayLayout.getChildAt(0);
              FrameLayout view2 = (FrameLayout) mainActivity.overlayLayout.getChildAt(1);

              MainActivity.animateGroupTranslationY(mainActivity, view2, mainActivity.screenHeight, 400, 0);
              MainActivity.fadeOutView(mainActivity, view1, 200, 400);

              new Handler(mainActivity.getMainLooper()).postDelayed((new PostedUiTask(this, 15)), 600L);
            }
            break;
          // Ends the activity via finish(). The view is disabled first so it cannot fire again
          // while the activity closes.
          case 7:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              view.setEnabled(false);
              mainActivity.finish();
            }
            break;
          // Same close pattern, posting PostedUiTask 16.
          case 8:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              view.setEnabled(false);

              if (mainActivity.soundEnabled) {
                mainActivity.startBackgroundTask(R.raw.apfel_buttons);
              }

              FrameLayout view1 = (FrameLayout) mainActivity.overlayLayout.getChildAt(0);
              FrameLayout view2 = (FrameLayout) mainActivity.overlayLayout.getChildAt(1);

              MainActivity.animateGroupTranslationY(mainActivity, view2, mainActivity.screenHeight, 400, 0);
              MainActivity.fadeOutView(mainActivity, view1, 200, 400);

              new Handler(mainActivity.getMainLooper()).postDelayed((new PostedUiTask(this, 16)), 600L);
            }
            break;
          // Builds the map screen or the bonus screen according to currentBonus. It then animates
          // overlay children 0 and 1 away and posts PostedUiTask 17.
          case 9:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              view.setEnabled(false);

              // A positive currentBonus leads to the map with the button sound. Zero or less
              // builds the bonus screen with the bonus sound. Action 25 uses the same split.
              if (mainActivity.currentBonus > 0) {
                mainActivity.buildMapScreen();

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                }
              } else {
                mainActivity.buildBonusScreen();

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_bonus);
                }
              }

              // The overlay is read after the new screen is built, so the views animated are
              // whatever sit at indices 0 and 1 at that point.
              FrameLayout view1 = (FrameLayout) mainActivity.overlayLayout.getChildAt(0);
              FrameLayout view2 = (FrameLayout) mainActivity.overlayLayout.getChildAt(1);

              MainActivity.animateGroupTranslationY(mainActivity, view2, mainActivity.screenHeight, 400, 0);
              MainActivity.fadeOutView(mainActivity, view1, 200, 400);

              new Handler(mainActivity.getMainLooper()).postDelayed((new PostedUiTask(this, 17)), 600L);
            }
            break;
          // Picks one ScoreTile. Its number is added to currentApples, currentBonus is reset for
          // the difficulty, and every tile in the same parent is disabled so only one pick counts.
          case 10:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;

                // The tapped view must be a ScoreTile whose parent is a FrameLayout. Child 0 is
                // cast to ImageView and child 1 to TextView by position.
                ScoreTile tile = (ScoreTile) view;
                ViewGroup parentLayout = (FrameLayout) tile.getParent();
                TextView textView = (TextView) tile.getChildAt(1);
                // The picked tile is marked: its text turns white and its image becomes the apple
                // drawable.
                textView.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                ImageView imageView = (ImageView) tile.getChildAt(0);
                imageView.setImageResource(R.drawable.apfel);

                // The tile's number is added, not assigned. For example, currentApples 300 and a
                // tile of 50 give 350.
                int currApples = tile.getZahl();
                mainActivity.currentApples += currApples;

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_bonus);
                }

                // These strings match the ones actions 21 and 22 set. "schwer" from action 23, and
                // any other value, fall to the hard bonus.
                if (mainActivity.difficulty.equals("leicht")) {
                  mainActivity.currentBonus = mainActivity.initialEasyBonus;
                } else if (mainActivity.difficulty.equals("mittel")) {
                  mainActivity.currentBonus = mainActivity.initialMediumBonus;
                } else {
                  mainActivity.currentBonus = mainActivity.initialHardBonus;
                }

                // Every child of the parent is cast to ScoreTile, so the parent must hold only
                // tiles. Each tile, the tapped one included, is disabled and its child 2 faded
                // out.
                for (int tileIndex = 0; tileIndex < parentLayout.getChildCount(); tileIndex++) {
                  ScoreTile tile1 = (ScoreTile) parentLayout.getChildAt(tileIndex);
                  tile1.setEnabled(false);
                  View view1 = (ImageView) tile1.getChildAt(2);

                  MainActivity.fadeOutView(mainActivity, (ImageView) view1, 500, 0);
                }

                // The overlay is cleared and the lock released in this same tap; no task is
                // posted.
                mainActivity.clearOverlay();
                mainActivity.canNavigate = true;
              }
            }
            break;
          // Goes to the map screen and releases the lock straight away.
          case 11:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                }

                mainActivity.buildMapScreen();

                mainActivity.canNavigate = true;
              }
            }
            break;
          // Opens the str_link_google_elektronik_seite address and posts PostedUiTask 18 after 500
          // ms. The lock is left taken.
          case 12:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_kauf);
                }

                String link = mainActivity.getResources().getString(R.string.str_link_google_elektronik_seite);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));

                // Set to true once the Play Store activity has been started, which skips the
                // fallback below.
                boolean markedDefault = false;

                // Prefer opening the link in the Play Store app
                for (ResolveInfo info : mainActivity.getPackageManager().queryIntentActivities(intent, 0)) {
                  if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                    ActivityInfo activityInfo = info.activityInfo;
                    ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                    // The three task flags and the explicit component are set only on the Play
                    // Store path. The fallback intent carries none of them.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(name);

                    mainActivity.startActivity(intent);
                    markedDefault = true;
                    break;
                  }
                }

                // When no Play Store handler matched, a fresh VIEW intent for the same link is
                // started without a component, so the system picks the app.
                if (!markedDefault) {
                  String link1 = mainActivity.getResources().getString(R.string.str_link_google_elektronik_seite);
                  Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(link1));

                  mainActivity.startActivity(intent1);
                }

                new Handler(mainActivity.getMainLooper()).postDelayed((new PostedUiTask(this, 18)), 500L);
              }
            }
            break;
          case 13:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                }

                mainActivity.buildSettingsScreen();
              }
            }
            break;
          // Shares a text line through a chooser titled "Share with", then posts PostedUiTask 19
          // after 500 ms. The lock is left taken.
          case 14:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;

                String packageName = mainActivity.getPackageName();
                StringBuilder builder = new StringBuilder();
                // For package name p, the text is str_textteilen + ": " +
                // str_link_google_store_apps_details_id + p. The link string is used as a prefix
                // with the package name appended directly.
                builder.append(mainActivity.getResources().getString(R.string.str_textteilen)).append(": ").append(mainActivity.getResources().getString(R.string.str_link_google_store_apps_details_id)).append(packageName);
                String text = builder.toString();

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                }

                // SEND with type text/plain and the text in EXTRA_TEXT is the standard share
                // intent. createChooser makes the system show the app picker each time instead of
                // using a default app.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", text);
                mainActivity.startActivity(Intent.createChooser(intent, "Share with"));

                new Handler(mainActivity.getMainLooper()).postDelayed((new PostedUiTask(this, 19)), 500L);
              }
            }
            break;
          // Opens this app's store page. The preferred Play Store path uses
          // str_link_google_market_details_id plus the package name. The fallback uses the
          // str_link_google_store_apps_details_id prefix instead.
          case 15:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                }

                String packageName = mainActivity.getPackageName();
                StringBuilder builder = new StringBuilder();
                builder.append(mainActivity.getResources().getString(R.string.str_link_google_market_details_id)).append(packageName);
                String link = builder.toString();

                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                boolean markedDefault = false;

                // Prefer opening the app page in the Play Store app
                for (ResolveInfo info : mainActivity.getPackageManager().queryIntentActivities(intent, 0)) {
                  if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                    ActivityInfo activityInfo = info.activityInfo;
                    ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(name);

                    mainActivity.startActivity(intent);
                    markedDefault = true;
                    break;
                  }
                }

                if (!markedDefault) {
                  StringBuilder newBuilder = new StringBuilder();
                  newBuilder.append(mainActivity.getResources().getString(R.string.str_link_google_store_apps_details_id)).append(packageName);
                  String link1 = newBuilder.toString();

                  Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(link1));
                  mainActivity.startActivity(intent1);
                }
              }
            }
            break;
          // Builds the info panel: a header row with the app icon and version, a five-row
          // scrolling list of the ten status limits, and a footer row with a close button on
          // action 4.
          case 16:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;
                // Clearing first puts the dim layer and this panel at overlay children 0 and 1,
                // where action 4 reads them.
                mainActivity.clearOverlay();

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                }

                FrameLayout dimLayout = mainActivity.createDimLayout();

                int screenWidth = mainActivity.screenWidth;
                // Width rules match the stats panel. On a 1080 px screen: margin 120, width 840,
                // row 154, and seven rows 1078 tall.
                int marginValue = screenWidth / 9;
                int infoPanelWidth = screenWidth - marginValue - marginValue;

                double widthValue = (double) infoPanelWidth;

                int rowHeight = (int) (widthValue / 5.44);
                int panelHeight = rowHeight * 7;
                mainActivity.overlayOffset = (mainActivity.contentHeight - panelHeight) / 2;

                int smallSpacing = rowHeight / 12;

                int padding = rowHeight / 20;
                int iconSize = rowHeight - padding - padding;
                int closeButtonSize = rowHeight - smallSpacing * 3;
                // The close button is placed in the seventh row, whose top is six row heights
                // down.
                int closeButtonY = SharedSteps.centeredStart(rowHeight, closeButtonSize, 2, rowHeight * 6);
                // One margin comes off each side: 840 - 240 = 600. The version text then gets 600
                // - 140 - 12 = 448 beside the icon.
                int innerWidth = infoPanelWidth - marginValue - marginValue;
                int textWidth = innerWidth - iconSize - smallSpacing;

                double textSizeValue = rowHeight;

                // List text size is 154 / 3.5 = 44 px in the worked case.
                int statsTextSize = (int) (textSizeValue / 3.5);

                FrameLayout infoFrame = new FrameLayout(mainActivity);
                infoFrame.setLayoutParams(new FrameLayout.LayoutParams(infoPanelWidth, panelHeight));
                infoFrame.setX(marginValue);
                infoFrame.setY(panelHeight * -1);

                // Create top background row
                ImageView topBg = new ImageView(mainActivity);
                SharedSteps.sizeImage(infoPanelWidth, rowHeight, topBg, R.drawable.box_zeile);
                topBg.setScaleType(ImageView.ScaleType.FIT_XY);
                topBg.setX(0.0F);
                topBg.setY(0.0F);
                infoFrame.addView(topBg);

                // Create bottom background row
                ImageView bottomBg = new ImageView(mainActivity);
                SharedSteps.sizeImage(infoPanelWidth, rowHeight, bottomBg, R.drawable.box_zeile);
                bottomBg.setScaleType(ImageView.ScaleType.FIT_XY);
                bottomBg.setX(0.0F);
                // The footer strip sits in row 6 (y = 924 for a 154 px row), behind the close
                // button. Rows 1 to 5 are covered by the scroll view instead of fixed strips.
                bottomBg.setY((float) (rowHeight * 6));
                infoFrame.addView(bottomBg);

                // Create app icon
                ImageView iconView = new ImageView(mainActivity);
                SharedSteps.sizeImage(iconSize, iconSize, iconView, R.mipmap.ic_launcher);
                iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                iconView.setX((float) marginValue);

                TextView versionText = SharedSteps.placeAndAdd(iconView, padding, infoFrame, iconView, mainActivity);
                versionText.setLayoutParams(new FrameLayout.LayoutParams(textWidth, rowHeight));
                versionText.setSingleLine(true);

                // This value is shown only if the package manager cannot find this app's own
                // package info. Otherwise the installed versionName replaces it.
                String versionCodeName = "1.0";
                try {
                  versionCodeName = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                  // keep the default version name
                }

                StringBuilder versionTextBuilder = new StringBuilder();
                versionTextBuilder.append(mainActivity.getResources().getString(R.string.str_version)).append(": ").append(versionCodeName);
                versionText.setText(versionTextBuilder.toString());

                // Header text is a third of the row height: 154 / 3 = 51 px.
                int titleTextSize = rowHeight / 3;
                versionText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(versionText, TypedValue.COMPLEX_UNIT_PX, titleTextSize, Gravity.CENTER, mainActivity), "fonts/TT Masters DEMO Black.otf"));
                versionText.setTextColor(mainActivity.getResources().getColor(R.color.col_text_gelb));

                versionText.setX((float) (marginValue + iconSize + smallSpacing));
                versionText.setY(0.0F);
                infoFrame.addView(versionText);

                // The scroll area is five rows tall and starts below the header. Ten content rows
                // of one row height each make 1540 px against 770 visible, so the list scrolls.
                ScrollView scrollView = new ScrollView(mainActivity);
                scrollView.setLayoutParams(new FrameLayout.LayoutParams(infoPanelWidth, rowHeight * 5));
                scrollView.setX(0.0F);
                scrollView.setY((float) rowHeight);

                LinearLayout scrollContent = new LinearLayout(mainActivity);
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the column is as wide as the
                // scroll view and as tall as its rows.
                scrollContent.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                scrollContent.setOrientation(LinearLayout.VERTICAL);

                // Builds one row per status level, each with its own box_zeile background, in the
                // order of the limits that showStatsPanel tests.
                for (int index = 0; index < 10; index++) {
                  FrameLayout rowItem = new FrameLayout(mainActivity);
                  rowItem.setLayoutParams(new FrameLayout.LayoutParams(-1, rowHeight));
                  rowItem.setBackgroundResource(R.drawable.box_zeile);

                  TextView infoText = new TextView(mainActivity);
                  infoText.setLayoutParams(new FrameLayout.LayoutParams(innerWidth, rowHeight));
                  infoText.setSingleLine(false);
                  String infoMessage = "";

                  // Each index from 0 to 9 has its own case, so every row gets text. Figures from
                  // 10000 up are assembled from pieces with "." between thousands, e.g. "10" + "."
                  // + "000" gives "10.000". The values match the showStatsPanel limits.
                  switch (index) {
                    case 0:
                      StringBuilder infoBuilder = new StringBuilder();
                      infoBuilder.append(mainActivity.getResources().getString(R.string.str_ab)).append("  ").append("0").append("  ").append(mainActivity.getResources().getString(R.string.str_ab_aepfel)).append(" = ").append(mainActivity.getResources().getString(R.string.str_status_a));
                      infoMessage = infoBuilder.toString();
                      break;
                    case 1:
                      StringBuilder infoBuilder1 = new StringBuilder();
                      infoBuilder1.append(mainActivity.getResources().getString(R.string.str_ab)).append("  ").append("5000").append("  ").append(mainActivity.getResources().getString(R.string.str_ab_aepfel)).append(" = ").append(mainActivity.getResources().getString(R.string.str_status_b));
                      infoMessage = infoBuilder1.toString();
                      break;
                    case 2:
                      StringBuilder infoBuilder2 = new StringBuilder();
                      infoBuilder2.append(mainActivity.getResources().getString(R.string.str_ab)).append("  ").append("10").append(".").append("000").append("  ").append(mainActivity.getResources().getString(R.string.str_ab_aepfel)).append(" = ").append(mainActivity.getResources().getString(R.string.str_status_c));
                      infoMessage = infoBuilder2.toString();
                      break;
                    case 3:
                      StringBuilder infoBuilder3 = new StringBuilder();
                      infoBuilder3.append(mainActivity.getResources().getString(R.string.str_ab)).append("  ").append("20").append(".").append("000").append("  ").append(mainActivity.getResources().getString(R.string.str_ab_aepfel)).append(" = ").append(mainActivity.getResources().getString(R.string.str_status_d));
                      infoMessage = infoBuilder3.toString();
                      break;
                    case 4:
                      StringBuilder infoBuilder4 = new StringBuilder();
                      infoBuilder4.append(mainActivity.getResources().getString(R.string.str_ab)).append("  ").append("50").append(".").append("000").append("  ").append(mainActivity.getResources().getString(R.string.str_ab_aepfel)).append(" = ").append(mainActivity.getResources().getString(R.string.str_status_e));
                      infoMessage = infoBuilder4.toString();
                      break;
                    case 5:
                      StringBuilder infoBuilder5 = new StringBuilder();
                      infoBuilder5.append(mainActivity.getResources().getString(R.string.str_ab)).append("  ").append("100").append(".").append("000").append("  ").append(mainActivity.getResources().getString(R.string.str_ab_aepfel)).append(" = ").append(mainActivity.getResources().getString(R.string.str_status_f));
                      infoMessage = infoBuilder5.toString();
                      break;
                    case 6:
                      StringBuilder infoBuilder6 = new StringBuilder();
                      infoBuilder6.append(mainActivity.getResources().getString(R.string.str_ab)).append("  ").append("200").append(".").append("000").append("  ").append(mainActivity.getResources().getString(R.string.str_ab_aepfel)).append(" = ").append(mainActivity.getResources().getString(R.string.str_status_g));
                      infoMessage = infoBuilder6.toString();
                      break;
                    case 7:
                      StringBuilder infoBuilder7 = new StringBuilder();
                      infoBuilder7.append(mainActivity.getResources().getString(R.string.str_ab)).append("  ").append("400").append(".").append("000").append("  ").append(mainActivity.getResources().getString(R.string.str_ab_aepfel)).append(" = ").append(mainActivity.getResources().getString(R.string.str_status_h));
                      infoMessage = infoBuilder7.toString();
                      break;
                    case 8:
                      StringBuilder infoBuilder8 = new StringBuilder();
                      infoBuilder8.append(mainActivity.getResources().getString(R.string.str_ab)).append("  ").append("700").append(".").append("000").append("  ").append(mainActivity.getResources().getString(R.string.str_ab_aepfel)).append(" = ").append(mainActivity.getResources().getString(R.string.str_status_i));
                      infoMessage = infoBuilder8.toString();
                      break;
                    case 9:
                      StringBuilder infoBuilder9 = new StringBuilder();
                      infoBuilder9.append("1.000").append(".").append("000").append("  ").append(mainActivity.getResources().getString(R.string.str_ab_aepfel)).append(" = ").append(mainActivity.getResources().getString(R.string.str_status_j));
                      infoMessage = infoBuilder9.toString();
                  }

                  infoText.setText(infoMessage);
                  infoText.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(infoText, TypedValue.COMPLEX_UNIT_PX, statsTextSize, Gravity.CENTER_VERTICAL, mainActivity), "fonts/TT Masters DEMO Black.otf"));
                  infoText.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
                  infoText.setX(marginValue);
                  infoText.setY(0.0F);
                  rowItem.addView(infoText);
                  scrollContent.addView(rowItem);
                }

                scrollView.addView(scrollContent);
                infoFrame.addView(scrollView);

                ImageView closeButton = new ImageView(mainActivity);
                SharedSteps.sizeImage(closeButtonSize, closeButtonSize, closeButton, R.drawable.button_schliessen);
                closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
                // Action 4 closes this panel: it slides the panel off, fades the dim layer and
                // posts PostedUiTask 13.
                closeButton.setOnClickListener(new MenuClickListener(mainActivity, 4));
                closeButton.setX((float) ((infoPanelWidth - iconSize) / 2));
                closeButton.setY((float) closeButtonY);
                infoFrame.addView(closeButton);

                // The dim layer goes first and the panel second, and both animate in the same way
                // as the stats panel.
                mainActivity.overlayLayout.addView(dimLayout);
                mainActivity.overlayLayout.addView(infoFrame);
                MainActivity.fadeInView(dimLayout, 200, 0);
                MainActivity.slideInY(infoFrame, mainActivity.overlayOffset, 400, 200);
              }
            }
            break;
          // Pulses the tapped view and posts PostedUiTask 20 after 400 ms. The lock is left taken.
          case 17:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;
                MainActivity.pulseView(mainActivity, view, 200, 0);
                new Handler(mainActivity.getMainLooper()).postDelayed((new PostedUiTask(this, 20)), 400L);
              }
            }
            break;
          // A plain switch to the start screen. The lock is left taken.
          case 18:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                }

                mainActivity.buildStartScreen();
              }
            }
            break;
          // Toggles soundEnabled and swaps the tapped view's background between box_ein and
          // box_aus. The view must be an ImageView.
          case 19:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();

              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;

                ImageView checkboxImage = (ImageView) view;
                if (mainActivity.soundEnabled) {
                  // Turning sound off plays nothing. Turning it on sets the flag first and then
                  // plays the checkbox sound, so the sound is heard only when enabling.
                  mainActivity.soundEnabled = false;
                  checkboxImage.setBackgroundResource(R.drawable.box_aus);
                } else {
                  mainActivity.soundEnabled = true;
                  mainActivity.startBackgroundTask(R.raw.apfel_checkbox);
                  checkboxImage.setBackgroundResource(R.drawable.box_ein);
                }

                mainActivity.canNavigate = true;
              }
            }
            break;
          // Toggles musicEnabled the same way. The checkbox sound still depends on soundEnabled,
          // not on the music flag.
          case 20:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();

              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;

                ImageView checkboxImage = (ImageView) view;
                // Only the flag and the image change here. Nothing in this case starts or stops
                // the music service.
                if (mainActivity.musicEnabled) {
                  mainActivity.musicEnabled = false;
                  checkboxImage.setBackgroundResource(R.drawable.box_aus);
                } else {
                  mainActivity.musicEnabled = true;

                  if (mainActivity.soundEnabled) {
                    mainActivity.startBackgroundTask(R.raw.apfel_checkbox);
                  }

                  checkboxImage.setBackgroundResource(R.drawable.box_ein);
                }

                mainActivity.canNavigate = true;
              }
            }
            break;
          // Selects the "leicht" difficulty. Action 10 compares against this exact string when
          // choosing the bonus.
          case 21:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;
                mainActivity.clearOverlay();

                mainActivity.difficulty = "leicht";

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_checkbox);
                }

                // difficulty is assigned before both calls, so they run with the new value already
                // in place.
                mainActivity.resetDifficultyButtons();
                mainActivity.selectDifficultyButton();

                mainActivity.canNavigate = true;
              }
            }
            break;
          // Selects "mittel" using the same steps as action 21.
          case 22:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;
                mainActivity.clearOverlay();

                mainActivity.difficulty = "mittel";

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_checkbox);
                }

                mainActivity.resetDifficultyButtons();
                mainActivity.selectDifficultyButton();

                mainActivity.canNavigate = true;
              }
            }
            break;
          // Selects "schwer". Action 10 handles this value in its else branch, the same as any
          // other string.
          case 23:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;
                mainActivity.clearOverlay();

                mainActivity.difficulty = "schwer";
                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_checkbox);
                }

                mainActivity.resetDifficultyButtons();
                mainActivity.selectDifficultyButton();

                mainActivity.canNavigate = true;
              }
            }
            break;
          // Builds the privacy screen with only the debounce; this case neither checks nor changes
          // canNavigate.
          case 24:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();

              mainActivity.buildPrivacyScreen();
            }
            break;
          // Starts play. Below 1000000 total apples it goes to the map or the bonus screen
          // depending on currentBonus; otherwise it goes to the end screen.
          case 25:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;

                ImageView bgImage = mainActivity.backgroundImage;
                bgImage.setImageResource(R.drawable.hintergrund_neonblau);

                // 1000000 is also the total at which showStatsPanel switches to status_9.
                if (mainActivity.totalApples < 1000000) {
                  if (mainActivity.currentBonus > 0) {
                    mainActivity.buildMapScreen();

                    if (mainActivity.soundEnabled) {
                      mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                    }
                  } else {
                    mainActivity.buildBonusScreen();

                    if (mainActivity.soundEnabled) {
                      mainActivity.startBackgroundTask(R.raw.apfel_bonus);
                    }
                  }

                  // The lock is released only on the map or bonus path. The end-screen path leaves
                  // it false.
                  mainActivity.canNavigate = true;
                } else {
                  mainActivity.buildEndScreen();
                }
              }
            }
            break;
          // Returns to the start screen, then stops MyMusikService with an explicit intent and
          // records musicPlaying as false. The screen is built before the service is stopped.
          case 26:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_buttons);
                }

                mainActivity.buildStartScreen();

                Intent musicIntent = new Intent(mainActivity, MyMusikService.class);
                mainActivity.stopService(musicIntent);
                mainActivity.musicPlaying = false;
              }
            }
            break;
          // Plays the status sound and builds the status screen through MainActivity's static
          // builder. The lock is left taken.
          case 27:
            if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
              mainActivity.startTime = SystemClock.elapsedRealtime();
              if (mainActivity.canNavigate) {
                mainActivity.canNavigate = false;

                if (mainActivity.soundEnabled) {
                  mainActivity.startBackgroundTask(R.raw.apfel_status);
                }

                MainActivity.buildStatusScreen(mainActivity);
              }
            }
            break;
          // The stats panel runs its own debounce and lock checks inside showStatsPanel.
          case 28:
            showStatsPanel();
            break;
          // Every id not matched above, including 29 and negative values, goes to showBonusPanel.
          default:
            showBonusPanel();
            break;
        }
    }
  }

}
