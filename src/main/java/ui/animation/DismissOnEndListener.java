package ui.animation;

import android.animation.Animator;

import dialogs.DismissTarget;

/**
 * Closes the owning dialog once an animation finishes. The target is stored as AnimationTarget and
 * cast back to DismissTarget on end.
 */
public final class DismissOnEndListener implements Animator.AnimatorListener {

    public final AnimationHelper.AnimationTarget target;

    public DismissOnEndListener(DismissTarget target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    /**
     * Android also calls onAnimationEnd after cancel(), so the dialog closes on cancel too. A null
     * target does nothing.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (target != null) {
            ((DismissTarget) target).owner().dialog.dismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
