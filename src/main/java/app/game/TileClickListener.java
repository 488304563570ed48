/*
 * Handles clicks during the guided opening of a round. Mode 0 is used for number badges, and any
 * other mode for the selector that switches which sum badges add to. Both paths share the
 * activity's startTime and delayMillis debounce and disable the clicked view. They also advance
 * tutorialStep, moving hintPointer onto the next view to press and enabling that view. A badge
 * click adds its number to playerSum while firstRun is true, and to targetSum after the selector
 * has cleared firstRun.
 */
package app.game;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.SharedSteps;

import de.ixvilio.royalapplegardenthegame.MainActivity;
import de.ixvilio.royalapplegardenthegame.R;

import java.util.ArrayList;
import java.util.Iterator;

import tasks.DelayedLayoutRemover;

public final class TileClickListener implements View.OnClickListener {
    /**
     * 0 selects the badge path, and every other value selects the selector path.
     */
    public final int mode;
    public final MainActivity activity;
    /**
     * These badges are searched to find the next step's target, and each element is cast to
     * ScoreBadge.
     */
    public final ArrayList tiles;

    public TileClickListener(MainActivity mainActivity, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.tiles = arrayList;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Ignore clicks that follow the previous one too quickly
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    // This is reached only when at least delayMillis have passed since the last
                    // accepted click. Both modes write the same startTime, so they also debounce
                    // each other.
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    ScoreBadge scoreBadge = (ScoreBadge) view;
                    // Disabling the badge stops a second click on it from being counted again.
                    view.setEnabled(false);
                    // firstRun stays true until the selector click at step 3 clears it. Badges
                    // clicked before that add to playerSum, and later ones add to targetSum.
                    if (mainActivity.firstRun) {
                        mainActivity.playerSum += scoreBadge.getZahl();
                        SharedSteps.showNumber(new StringBuilder(""), mainActivity.playerSum, mainActivity.subtitleText);
                        MainActivity.pulseView(mainActivity, mainActivity.subtitleText, 100, 0);
                    } else {
                        mainActivity.targetSum += scoreBadge.getZahl();
                        SharedSteps.showNumber(new StringBuilder(""), mainActivity.targetSum, mainActivity.valueText);
                        MainActivity.pulseView(mainActivity, mainActivity.valueText, 100, 0);
                    }
                    MainActivity.dropView(mainActivity, scoreBadge);
                    if (mainActivity.soundEnabled) {
                        mainActivity.startBackgroundTask(R.raw.apfel_fall);
                    }
                    // Step 2 moves to 3 and step 4 moves to 5. Any other step ends the sequence
                    // with the win overlay.
                    int step = mainActivity.tutorialStep;
                    if (step != 2) {
                        if (step == 4) {
                            mainActivity.tutorialStep = 5;
                            // The first badge numbered 3 becomes the next target. If there is
                            // none, the step still becomes 5, but the pointer stays where it was.
                            Iterator iterator = this.tiles.iterator();
                            while (iterator.hasNext()) {
                                ScoreBadge badge = (ScoreBadge) iterator.next();
                                if (badge.getZahl() == 3) {
                                    mainActivity.hintPointer.setX(badge.getX() + mainActivity.pointerOffset);
                                    mainActivity.hintPointer.setY(badge.getY() + mainActivity.pointerOffset);
                                    badge.setEnabled(true);
                                    return;
                                }
                            }
                            return;
                        }
                        // Setting x to screenWidth pushes the pointer to the right edge, outside
                        // the visible width.
                        mainActivity.hintPointer.setX(mainActivity.screenWidth);
                        FrameLayout frameLayout = mainActivity.createDimLayout();
                        FrameLayout winLayout = mainActivity.buildWinOverlay();
                        mainActivity.overlayLayout.addView(frameLayout);
                        mainActivity.overlayLayout.addView(winLayout);
                        // The dim layer and the win panel are added above the existing overlay
                        // children. The dim layer fades in, and the panel slides to overlayOffset.
                        MainActivity.fadeInView(frameLayout, 200, 1500);
                        MainActivity.slideInY(winLayout, mainActivity.overlayOffset, 400, 1700);
                        // After 3000 ms, DelayedLayoutRemover receives both layouts with mode 4.
                        new Handler(mainActivity.getMainLooper()).postDelayed(new DelayedLayoutRemover(this, winLayout, frameLayout, 4), 3000L);
                        return;
                    }
                    // At step 2 the next target is the second selector. Unlike for badges, the
                    // pointer's y uses only half the offset.
                    mainActivity.tutorialStep = 3;
                    mainActivity.hintPointer.setX(mainActivity.secondSelector.getX() + mainActivity.pointerOffset);
                    mainActivity.hintPointer.setY(mainActivity.secondSelector.getY() + mainActivity.pointerOffset / 2);
                    mainActivity.secondSelector.setEnabled(true);
                    return;
                }
                return;
            default:
                if (SystemClock.elapsedRealtime() - mainActivity.startTime >= mainActivity.delayMillis) {
                    mainActivity.startTime = SystemClock.elapsedRealtime();
                    view.setEnabled(false);
                    // Only step 3 changes the step. At any other step the click just updates
                    // startTime and disables the selector.
                    if (mainActivity.tutorialStep == 3) {
                        mainActivity.tutorialStep = 4;
                        if (mainActivity.soundEnabled) {
                            mainActivity.startBackgroundTask(R.raw.apfel_checkbox);
                        }
                        // The frame moves from the first selector to the clicked one. This matches
                        // clearing firstRun, which sends later badge numbers to targetSum.
                        mainActivity.firstSelector.setBackgroundResource(0);
                        view.setBackgroundResource(R.drawable.fon_suchzahl_rahme);
                        mainActivity.firstRun = false;
                        // The first badge numbered -2 becomes the click target for step 4.
                        Iterator iterator = this.tiles.iterator();
                        while (iterator.hasNext()) {
                            ScoreBadge badge = (ScoreBadge) iterator.next();
                            if (badge.getZahl() == -2) {
                                mainActivity.hintPointer.setX(badge.getX() + mainActivity.pointerOffset);
                                mainActivity.hintPointer.setY(badge.getY() + mainActivity.pointerOffset);
                                badge.setEnabled(true);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
