/*
 * Runs one deferred UI step, chosen by an integer type, against an untyped target object, so a
 * single Runnable class can be posted for many unrelated jobs. The constructor fixes both fields,
 * and run switches on type, casting target to whatever that case needs, so the poster must pair
 * them correctly. Most cases work on shared activity state such as overlayLayout, canNavigate and
 * screenName, usually clearing an overlay and then re-enabling navigation. Case 20 builds a whole
 * first-round screen, case 23 builds a panel for when no help is left, and case 4 reposts the same
 * instance each animation frame until auto-scrolling ends.
 */
package androidx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.game.BoardClickListener;
import app.game.MenuClickListener;
import app.game.RoundEndTask;
import app.game.ScoreBadge;
import app.game.TileClickListener;

import tasks.DelayedLayoutRemover;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.ixvilio.royalapplegardenthegame.ActivityMyInterstitial;
import de.ixvilio.royalapplegardenthegame.MainActivity;
import de.ixvilio.royalapplegardenthegame.MyMusikService;
import de.ixvilio.royalapplegardenthegame.R;

import graphics.SpinnerDrawable;
import sheet.SheetSettleTask;

import viewsupport.ViewPosting;

import drag.DragHelper;

import java.util.ArrayList;
import java.util.Collections;

import widget.scroll.AutoScrollTouchListener;
import widget.scroll.ScrollerState;
import scroll.ListViewHelper;

/**
 * Runs one of several posted UI tasks; {@link #type} selects the task and {@link #target} holds
 * its target.
 */
public final class PostedUiTask implements Runnable {
    /**
     * Set once at construction and read on every run, so a reposted instance, as in case 4, always
     * re-enters the same case.
     */
    public final int type;
    /**
     * Declared as Object so one class can carry any target. Each case casts it, so a wrong pairing
     * is found only when run executes, not when the task is built or posted.
     */
    public final Object target;

