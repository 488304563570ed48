/*
 * Animator listener that acts when the animation it is attached to ends: it shrinks the target
 * view from 1.2 times to normal size on both axes over the given duration. The cancel, repeat and
 * start callbacks do nothing. Android also calls onAnimationEnd after a cancel, so the pulse runs
 * in that case too.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class PulseAnimatorListener implements Animator.AnimatorListener {
    public final int duration;
    public final View target;

    public PulseAnimatorListener(View view, int duration) {
        this.target = view;
        this.duration = duration;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = this.target;
        // The start value is fixed at 1.2, so the view jumps to that scale before shrinking,
        // whatever its scale was.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f);
        scaleXAnimator.setDuration(this.duration);
        scaleYAnimator.setDuration(this.duration);
        AnimatorSet animatorSet = new AnimatorSet();
        // with() runs both axes together, so the view scales evenly.
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
