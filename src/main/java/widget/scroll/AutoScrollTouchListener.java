/*
 * Scrolls a ListView automatically while a finger is held near its edges. On each touch event,
 * handleTouch turns the position into target velocities for each axis and stores them in a
 * ScrollerState. If the list can still move in the y direction, it starts a PostedUiTask, either
 * at once or after a delay. Speed grows toward an edge, is shaped by an accelerating interpolator,
 * and is clamped between density-scaled minimum and maximum values. Nothing happens until enabled
 * is set, and onTouch never consumes the event.
 */
package widget.scroll;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.activity.PostedUiTask;

import viewsupport.ViewPosting;

public final class AutoScrollTouchListener implements View.OnTouchListener {
    /**
     * Used as activationDelay, so the first start in a gesture waits one tap timeout.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public PostedUiTask flingRunnable;
    public final View view;

    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    /**
     * These arrays hold one value per axis: index 0 is x and index 1 is y, matching the axis
     * argument of computeScrollDelta.
     */
    public final float[] edgeRatios = {0.0f, 0.0f};
    /**
     * Caps the size of the edge zone in pixels, and MAX_VALUE leaves it uncapped.
     */
    public final float[] relativeMaxVelocities = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * Multiplied by the target view's size to scale the ramp. For example, 0.001 × a 1000 px list
     * gives 1.0 at full ramp, before clamping.
     */
    public final float[] rampIncrements = {0.0f, 0.0f};
    public final float[] minVelocities = {0.0f, 0.0f};
    public final float[] maxVelocities = {Float.MAX_VALUE, Float.MAX_VALUE};
    public boolean enabled;
    public boolean pressed;
    /**
     * Cleared on ACTION_DOWN and set at the end of each start. A later restart within the same
     * gesture therefore skips activationDelay.
     */
    public boolean touchDown;
    public boolean activeScroll;
    public boolean scrolling;
    public int activationDelay;
    public final ScrollerState scroller = new ScrollerState();
    public int edgeType;
    public final ListView listView;

    public AutoScrollTouchListener(ListView listView) {
        float density = Resources.getSystem().getDisplayMetrics().density;

        // 1575 dp is converted to pixels, rounded and divided by 1000. With density 2 this gives
        // 3150 / 1000 = 3.15.
        float maxVelocity = (int) ((1575.0f * density) + 0.5f) / 1000.0f;
        this.maxVelocities[0] = maxVelocity;
        this.maxVelocities[1] = maxVelocity;

        // The same conversion is applied to 315 dp, so density 2 gives 0.63.
        float minVelocity = (int) ((315.0f * density) + 0.5f) / 1000.0f;
        this.minVelocities[0] = minVelocity;
        this.minVelocities[1] = minVelocity;
        // With edge type 1, the value ramps linearly inside the zone. Outside the view it stays at
        // 1 while a scroll is active.
        this.edgeType = 1;
        this.relativeMaxVelocities[0] = Float.MAX_VALUE;
        this.relativeMaxVelocities[1] = Float.MAX_VALUE;
        // Each edge zone is a fifth of the view's width or height.
        this.edgeRatios[0] = 0.2f;
        this.edgeRatios[1] = 0.2f;
        this.rampIncrements[0] = 0.001f;
        this.rampIncrements[1] = 0.001f;
        this.activationDelay = tapTimeout;
        ScrollerState scroller = this.scroller;
        // finishTouch uses rampDownDuration to cap how long the ramp-down lasts.
        scroller.rampUpDuration = 500;
        scroller.rampDownDuration = 500;
        this.view = listView;
        this.listView = listView;
    }

    /**
     * Returns max for values above max, min for values below min, and the value itself otherwise.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        return value < min ? min : value;
    }

    /**
     * Returns a signed speed for one axis: positive near the far edge, negative near the near
     * edge, and 0 in the middle. For example, y = 950 in a 1000 px view with 200 px zones gives 1
     * - 50/200 = 0.75, interpolated to 0.5625. Multiplied by 1.0 and clamped up to the minimum,
     * that becomes 0.63.
     */
    public final float computeScrollDelta(float coordinate, float size, float targetSize, int axis) {
        float edgeRatio = this.edgeRatios[axis];
        float maxEdge = this.relativeMaxVelocities[axis];
        float velocity = 0.0f;
        float edgeSize = clamp(edgeRatio * size, 0.0f, maxEdge);
        float leadingValue = computeEdgeValue(coordinate, edgeSize);
        // The near-edge value is subtracted, so a finger inside both zones of a small view gets
        // their difference.
        float edgeValue = computeEdgeValue(size - coordinate, edgeSize) - leadingValue;
        if (edgeValue < 0.0f) {
            velocity = -this.interpolator.getInterpolation(-edgeValue);
        } else if (edgeValue > 0.0f) {
            velocity = this.interpolator.getInterpolation(edgeValue);
        }
        float ramp = clamp(velocity, -1.0f, 1.0f);
        // A non-zero ramp never drops below minVelocity, so even the inner edge of a zone moves at
        // the minimum speed.
        if (ramp != 0.0f) {
            float rampIncrement = this.rampIncrements[axis] * targetSize;
            float minVelocity = this.minVelocities[axis];
            float maxVelocity = this.maxVelocities[axis];
            if (ramp > 0.0f) {
                return clamp(ramp * rampIncrement, minVelocity, maxVelocity);
            }
            return -clamp(-ramp * rampIncrement, minVelocity, maxVelocity);
        }
        return 0.0f;
    }

