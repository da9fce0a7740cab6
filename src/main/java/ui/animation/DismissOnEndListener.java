/*
 * Dismisses the dialog of the target's owner when an animation ends; with a null target the end is
 * ignored, as are start, cancel and repeat.
 */
package ui.animation;

import android.animation.Animator;

import dialogs.DismissTarget;

/**
 * Closes the owning dialog once an animation finishes.
 */
public final class DismissOnEndListener implements Animator.AnimatorListener {

    public final DismissTarget target;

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
     * A cancelled animation also arrives here, so cancelling still closes the dialog.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (target != null) {
            target.owner().dialog.dismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
