/*
 * Runs an AnimationHelper.Action when an animation ends and ignores the start, cancel and repeat
 * events.
 */
package ui.animation;

import android.animation.Animator;

public final class ActionOnEndListener implements Animator.AnimatorListener {

    public final AnimationHelper.Action callback;

    public ActionOnEndListener(AnimationHelper.Action callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    /**
     * The framework also calls this after a cancel, so a cancelled animation still runs the
     * action.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        callback.run();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