    /**
     * Maps the distance from an edge to a strength. For types 0 and 1, the strength is 1 at the
     * edge and falls linearly to 0 at the zone boundary. A zone of size 0 turns the edge off.
     */
    public final float computeEdgeValue(float current, float leading) {
        if (leading == 0.0f) {
            return 0.0f;
        }
        int type = this.edgeType;
        if (type == 0 || type == 1) {
            if (current < leading) {
                if (current >= 0.0f) {
                    return 1.0f - (current / leading);
                }
                // A negative distance means the finger is outside the view. Type 1 keeps full
                // strength there only while a scroll is active, and type 0 gives 0.
                if (this.activeScroll && type == 1) {
                    return 1.0f;
                }
            }
        } else if (type == 2 && current < 0.0f) {
            return current / (-leading);
        }
        return 0.0f;
    }

    public final boolean handleTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        int action = motionEvent.getActionMasked();
        // The masked actions are 0 DOWN, 1 UP, 2 MOVE and 3 CANCEL. UP and CANCEL finish the
        // touch, and other actions are ignored.
        if (action != 0) {
            if (action == 1) {
                finishTouch();
                return false;
            } else if (action != 2) {
                if (action != 3) {
                    return false;
                }
                finishTouch();
                return false;
            }
        } else {
            // DOWN resets touchDown, so the first start of this gesture waits for activationDelay.
            this.pressed = true;
            this.touchDown = false;
        }
        float x = motionEvent.getX();
        float width = view.getWidth();
        View target = this.view;
        float velocityX = computeScrollDelta(x, width, target.getWidth(), 0);
        float velocityY = computeScrollDelta(motionEvent.getY(), view.getHeight(), target.getHeight(), 1);
        ScrollerState scroller = this.scroller;
        // Target velocities are refreshed on every DOWN and MOVE, even while a scroll is already
        // running.
        scroller.targetVelocityX = velocityX;
        scroller.targetVelocityY = velocityY;
        // A new run starts only when none is active and the list can move in the direction of the
        // y velocity.
        if (this.activeScroll || !canScroll()) {
            return false;
        }
        if (this.flingRunnable == null) {
            // Created once on first use and reused for every later start.
            this.flingRunnable = new PostedUiTask(this, 4);
        }
        this.activeScroll = true;
        this.scrolling = true;
        // Runs at once if a start already happened in this gesture or the delay is 0. Otherwise it
        // is posted for an animation frame after activationDelay ms.
        if (this.touchDown || this.activationDelay <= 0) {
            this.flingRunnable.run();
        } else {
            ViewPosting.postOnAnimationDelayed(target, this.flingRunnable, this.activationDelay);
        }
        this.touchDown = true;
        return false;
    }

    /**
     * If scrolling is set, only activeScroll is cleared. Otherwise the scroller is stopped: the
     * ramp-down becomes the time since startTime, clamped to 0..rampDownDuration, and the current
     * value and time are saved. For example, 200 ms after the start with a 500 ms ramp-down gives
     * 200.
     */
    public final void finishTouch() {
        if (this.scrolling) {
            this.activeScroll = false;
            return;
        }
        ScrollerState scroller = this.scroller;
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        int elapsed = (int) (currentAnimationTimeMillis - scroller.startTime);
        int rampDownDuration = scroller.rampDownDuration;
        if (elapsed > rampDownDuration) {
            elapsed = rampDownDuration;
        } else if (elapsed < 0) {
            elapsed = 0;
        }
        scroller.effectiveRampDown = elapsed;
        scroller.stopValue = scroller.valueAt(currentAnimationTimeMillis);
        scroller.stopTime = currentAnimationTimeMillis;
    }

    /**
     * Only the y axis is checked. The sign of targetVelocityY gives the direction, and the list
     * must have items beyond those visible or a child clipped at that edge.
     */
    public final boolean canScroll() {
        ScrollerState scroller = this.scroller;
        float velocityY = scroller.targetVelocityY;
        // A velocity of 0 gives 0/0 = NaN, which casts to 0, so there is no direction and no
        // scrolling.
        int direction = (int) (velocityY / Math.abs(velocityY));
        Math.abs(scroller.targetVelocityX);
        boolean scrollable = false;
        if (direction != 0) {
            ListView listView = this.listView;
            int count = listView.getCount();
            if (count != 0) {
                int childCount = listView.getChildCount();
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                if (direction > 0) {
                    // Scrolling down with 20 items, 8 children and first position 12 gives 12 + 8
                    // = 20, which is not below the count. In that case only a last child reaching
                    // past the list's height allows scrolling.
                    if (firstVisiblePosition + childCount < count || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()) {
                        scrollable = true;
                    }
                } else if (direction < 0) {
                    // Scrolling up is possible when the first visible position is past 0 or the
                    // first child starts above the top.
                    if (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0) {
                        scrollable = true;
                    }
                }
            }
        }
        return scrollable;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false whatever handleTouch decides, so the list still handles every event
        // itself.
        handleTouch(view, motionEvent);
        return false;
    }
}
