/*
 * Drag callback for swipe-to-dismiss: a captured view moves only horizontally, within one width of
 * where it was captured, and fades as it moves away. On release it either slides back or slides
 * one full width off. onViewCaptured records the pointer and startLeft, and the clamping, fading
 * and release decision all measure from startLeft. On release, shouldDismiss decides,
 * behavior.a.settleCapturedViewAt starts the slide, and a posted SettleRunnable carries it on from
 * frame to frame.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import support.DragCallback;

import viewcompat.ViewLayoutHelper;
import viewsupport.ViewPosting;

public final class SwipeDismissDragCallback extends DragCallback {

        /**
         * -1 means no pointer holds the view, so any pointer may capture it; release resets it to
         * -1 for the next gesture.
         */
        public int activePointerId = -1;

        /**
         * Left edge of the child at capture; every range, fade distance and dismiss target is
         * measured from it.
         */
        public int startLeft;

        public final SwipeDismissBehavior behavior;

        public SwipeDismissDragCallback(final SwipeDismissBehavior stil) {
            this.behavior = stil;
        }

        @Override
        public boolean tryCaptureView(final View child, final int pointerId) {
            // A second pointer can't take over a view another pointer already holds, and
            // behavior.r must also accept the child.
            return (activePointerId == -1 || activePointerId == pointerId) && behavior.r(child);
        }

        @Override
        public void onViewCaptured(final View child, final int activePointerId) {
            this.activePointerId = activePointerId;
            startLeft = child.getLeft();
            final ViewParent parent = child.getParent();
            if (parent != null) {
                // behavior.c is true only for the duration of the parent's
                // requestDisallowInterceptTouchEvent call.
                behavior.c = true;
                parent.requestDisallowInterceptTouchEvent(true);
                behavior.c = false;
            }
        }

        @Override
        public void onViewDragStateChanged(final int state) {
        }

        @Override
        public int getViewHorizontalDragRange(final View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(final View child, final int left) {
            // Example: LTR, behavior.d 0, startLeft 100, width 300 gives min 100 and max 400, so a
            // requested left of 450 clamps to 400 and 50 clamps to 100; under RTL the same case
            // gives -200 to 100.
            final boolean isRtl = ViewLayoutHelper.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;
            final int min;
            final int max;

            if (behavior.d == 0) {
                // Only allow dragging from start to end
                if (isRtl) {
                    min = startLeft - child.getWidth();
                    max = startLeft;
                } else {
                    min = startLeft;
                    max = startLeft + child.getWidth();
                }
            } else if (behavior.d == 1) {
                // Only allow dragging from end to start
                if (isRtl) {
                    min = startLeft;
                    max = startLeft + child.getWidth();
                } else {
                    min = startLeft - child.getWidth();
                    max = startLeft;
                }
            } else {
                // We allow dragging to the left and the right
                min = startLeft - child.getWidth();
                max = startLeft + child.getWidth();
            }

            return Math.min(Math.max(min, left), max);
        }

        @Override
        public int clampViewPositionVertical(final View child, final int top) {
            // Keeping the current top means the view never moves vertically.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(final View child, final int left, final int dy) {
            // Alpha stays 1 up to width * f of travel and falls linearly to 0 at width * g_3. The
            // divide runs only when the distance lies strictly between the two, so its divisor is
            // positive. Example: width 400, f 0.1 and g_3 0.6 give 40 and 240, so a 140 px swipe
            // yields alpha 0.5.
            final float startAlphaSwipeDistance = child.getWidth() * behavior.f;
            final float endAlphaSwipeDistance = child.getWidth() * behavior.g_3;
            final float swipeDistance = Math.abs(left - startLeft);

            if (swipeDistance <= startAlphaSwipeDistance) {
                child.setAlpha(1);
            } else {
                final float alphaValue;
                if (swipeDistance >= endAlphaSwipeDistance) {
                    alphaValue = 0;
                } else {
                    final float distanceFraction =
                            (swipeDistance - startAlphaSwipeDistance)
                                    / (endAlphaSwipeDistance - startAlphaSwipeDistance);
                    alphaValue = Math.min(Math.max(0f, 1 - distanceFraction), 1f);
                }

                child.setAlpha(alphaValue);
            }
        }

        @Override
        public void onViewReleased(final View child, final float xvel, final float yvel) {
            int targetLeft;
            final boolean dismiss;

            activePointerId = -1;

            final int childWidth = child.getWidth();

            dismiss = shouldDismiss(child, xvel);

            if (dismiss) {
                // A leftward fling, or a view left of its start, goes one width left; otherwise it
                // goes one width right. Example: startLeft 0 and width 300 give -300 or 300.
                targetLeft =
                        xvel < 0 || child.getLeft() < startLeft
                                ? startLeft - childWidth
                                : startLeft + childWidth;
            } else {
                targetLeft = startLeft;
            }

            // The view keeps settling while this returns true. The posted runnable advances the
            // settle on each animation frame; a view already at its target is dismissed at once.
            if (behavior.a.settleCapturedViewAt(targetLeft, child.getTop())) {
                ViewPosting.postOnAnimation(
                        child, new SettleRunnable(behavior, child, dismiss));
            } else if (dismiss && behavior.b != null) {
                behavior.b.onDismiss(child);
            }
        }

        /**
         * A non-zero horizontal velocity decides by direction alone, whatever the distance; a
         * release with no velocity decides by distance alone.
         */
        private boolean shouldDismiss(final View child, final float xvel) {
            if (xvel != 0) {
                final boolean isRtl = ViewLayoutHelper.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;

                // 2: any direction, 0: start to end, 1: end to start
                if (behavior.d == 2) {
                    return true;
                } else if (behavior.d == 0) {
                    return isRtl ? xvel < 0 : xvel > 0;
                } else if (behavior.d == 1) {
                    return isRtl ? xvel > 0 : xvel < 0;
                }

                // A behavior.d value other than 0, 1 or 2 never dismisses on a fling.
                return false;
            } else {
                final int currentLeft = child.getLeft();
                final int distance = currentLeft - startLeft;
                // Distance counts in either direction, even in the one-way modes. Example: width
                // 300 and behavior.e 0.5 give 150, so a release 160 px from startLeft dismisses
                // and one 140 px away settles back.
                final int thresholdDistance = Math.round(child.getWidth()
                        * behavior.e);
                return Math.abs(distance) >= thresholdDistance;
            }
        }
    }