    /**
     * The arguments come as target then type, the reverse of the field order. Nothing is checked
     * here.
     */
    public PostedUiTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Every case ends with a return, so no case falls through into the next. Only case 4 reposts
     * itself, and only case 0 catches an exception.
     */
    @Override
    public final void run() {
        // Each case casts target to the type its number expects. A mismatch between type and
        // target throws ClassCastException when the task runs.
        switch (this.type) {
            case 0:
                try {
                    // The effect of the static call is decided elsewhere. Only how its
                    // IllegalStateException is handled is set here.
                    ComponentActivity.i((ComponentActivity) this.target);
                    return;
                } catch (IllegalStateException exception) {
                    // Only this exact message is swallowed, so the task is quietly dropped after
                    // state has been saved. Any other IllegalStateException is rethrown, and a
                    // change to the message text makes this one rethrow too.
                    if (TextUtils.equals(exception.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    // The same exception object is rethrown, so the caller sees the original
                    // message and stack trace.
                    throw exception;
                }
            case 1:
                SpinnerDrawable spinnerDrawable = (SpinnerDrawable) this.target;
                // invalidateSelf follows so the drawable redraws with animation on.
                spinnerDrawable.animate(true);
                spinnerDrawable.invalidateSelf();
                return;
            case 2:
                DropDownListView stateWidget = (DropDownListView) this.target;
                // mResolveHoverRunnable is cleared before the refresh so drawableStateChanged sees
                // it as null.
                stateWidget.mResolveHoverRunnable = null;
                stateWidget.drawableStateChanged();
                return;
            case 3:
                // mMenuView is read when the task runs, not when it was posted, so a menu view
                // created in between is still found.
                ActionMenuView actionMenuView = ((Toolbar) this.target).mMenuView;
                // Nothing happens unless both the menu view and its presenter exist.
                if (actionMenuView != null) {
                    ActionMenuPresenter presenter = actionMenuView.mPresenter;
                    if (presenter != null) {
                        // The boolean result of showOverflowMenu is ignored, and the task ends
                        // either way.
                        presenter.showOverflowMenu();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Each run handles one animation frame of auto-scrolling. The frame loop stops
                // when a run returns without reposting: activeScroll is false, the ramp has
                // finished, or the list cannot scroll.
                AutoScrollTouchListener autoScrollTouchListener = (AutoScrollTouchListener) this.target;
                // When activeScroll is false the task does nothing and does not repost, which ends
                // any loop still queued.
                if (autoScrollTouchListener.activeScroll) {
                    // scrolling marks a fresh start. The scroller is restarted once and the flag
                    // is cleared, so later frames skip this block.
                    if (autoScrollTouchListener.scrolling) {
                        autoScrollTouchListener.scrolling = false;
                        ScrollerState flingScroller = autoScrollTouchListener.scroller;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        // startTime and lastTime get the same moment, so the first elapsed value
                        // is measured from this restart, and a stopTime of -1 keeps the finished
                        // test below false.
                        flingScroller.startTime = currentAnimationTimeMillis;
                        flingScroller.stopTime = -1;
                        flingScroller.lastTime = currentAnimationTimeMillis;
                        flingScroller.stopValue = 0.5f;
                    }
                    ScrollerState currentScroller = autoScrollTouchListener.scroller;
                    // finished needs a positive stopTime, and then the loop runs on for
                    // effectiveRampDown more milliseconds. For example, stopTime 1000 and
                    // effectiveRampDown 500 end it at the first frame after time 1500.
                    boolean finished = currentScroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > currentScroller.stopTime + currentScroller.effectiveRampDown;
                    // Either condition clears activeScroll, so a copy of this task that is already
                    // queued also does nothing when it runs.
                    if (finished || !autoScrollTouchListener.canScroll()) {
                        autoScrollTouchListener.activeScroll = false;
                        return;
                    }
                    // pressed is cleared before the event is built, so the cancel goes out at most
                    // once for each time the flag is set.
                    if (autoScrollTouchListener.pressed) {
                        autoScrollTouchListener.pressed = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // ACTION_CANCEL is sent once, when pressed is first seen, so the list
                        // drops its pressed state as soon as auto-scrolling takes over. The event
                        // is recycled right after use.
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        autoScrollTouchListener.view.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // A lastTime of 0 means the scroller was never started. The exception below
                    // stops any delta being computed from a zero start time.
                    if (currentScroller.lastTime != 0) {
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        // valueAt is read with the same now used for elapsed, so progress and
                        // elapsed describe one moment.
                        float progress = currentScroller.valueAt(now);
                        long elapsed = now - currentScroller.lastTime;
                        // lastTime is overwritten only after elapsed is taken, so each frame's
                        // step covers just the time since the previous frame.
                        currentScroller.lastTime = now;
                        // The factor 4p - 4p² is 0 at p = 0 and p = 1 and reaches 1 at p = 0.5, so
                        // the step is largest mid-ramp. For example, elapsed 16, progress 0.25 and
                        // targetVelocityY 10 give 16 * 0.75 * 10 = 120 pixels. The cast
                        // truncates toward zero, so tiny steps become 0.
                        int scrollDelta = (int) (elapsed * (progress * 4.0f + -4.0f * progress * progress) * currentScroller.targetVelocityY);
                        ListView listView = autoScrollTouchListener.listView;
                        // From API 19 the list scrolls by the delta directly. Older versions
                        // reselect the first visible row with its top moved by the delta, and they
                        // skip the step when the list has no visible position or child.
                        if (Build.VERSION.SDK_INT >= 19) {
                            ListViewHelper.scrollListBy(listView, scrollDelta);
                        } else {
                            int firstVisiblePosition = listView.getFirstVisiblePosition();
                            if (firstVisiblePosition != -1) {
                                View childAt = listView.getChildAt(0);
                                if (childAt != null) {
                                    // Subtracting the delta moves the first row's top up by that
                                    // many pixels when the delta is positive, and down when it is
                                    // negative.
                                    listView.setSelectionFromTop(firstVisiblePosition, childAt.getTop() - scrollDelta);
                                }
                            }
                        }
                        // The same instance is posted again, and since type stays 4 the next frame
                        // re-enters this case with the updated lastTime.
                        ViewPosting.postOnAnimation(autoScrollTouchListener.view, this);
                        return;
                    }
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                return;
            case 5:
                ((DragHelper) this.target).cancel(0);
                return;
            case 7:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                // ON_PAUSE is sent only when mResumedCounter is 0, and it sets mPauseSent. ON_STOP
                // needs mStartedCounter at 0 and mPauseSent set, so in this pass STOP never goes
                // out without PAUSE having been recorded first.
                if (owner.mResumedCounter == 0) {
                    owner.mPauseSent = true;
                    owner.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.mStartedCounter == 0 && owner.mPauseSent) {
                    // mStopSent is set only after the event has been dispatched, so observers
                    // handle ON_STOP before the flag changes.
                    owner.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.mStopSent = true;
                    return;
                }
                return;
            case 8:
                SheetSettleTask sheetSettleTask = (SheetSettleTask) this.target;
                // posted is cleared first so a later settle request can post this task again.
                sheetSettleTask.posted = false;
                // A null viewDragHelper skips the settling call and goes straight to the state
                // check below.
                DragHelper dragHelper = ((BottomSheetBehavior) sheetSettleTask.sheet).viewDragHelper;
                // While the helper is still settling (each call moves the sheet a step), settle is
                // called again with the same target state. Otherwise the target is applied only
                // when state equals 2, and nothing happens for any other state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sheetSettleTask.settle(sheetSettleTask.targetState);
                    return;
                }
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetSettleTask.sheet;
                if (bottomSheetBehavior.state == 2) {
                    // Any state other than 2 is left alone, so targetState is never written over
                    // some other state.
                    bottomSheetBehavior.setStateInternal(sheetSettleTask.targetState);
                    return;
                }
                return;
            case 9:
                // The target must be a View, and its own Context supplies the input method
                // service.
                View focusView = (View) this.target;
                ((InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 10:
                // Each run either shows the current countdown or, at 0 or below, finishes and
                // saves. countdown is not changed here and the task does not repost, so whatever
                // posts it drives the countdown.
                ActivityMyInterstitial activityMyInterstitial = (ActivityMyInterstitial) this.target;
                // While countdown is positive the button shows the number and nothing is saved.
                // Only once it reaches 0 or below does the button switch to X and the state get
                // written.
                if (activityMyInterstitial.countdown > 0) {
                    SharedSteps.showNumber(new StringBuilder(""), activityMyInterstitial.countdown, activityMyInterstitial.closeButton);
                    return;
                }
                activityMyInterstitial.closeButton.setText("X");
                // The file name is fixed and opened in private mode. Every put below is collected
                // in this one editor and written together by apply at the end.
                SharedPreferences.Editor edit = activityMyInterstitial.getSharedPreferences("myinterstitial", Context.MODE_PRIVATE).edit();
                // Positions wrap to 0 past their last slot: above 8 for ru, above 6 for de and en.
                // For example, ruPosition 9 is stored as 0.
                if (activityMyInterstitial.ruPosition > 8) {
                    activityMyInterstitial.ruPosition = 0;
                }
                if (activityMyInterstitial.dePosition > 6) {
                    activityMyInterstitial.dePosition = 0;
                }
                if (activityMyInterstitial.enPosition > 6) {
                    activityMyInterstitial.enPosition = 0;
                }
                // The version, language and the three positions go into the same editor as the
                // list values, so one apply writes them all.
                edit.putInt("intversion", activityMyInterstitial.storedVersion);
                edit.putString("appsprache", activityMyInterstitial.language);
                edit.putInt("intposru", activityMyInterstitial.ruPosition);
                edit.putInt("intposde", activityMyInterstitial.dePosition);
                edit.putInt("intposen", activityMyInterstitial.enPosition);
                // language must not be null here. ru uses keys intw1 to intw9 with list indices 0
                // to 8, and every other language stops at intw7 and index 6, so itemList needs at
                // least nine or seven entries.
                boolean isRussian = activityMyInterstitial.language.equals("ru");
                ArrayList itemList = activityMyInterstitial.itemList;
                if (isRussian) {
                    // Each putAndGet call gets the previous result, the editor, a key and the next
                    // list index. The innermost starts from itemList.get(0), and the outermost
                    // result is stored under the last key. Each result is cast to Integer, so a
                    // non-Integer result throws ClassCastException.
                    edit.putInt("intw9", (Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) itemList.get(0), edit, "intw1", itemList, 1), edit, "intw2", itemList, 2), edit, "intw3", itemList, 3), edit, "intw4", itemList, 4), edit, "intw5", itemList, 5), edit, "intw6", itemList, 6), edit, "intw7", itemList, 7), edit, "intw8", itemList, 8));
                } else if (activityMyInterstitial.language.equals("de")) {
                    // The de branch and the fallback branch are identical, both with seven keys,
                    // so only ru differs in length.
                    edit.putInt("intw7", (Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) itemList.get(0), edit, "intw1", itemList, 1), edit, "intw2", itemList, 2), edit, "intw3", itemList, 3), edit, "intw4", itemList, 4), edit, "intw5", itemList, 5), edit, "intw6", itemList, 6));
                } else {
                    edit.putInt("intw7", (Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) SharedSteps.putAndGet((Integer) itemList.get(0), edit, "intw1", itemList, 1), edit, "intw2", itemList, 2), edit, "intw3", itemList, 3), edit, "intw4", itemList, 4), edit, "intw5", itemList, 5), edit, "intw6", itemList, 6));
                }
                // apply writes in the background. The values are already visible in memory through
                // the same preferences file.
                edit.apply();
                return;
            case 11:
                RoundEndTask roundEndTask = (RoundEndTask) this.target;
                MainActivity mainActivity = roundEndTask.activity;
                // The sound is played before the overlay is cleared.
                mainActivity.startBackgroundTask(R.raw.apfel_statuswechsel);
                // removeAllViews empties the whole overlay, not one chosen child.
                roundEndTask.activity.overlayLayout.removeAllViews();
                return;
            case 12:
                MenuClickListener menuClickListener = (MenuClickListener) this.target;
                // Clearing the overlay comes before navigation is re-enabled, so navigation is not
                // allowed while the old overlay is still attached.
                menuClickListener.activity.overlayLayout.removeAllViews();
                // Cases 12 to 17 differ only in case 15, which also sets screenName to start.
                menuClickListener.activity.canNavigate = true;
                return;
            case 13:
                MenuClickListener menuClickListener2 = (MenuClickListener) this.target;
                menuClickListener2.activity.overlayLayout.removeAllViews();
                menuClickListener2.activity.canNavigate = true;
                return;
            case 14:
                MenuClickListener menuClickListener3 = (MenuClickListener) this.target;
                menuClickListener3.activity.overlayLayout.removeAllViews();
                menuClickListener3.activity.canNavigate = true;
                return;
            case 15:
                MenuClickListener menuClickListener4 = (MenuClickListener) this.target;
                menuClickListener4.activity.overlayLayout.removeAllViews();
                MainActivity mainActivity2 = menuClickListener4.activity;
                mainActivity2.canNavigate = true;
                mainActivity2.screenName = "start";
                return;
            case 16:
                MenuClickListener menuClickListener5 = (MenuClickListener) this.target;
                menuClickListener5.activity.overlayLayout.removeAllViews();
                menuClickListener5.activity.canNavigate = true;
                return;
            case 17:
                MenuClickListener menuClickListener6 = (MenuClickListener) this.target;
                menuClickListener6.activity.overlayLayout.removeAllViews();
                menuClickListener6.activity.canNavigate = true;
                return;
            case 18:
                ((MenuClickListener) this.target).activity.canNavigate = true;
                return;
            case 19:
                ((MenuClickListener) this.target).activity.canNavigate = true;
                return;
            case 20:
                // There are three routes: a first round when alreadyPlayed is false, the map
                // screen when currentBonus is positive, and the bonus screen otherwise. All three
                // then share the music and navigation steps at the end.
                MenuClickListener menuClickListener7 = (MenuClickListener) this.target;
                MainActivity mainActivity3 = menuClickListener7.activity;
                if (!mainActivity3.alreadyPlayed) {
                    if (mainActivity3.soundEnabled) {
                        // The start sound depends on soundEnabled, but the round setup below runs
                        // either way.
                        mainActivity3.startBackgroundTask(R.raw.apfel_start);
                    }
                    MainActivity mainActivity4 = menuClickListener7.activity;
                    // These reset values start a first round. They are shown through titleText,
                    // subtitleText and valueText below, so each must be set before those views are
                    // filled.
                    mainActivity4.bonusSum = 0;
                    mainActivity4.firstRun = true;
                    mainActivity4.roundCounter = 16;
                    mainActivity4.playerSum = 8;
                    mainActivity4.targetSum = 9;
                    int contentHeight = mainActivity4.contentHeight;
                    int buttonSizeA = mainActivity4.cellSize;
                    int buttonSizeB = mainActivity4.buttonSizeB;
                    int contentWidth = mainActivity4.contentWidth;
                    // The space left after two button rows and a square board of contentWidth is
                    // split into three gaps. With contentHeight 1800, cellSize 200, buttonSizeB
                    // 200 and contentWidth 1032, verticalGap = 368 / 3 = 122, and the value goes
                    // negative when the content is shorter than that sum.
                    int verticalGap = (contentHeight - buttonSizeA - buttonSizeB - contentWidth) / 3;
                    // The grid takes four tiles and three gaps across contentWidth. With width
                    // 1032, tileGap = 24, gridWidth = 960 and tileSide = 240, and 4 * 240 + 3 * 24
                    // = 1032 fills the width exactly.
                    int tileGap = contentWidth / 43;
                    int gridWidth = contentWidth - tileGap - tileGap - tileGap;
                    int tileSide = gridWidth / 4;
                    // rowY is the top of the bottom tile row: the bottom of the board area minus
                    // one tile. With cellSize 200, verticalGap 122, buttonSizeB 200, gridWidth
                    // 960, tileGap 24 and tileSide 240, rowY = 72 + 1604 - 240 = 1436.
                    int rowY = tileGap * 3 + (buttonSizeA + verticalGap + buttonSizeB + verticalGap + gridWidth) - tileSide;
                    // gridX centres contentWidth on the screen. It is also the side margin of the
                    // top-left and top-right icons.
                    int gridX = (mainActivity4.screenWidth - contentWidth) / 2;
                    // unit is one twentieth of cellSize, and the vertical offsets below scale with
                    // it: iconY is 7 units, badgeY 4 and labelY 19.
                    int unit = buttonSizeA / 20;
                    int iconSize = buttonSizeA / 2;
                    // pointerOffset is stored on the activity, not kept locally, and equals
                    // iconSize.
                    mainActivity4.pointerOffset = iconSize;
                    int halfIcon = iconSize / 2;
                    int badgeHeight = iconSize + halfIcon;
                    double badgeHeightValue = badgeHeight;
                    // badgeWidth is 1.67 times badgeHeight, which is 1.5 times iconSize. With
                    // iconSize 100, badgeHeight = 150 and badgeWidth = (int) 250.5 = 250.
                    int badgeWidth = (int) (badgeHeightValue * 1.67);
                    int labelTextSize = unit * 3;
                    // The counter text is 1.5 times labelTextSize for levels under five digits and
                    // 1.2 times otherwise. With buttonSizeA 200, unit = 10, labelTextSize = 30,
                    // and the counter is 45 or 36.
                    int counterTextSize = (MainActivity.countDigits(mainActivity4.currentLevel) < 5 ? labelTextSize / 2 : labelTextSize / 5) + labelTextSize;
                    int iconY = unit * 7;
                    int badgeY = unit * 4;
                    int labelY = unit * 19;
                    // The counter is two icons wide, and the back label below uses the same width.
                    int counterWidth = iconSize + iconSize;
                    int boardWidth = mainActivity4.contentWidth;
                    // The sum bar is a fifth of the board width, so 1032 gives 206, the value used
                    // in the field-size example.
                    int barHeight = boardWidth / 5;
                    int circleY = verticalGap + mainActivity4.cellSize;
                    int circleSize = mainActivity4.buttonSizeB;
                    // barY comes from centeredStart, which gets the circle size, the bar height, 2
                    // and circleY. fieldY then sits barPadding below it.
                    int barY = SharedSteps.centeredStart(circleSize, barHeight, 2, circleY);
                    // The circle is centred on the screen, and both fields are placed relative to
                    // circleX.
                    int circleX = (mainActivity4.screenWidth - circleSize) / 2;
                    int barPadding = barHeight / 10;
                    int fieldHeight = barHeight - barPadding - barPadding;
                    int margin = boardWidth / 10;
                    int halfMargin = margin / 2;
                    // The two fields share what is left after the circle and two and a half
                    // margins. With boardWidth 1032 and circleSize 200, margin = 103, halfMargin =
                    // 51, and fieldWidth = (1032 - 200 - 206 - 51) / 2 = 287.
                    int fieldWidth = (boardWidth - circleSize - margin - margin - halfMargin) / 2;
                    int fieldY = barY + barPadding;
                    double fieldHeightValue = fieldHeight;
                    // maxDigitCount decides which of the two tile text sizes below is used.
                    int maxDigits = mainActivity4.maxDigitCount();
                    // With barHeight 206, barPadding = 20, fieldHeight = 166 and fieldTextSize =
                    // (int) (166 / 1.8) = 92.
                    int fieldTextSize = (int) (fieldHeightValue / 1.8);
                    int tileTextSize;
                    // Short numbers get larger tile text. With tileSide 240, fewer than four
                    // digits give (int) (240 / 2.4) = 100, otherwise 240 / 3 = 80.
                    if (maxDigits < 4) {
                        double tileSideValue = tileSide;
                        tileTextSize = (int) (tileSideValue / 2.4);
                    } else {
                        tileTextSize = tileSide / 3;
                    }
                    // startLayout covers the whole screen from the origin. Every view of the
                    // first-round screen is added to it, and it replaces screenLayout's content at
                    // the end.
                    FrameLayout startLayout = new FrameLayout(mainActivity4);
                    startLayout.setLayoutParams(new FrameLayout.LayoutParams(mainActivity4.screenWidth, mainActivity4.screenHeight));
                    startLayout.setX(0.0f);
                    startLayout.setY(0.0f);
                    ArrayList tiles = new ArrayList<>();
                    // 5 + 5 + 6 = 16 badges fill the 4 x 4 grid read by index below. The three
                    // loop counts must keep summing to 16, or tiles.get fails or badges are left
                    // unplaced.
                    for (int n = 0; n < 5; n++) {
                        // The three loops differ only in the third constructor argument: 2 for
                        // five badges, -2 for five and 3 for six. Every badge gets the same
                        // tileSide and tileTextSize.
                        ScoreBadge scoreBadge = new ScoreBadge(mainActivity4, tileSide, 2, tileTextSize);
                        // All badges start disabled, and at most one is enabled in the placement
                        // loop below.
                        scoreBadge.setEnabled(false);
                        tiles.add(scoreBadge);
                    }
                    for (int n = 5; n < 10; n++) {
                        ScoreBadge scoreBadge2 = new ScoreBadge(mainActivity4, tileSide, -2, tileTextSize);
                        scoreBadge2.setEnabled(false);
                        tiles.add(scoreBadge2);
                    }
                    for (int n = 10; n < 16; n++) {
                        ScoreBadge scoreBadge3 = new ScoreBadge(mainActivity4, tileSide, 3, tileTextSize);
                        scoreBadge3.setEnabled(false);
                        tiles.add(scoreBadge3);
                    }
                    // After the shuffle, both the layout and the badge that gets the pointer
                    // differ from run to run.
                    Collections.shuffle(tiles);
                    // tutorialStep must be 1 before placement, so the first badge that matches is
                    // the one taken.
                    mainActivity4.tutorialStep = 1;
                    int tileIndex = 0;
                    // row only counts the four passes. rowY starts at the bottom row and moves up
                    // one tile and one gap each pass, so tiles.get reads the badges bottom to top.
                    for (int row = 4; row > 0; row--) {
                        int tileX = gridX;
                        for (int column = 0; column < 4; column++) {
                            ScoreBadge scoreBadge4 = (ScoreBadge) tiles.get(tileIndex);
                            scoreBadge4.setPosX(tileX);
                            scoreBadge4.setPosY(rowY);
                            // Every listener gets the same tiles list, so all of them see the
                            // shuffled order and any later change to it.
                            scoreBadge4.setOnClickListener(new TileClickListener(mainActivity4, tiles, 0));
                            startLayout.addView(scoreBadge4);
                            // tutorialStep starts at 1 and is set to 2 by the first badge reporting
                            // getZahl() == 2, so only one badge is enabled and hintPointer is built
                            // only once. Placement starts with the bottom row, left to right, so
                            // that badge is the first 2 in placement order after the shuffle.
                            if (scoreBadge4.getZahl() == 2 && mainActivity4.tutorialStep == 1) {
                                mainActivity4.tutorialStep = 2;
                                mainActivity4.hintPointer = new ImageView(mainActivity4);
                                mainActivity4.hintPointer.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));
                                mainActivity4.hintPointer.setBackgroundResource(R.drawable.zeiger);
                                mainActivity4.hintPointer.setScaleType(ImageView.ScaleType.FIT_XY);
                                // The pointer is moved iconSize right and down from the badge's
                                // corner. With tileSide 240 and iconSize 100 it spans 100 to 200
                                // inside the 240-pixel tile.
                                mainActivity4.hintPointer.setX(tileX + iconSize);
                                mainActivity4.hintPointer.setY(rowY + iconSize);
                                scoreBadge4.setEnabled(true);
                            }
                            // Each column moves right by one tile and one gap, and tileX is reset
                            // to gridX at the start of every row.
                            tileX = tileX + tileSide + tileGap;
                            tileIndex++;
                        }
                        rowY = rowY - tileSide - tileGap;
                    }
                    ImageView imageView = new ImageView(mainActivity4);
                    // The back icon sits at gridX and iconY, the top-left corner of the play area.
                    SharedSteps.sizeImage(iconSize, iconSize, imageView, R.drawable.button_spiel_zurueck);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    float gridXPosition = gridX;
                    imageView.setX(gridXPosition);
                    float iconYPosition = iconY;
                    // placeAndAdd gets the icon, its y, the layout and the activity, and returns
                    // the TextView that becomes the back label.
                    TextView backLabel = SharedSteps.placeAndAdd(imageView, iconYPosition, startLayout, imageView, mainActivity4);
                    backLabel.setText(SharedSteps.sizeText(counterWidth, -2, backLabel, false, mainActivity4).getString(R.string.str_zurueck));
                    float labelTextSizeValue = labelTextSize;
                    // styleText returns the AssetManager used to load the font, so text size and
                    // gravity are set before the typeface.
                    backLabel.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(backLabel, TypedValue.COMPLEX_UNIT_PX, labelTextSizeValue, Gravity.CENTER_VERTICAL, mainActivity4), "fonts/TT Masters DEMO Black.otf"));
                    backLabel.setTextColor(mainActivity4.getResources().getColor(R.color.col_text));
                    // The back label shares its x with the back icon, so the two line up on the
                    // left.
                    backLabel.setX(gridXPosition);
                    float labelYPosition = labelY;
                    backLabel.setY(labelYPosition);
                    startLayout.addView(backLabel);
                    ImageView imageView2 = new ImageView(mainActivity4);
                    SharedSteps.sizeImage(badgeWidth, badgeHeight, imageView2, R.drawable.schale);
                    imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The image is centred horizontally, and the same x is reused for the title
                    // text and the label under it.
                    imageView2.setX((mainActivity4.screenWidth - badgeWidth) / 2);
                    mainActivity4.titleText = SharedSteps.placeAndAdd(imageView2, badgeY, startLayout, imageView2, mainActivity4);
                    int badgeTextHeight = badgeHeight / 2;
                    // titleText is half the badge height tall, and it is placed in the lower half
                    // of the image at badgeY + badgeTextHeight.
                    mainActivity4.titleText.setLayoutParams(new FrameLayout.LayoutParams(badgeWidth, badgeTextHeight));
                    mainActivity4.titleText.setSingleLine(true);
                    // bonusSum was reset to 0 above, so this shows the starting value.
                    SharedSteps.showNumber(new StringBuilder(""), mainActivity4.bonusSum, mainActivity4.titleText);
                    // The title text is 1.5 times labelTextSize. With labelTextSize 30 that is 15
                    // + 30 = 45.
                    mainActivity4.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize / 2 + labelTextSize);
                    mainActivity4.titleText.setGravity(Gravity.CENTER);
                    mainActivity4.titleText.setTypeface(Typeface.createFromAsset(mainActivity4.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                    mainActivity4.titleText.setTextColor(mainActivity4.getResources().getColor(R.color.col_text_weiss));
                    mainActivity4.titleText.setX((mainActivity4.screenWidth - badgeWidth) / 2);
                    mainActivity4.titleText.setY(badgeY + badgeTextHeight);
                    startLayout.addView(mainActivity4.titleText);
                    TextView textView2 = new TextView(mainActivity4);
                    // The label under the image is as wide as the image and centred in it.
                    textView2.setText(SharedSteps.sizeText(badgeWidth, -2, textView2, true, mainActivity4).getString(R.string.str_aepfel));
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSizeValue);
                    textView2.setGravity(Gravity.CENTER);
                    textView2.setTypeface(Typeface.createFromAsset(mainActivity4.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                    textView2.setTextColor(mainActivity4.getResources().getColor(R.color.col_text));
                    textView2.setX((mainActivity4.screenWidth - badgeWidth) / 2);
                    textView2.setY(labelYPosition);
                    startLayout.addView(textView2);
                    ImageView imageView3 = new ImageView(mainActivity4);
                    SharedSteps.sizeImage(iconSize, iconSize, imageView3, R.drawable.box_aus);
                    imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The right icon mirrors the back icon: its right edge sits gridX from the
                    // screen's right edge.
                    imageView3.setX(mainActivity4.screenWidth - gridX - iconSize);
                    imageView3.setY(iconYPosition);
                    startLayout.addView(imageView3);
                    TextView textView3 = new TextView(mainActivity4);
                    textView3.setLayoutParams(new FrameLayout.LayoutParams(counterWidth, iconSize));
                    textView3.setSingleLine(false);
                    // The counter always starts at "0" on this screen.
                    textView3.setText("0");
                    textView3.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(textView3, TypedValue.COMPLEX_UNIT_PX, counterTextSize, Gravity.CENTER, mainActivity4), "fonts/TT Masters DEMO Black.otf"));
                    textView3.setTextColor(mainActivity4.getResources().getColor(R.color.col_text_weiss));
                    // The counter starts half an icon left of the right icon and is two icons
                    // wide, so its centre is the icon's centre, screenWidth - gridX - halfIcon.
                    textView3.setX(mainActivity4.screenWidth - gridX - iconSize - halfIcon);
                    textView3.setY(iconYPosition);
                    startLayout.addView(textView3);
                    TextView textView4 = new TextView(mainActivity4);
                    // The level label takes its own size, so its width comes from the text bounds
                    // measured below.
                    textView4.setText(SharedSteps.sizeText(-2, -2, textView4, false, mainActivity4).getString(R.string.str_level));
                    textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSizeValue);
                    textView4.setTypeface(Typeface.createFromAsset(mainActivity4.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                    textView4.setTextColor(mainActivity4.getResources().getColor(R.color.col_text));
                    String levelText = textView4.getText().toString();
                    Paint paint = textView4.getPaint();
                    Rect rect = new Rect();
                    // The bounds are measured with the label's own paint after the text size and
                    // typeface are set. Measuring earlier would use the wrong font metrics.
                    paint.getTextBounds(levelText, 0, levelText.length(), rect);
                    int left = rect.left;
                    // Adding rect.left to the bounds width makes the label's drawn right edge line
                    // up with screenWidth - gridX.
                    int levelTextWidth = rect.width() + left;
                    textView4.setX(mainActivity4.screenWidth - gridX - levelTextWidth);
                    textView4.setY(labelYPosition);
                    startLayout.addView(textView4);
                    ImageView imageView4 = new ImageView(mainActivity4);
                    // The sum bar spans the full contentWidth at barY, behind both fields and the
                    // circle.
                    imageView4.setLayoutParams(new FrameLayout.LayoutParams(mainActivity4.contentWidth, barHeight));
                    imageView4.setBackgroundResource(R.drawable.leiste_summen);
                    imageView4.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView4.setX((mainActivity4.screenWidth - mainActivity4.contentWidth) / 2);
                    imageView4.setY(barY);
                    startLayout.addView(imageView4);
                    mainActivity4.firstSelector = new ImageView(mainActivity4);
                    mainActivity4.firstSelector.setLayoutParams(new FrameLayout.LayoutParams(fieldWidth, fieldHeight));
                    mainActivity4.firstSelector.setBackgroundResource(R.drawable.fon_suchzahl_rahme);
                    mainActivity4.firstSelector.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The left field starts disabled, so its listener cannot fire until the field
                    // is enabled.
                    mainActivity4.firstSelector.setEnabled(false);
                    mainActivity4.firstSelector.setOnClickListener(new BoardClickListener(mainActivity4, 14));
                    // Each field sits a quarter margin from the circle, the left one ending
                    // quarterMargin before circleX and the right one starting quarterMargin after
                    // the circle's right edge.
                    int quarterMargin = halfMargin / 2;
                    // With screenWidth 1080, circleSize 200, fieldWidth 287 and quarterMargin 25,
                    // circleX = 440 and the left field spans 128 to 415.
                    float leftFieldX = circleX - fieldWidth - quarterMargin;
                    mainActivity4.firstSelector.setX(leftFieldX);
                    float fieldYPosition = fieldY;
                    mainActivity4.firstSelector.setY(fieldYPosition);
                    startLayout.addView(mainActivity4.firstSelector);
                    mainActivity4.subtitleText = new TextView(mainActivity4);
                    mainActivity4.subtitleText.setLayoutParams(new FrameLayout.LayoutParams(fieldWidth, fieldHeight));
                    mainActivity4.subtitleText.setSingleLine(true);
                    // playerSum was reset to 8 above, and that value is shown in the left field.
                    SharedSteps.showNumber(new StringBuilder(""), mainActivity4.playerSum, mainActivity4.subtitleText);
                    float fieldTextSizeValue = fieldTextSize;
                    mainActivity4.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fieldTextSizeValue);
                    mainActivity4.subtitleText.setGravity(Gravity.CENTER);
                    mainActivity4.subtitleText.setTypeface(Typeface.createFromAsset(mainActivity4.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                    mainActivity4.subtitleText.setTextColor(mainActivity4.getResources().getColor(R.color.col_text_weiss));
                    mainActivity4.subtitleText.setX(leftFieldX);
                    mainActivity4.subtitleText.setY(fieldYPosition);
                    startLayout.addView(mainActivity4.subtitleText);
                    ImageView imageView5 = new ImageView(mainActivity4);
                    SharedSteps.sizeImage(circleSize, circleSize, imageView5, R.drawable.fon_kreis);
                    imageView5.setScaleType(ImageView.ScaleType.FIT_XY);
                    float circleXPosition = circleX;
                    imageView5.setX(circleXPosition);
                    float circleYPosition = circleY;
                    // placeAndAdd returns the text view laid over the circle, which shows "="
                    // between the two fields.
                    mainActivity4.infoText = SharedSteps.placeAndAdd(imageView5, circleYPosition, startLayout, imageView5, mainActivity4);
                    mainActivity4.infoText.setLayoutParams(new FrameLayout.LayoutParams(circleSize, circleSize));
                    mainActivity4.infoText.setSingleLine(true);
                    mainActivity4.infoText.setText("=");
                    mainActivity4.infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fieldTextSizeValue);
                    mainActivity4.infoText.setGravity(Gravity.CENTER);
                    mainActivity4.infoText.setTypeface(Typeface.createFromAsset(mainActivity4.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                    mainActivity4.infoText.setTextColor(mainActivity4.getResources().getColor(R.color.col_text_weiss));
                    mainActivity4.infoText.setX(circleXPosition);
                    mainActivity4.infoText.setY(circleYPosition);
                    startLayout.addView(mainActivity4.infoText);
                    mainActivity4.secondSelector = new ImageView(mainActivity4);
                    mainActivity4.secondSelector.setLayoutParams(new FrameLayout.LayoutParams(fieldWidth, fieldHeight));
                    mainActivity4.secondSelector.setScaleType(ImageView.ScaleType.FIT_XY);
                    mainActivity4.secondSelector.setEnabled(false);
                    // The right field uses a TileClickListener that shares the tiles list, unlike
                    // the left field's BoardClickListener.
                    mainActivity4.secondSelector.setOnClickListener(new TileClickListener(mainActivity4, tiles, 1));
                    // With the same numbers, the right field starts at 440 + 200 + 25 = 665,
                    // mirroring the left field around the circle.
                    float rightFieldX = circleX + circleSize + quarterMargin;
                    mainActivity4.secondSelector.setX(rightFieldX);
                    mainActivity4.secondSelector.setY(fieldYPosition);
                    startLayout.addView(mainActivity4.secondSelector);
                    mainActivity4.valueText = new TextView(mainActivity4);
                    mainActivity4.valueText.setLayoutParams(new FrameLayout.LayoutParams(fieldWidth, fieldHeight));
                    mainActivity4.valueText.setSingleLine(true);
                    // targetSum was reset to 9 above, and that value is shown in the right field.
                    SharedSteps.showNumber(new StringBuilder(""), mainActivity4.targetSum, mainActivity4.valueText);
                    mainActivity4.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fieldTextSizeValue);
                    mainActivity4.valueText.setGravity(Gravity.CENTER);
                    mainActivity4.valueText.setTypeface(Typeface.createFromAsset(mainActivity4.getAssets(), "fonts/TT Masters DEMO Black.otf"));
                    mainActivity4.valueText.setTextColor(mainActivity4.getResources().getColor(R.color.col_text_weiss));
                    mainActivity4.valueText.setX(rightFieldX);
                    mainActivity4.valueText.setY(fieldYPosition);
                    startLayout.addView(mainActivity4.valueText);
                    // hintPointer is added whether or not the loop above created a new one in this
                    // pass.
                    startLayout.addView(mainActivity4.hintPointer);
                    // The old content is removed before the new start layout is added, so the two
                    // screens never show together. The selection is cleared so no picks carry over
                    // into this round.
                    mainActivity4.screenLayout.removeAllViews();
                    mainActivity4.screenLayout.addView(startLayout);
                    mainActivity4.shuffledValues.clear();
                    // screenName is set last, after the new screen is attached and the selection
                    // cleared.
                    mainActivity4.screenName = "erstestart";
                } else if (mainActivity3.currentBonus > 0) {
                    // A positive currentBonus leads to the map screen, and the start sound plays
                    // only after it is built.
                    mainActivity3.buildMapScreen();
                    if (menuClickListener7.activity.soundEnabled) {
                        menuClickListener7.activity.startBackgroundTask(R.raw.apfel_start);
                    }
                } else {
                    // With no positive bonus the bonus screen is built, and its own sound plays if
                    // soundEnabled.
                    mainActivity3.buildBonusScreen();
                    if (menuClickListener7.activity.soundEnabled) {
                        menuClickListener7.activity.startBackgroundTask(R.raw.apfel_bonus);
                    }
                }
                // The tail below runs after all three routes.
                MainActivity mainActivity5 = menuClickListener7.activity;
                mainActivity5.musicPlaying = true;
                // musicPlaying is set even when music is disabled. The service is started only
                // when musicEnabled is true.
                if (mainActivity5.musicEnabled) {
                    mainActivity5.startService(new Intent(mainActivity5, MyMusikService.class));
                }
                // Every branch of this case ends by re-enabling navigation.
                menuClickListener7.activity.canNavigate = true;
                return;
            case 21:
                // The dialog is removed from rootLayout directly, not by clearing the overlay.
                MainActivity mainActivity6 = ((BoardClickListener) this.target).activity;
                // Case 21 leaves canNavigate unchanged, while case 22 also re-enables it.
                mainActivity6.rootLayout.removeView(mainActivity6.dialogLayout);
                return;
            case 22:
                BoardClickListener boardClickListener = (BoardClickListener) this.target;
                MainActivity mainActivity7 = boardClickListener.activity;
                mainActivity7.rootLayout.removeView(mainActivity7.dialogLayout);
                boardClickListener.activity.canNavigate = true;
                return;
            case 23:
                // The overlay is cleared first, so the help dialog or the panel below takes the
                // place of whatever was shown.
                BoardClickListener helpListener = (BoardClickListener) this.target;
                helpListener.activity.overlayLayout.removeAllViews();
                MainActivity mainActivity8 = helpListener.activity;
                // With any help left, the normal help screen is built. With none, this panel is
                // shown in its place.
                if (mainActivity8.helpCount > 0) {
                    MainActivity.buildHelpDialog(mainActivity8);
                } else {
                    FrameLayout dimLayout = mainActivity8.createDimLayout();
                    MainActivity helpActivity = helpListener.activity;
                    int helpScreenWidth = helpActivity.screenWidth;
                    int helpMargin = helpScreenWidth / 12;
                    int panelWidth = helpScreenWidth - helpMargin - helpMargin;
                    double panelWidthValue = panelWidth;
                    // With screenWidth 1080, helpMargin = 90, panelWidth = 900, rowHeight = (int)
                    // (900 / 5.44) = 165, panelHeight = 495 and helpTextSize = 61.
                    int rowHeight = (int) (panelWidthValue / 5.44);
                    int panelHeight = rowHeight * 3;
                    // The panel is centred vertically. With contentHeight 1800 and panelHeight
                    // 495, overlayOffset = 1305 / 2 = 652, and slideInY reads it below.
                    helpActivity.overlayOffset = (helpActivity.contentHeight - panelHeight) / 2;
                    // Integer division runs first. With rowHeight 165, 165 / 16 = 10, so closeSize
                    // = 165 - 30 = 135.
                    int closeSize = rowHeight - rowHeight / 16 * 3;
                    // centeredStart gets the row height, the close size, 2 and the top of the
                    // third row, 2 * rowHeight, as its base.
                    int closeY = SharedSteps.centeredStart(rowHeight, closeSize, 2, rowHeight + rowHeight);
                    double rowHeightValue = rowHeight;
                    // With rowHeight 165, ornamentWidth = (int) 193.05 = 193, and the mirrored
                    // pair is 386 wide.
                    int ornamentWidth = (int) (rowHeightValue * 1.17);
                    int ornamentPairWidth = ornamentWidth + ornamentWidth;
                    int helpTextSize = panelHeight / 8;
                    FrameLayout panelLayout = new FrameLayout(helpActivity);
                    panelLayout.setLayoutParams(new FrameLayout.LayoutParams(panelWidth, panelHeight));
                    panelLayout.setX((helpActivity.screenWidth - panelWidth) / 2);
                    // The panel starts one panel height above the overlay's top, fully outside it,
                    // and slideInY moves it to overlayOffset.
                    panelLayout.setY(panelHeight * -1);
                    // The three row images stack at y 0, rowHeight and 2 * rowHeight to fill
                    // panelHeight exactly.
                    for (int n = 0; n < 3; n++) {
                        ImageView imageView6 = new ImageView(helpActivity);
                        SharedSteps.sizeImage(panelWidth, rowHeight, imageView6, R.drawable.box_zeile);
                        imageView6.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView6.setX(0.0f);
                        imageView6.setY(rowHeight * n);
                        panelLayout.addView(imageView6);
                    }
                    FrameLayout ornamentLayout = new FrameLayout(helpActivity);
                    ornamentLayout.setLayoutParams(new FrameLayout.LayoutParams(ornamentPairWidth, rowHeight));
                    // The ornament block is centred in the panel. With panelWidth 900 and a pair
                    // width of 386, its x is 257.
                    ornamentLayout.setX((panelWidth - ornamentPairWidth) / 2);
                    ornamentLayout.setY(0.0f);
                    ImageView imageView7 = new ImageView(helpActivity);
                    SharedSteps.sizeImage(ornamentWidth, rowHeight, imageView7, R.drawable.ornament);
                    imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView7.setX(0.0f);
                    imageView7.setY(0.0f);
                    ornamentLayout.addView(imageView7);
                    ImageView imageView8 = new ImageView(helpActivity);
                    SharedSteps.sizeImage(ornamentWidth, rowHeight, imageView8, R.drawable.ornament);
                    imageView8.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The second ornament is mirrored and shifted by one ornament width. The pair
                    // then forms a symmetric block of ornamentPairWidth, centred in the panel.
                    imageView8.setScaleX(-1.0f);
                    imageView8.setX(ornamentWidth);
                    imageView8.setY(0.0f);
                    ornamentLayout.addView(imageView8);
                    panelLayout.addView(ornamentLayout);
                    TextView textView7 = new TextView(helpActivity);
                    textView7.setText(SharedSteps.sizeText(panelWidth, rowHeight, textView7, false, helpActivity).getString(R.string.str_hilfealle));
                    textView7.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(textView7, TypedValue.COMPLEX_UNIT_PX, helpTextSize, Gravity.CENTER, helpActivity), "fonts/TT Masters DEMO Black.otf"));
                    textView7.setTextColor(helpActivity.getResources().getColor(R.color.col_text_weiss));
                    textView7.setX(0.0f);
                    // The message fills the middle row at full panel width, between the ornament
                    // row and the close button row.
                    textView7.setY(rowHeight);
                    panelLayout.addView(textView7);
                    ImageView imageView9 = new ImageView(helpActivity);
                    SharedSteps.sizeImage(closeSize, closeSize, imageView9, R.drawable.button_schliessen);
                    imageView9.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView9.setOnClickListener(new BoardClickListener(helpActivity, 7));
                    imageView9.setX((panelWidth - closeSize) / 2);
                    imageView9.setY(closeY);
                    panelLayout.addView(imageView9);
                    // The dim layer is added before the panel so the panel draws above it.
                    helpListener.activity.overlayLayout.addView(dimLayout);
                    helpListener.activity.overlayLayout.addView(panelLayout);
                    MainActivity.fadeInView(dimLayout, 200, 0);
                    MainActivity slideActivity = helpListener.activity;
                    int overlayOffset = slideActivity.overlayOffset;
                    // overlayOffset, computed above, is passed to slideInY along with the timing
                    // values.
                    MainActivity.slideInY(panelLayout, overlayOffset, 400, 200);
                }
                return;
            case 24:
                // Unlike case 26, this case also sets screenName after the overlay is cleared.
                BoardClickListener boardClickListener2 = (BoardClickListener) this.target;
                boardClickListener2.activity.overlayLayout.removeAllViews();
                MainActivity mainActivity9 = boardClickListener2.activity;
                mainActivity9.screenName = "spiel";
                mainActivity9.canNavigate = true;
                return;
            case 25:
                BoardClickListener boardClickListener3 = (BoardClickListener) this.target;
                MainActivity mainActivity10 = boardClickListener3.activity;
                // The count is raised before the label is written, so the label shows the new
                // value.
                mainActivity10.helpCount++;
                SharedSteps.showNumber(new StringBuilder(""), boardClickListener3.activity.helpCount, mainActivity10.labelText);
                MainActivity mainActivity11 = boardClickListener3.activity;
                // The pulse is applied to labelText after its text is updated, so the changed
                // value is the one shown.
                MainActivity.pulseView(mainActivity11, mainActivity11.labelText, 200, 100);
                boardClickListener3.activity.overlayLayout.removeAllViews();
                MainActivity mainActivity12 = boardClickListener3.activity;
                mainActivity12.screenName = "spiel";
                mainActivity12.canNavigate = true;
                return;
            case 26:
                // Case 26 only clears the overlay and re-enables navigation, leaving screenName
                // unchanged.
                BoardClickListener boardClickListener4 = (BoardClickListener) this.target;
                boardClickListener4.activity.overlayLayout.removeAllViews();
                boardClickListener4.activity.canNavigate = true;
                return;
            // Every number without its own case, including 6, lands here. target must then be a
            // DelayedLayoutRemover whose target is a TileClickListener.
            default:
                ((TileClickListener) ((DelayedLayoutRemover) this.target).target).activity.overlayLayout.removeAllViews();
                ((TileClickListener) ((DelayedLayoutRemover) this.target).target).activity.canNavigate = true;
                return;
        }
    }
}
