package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public final class AnimationHelper {

    public interface Action {
        void run();
    }

    public interface AnimationTarget {}

    /**
     * briefly scales the passed view down and then back to its full size
     *
     * @param view target view that should be pulsed
     * @param callback runnable that should be executed if the animation has ended
     */
    public static void pulse(View view, Action callback) {
        view.clearAnimation();

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setInterpolator(new DecelerateInterpolator());
        scaleDown.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 1.f, .8f),
            ObjectAnimator.ofFloat(view, "scaleY", 1.f, .8f)
        );
        scaleDown.setDuration(90);

        AnimatorSet scaleBack = new AnimatorSet();
        scaleBack.setInterpolator(new AccelerateInterpolator());
        scaleBack.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", .8f, 1.f),
            ObjectAnimator.ofFloat(view, "scaleY", .8f, 1.f)
        );
        scaleBack.setDuration(90);

        // Two 90 ms halves run back to back. A pulse lasts 180 ms and dips to 80% scale at the
        // midpoint.
        AnimatorSet pulseSequence = new AnimatorSet();
        pulseSequence.playSequentially(scaleDown, scaleBack);
        // The callback fires only after both halves, or after a cancel.
        pulseSequence.addListener(new ActionOnEndListener(callback));
        pulseSequence.start();
    }

    /**
     * performs a droplet animation with a bouncing effect on the passed target
     *
     * @param target target image view
     * @param listener a listener that is attached to the resulting animation
     */
    public static void bounceDrop(ImageView target, Animator.AnimatorListener listener) {
        target.clearAnimation();

        AnimatorSet drop = new AnimatorSet();
        drop.setInterpolator(new BounceInterpolator());
        drop.playTogether(
            ObjectAnimator.ofFloat(target, "translationY", -target.getHeight(), 0f)
        );
        drop.setDuration(800);

        drop.addListener(listener);
        drop.start();
    }

    /**
     * scales a view to full size around a pivot derived from the coordinates in the `origin` array
     *
     * @param target target view
     * @param origin coordinates of the pivot, relative to the target's parent
     * @param listener a listener that is attached to the resulting animation
     */
    public static void scaleFromPosition(View target, int[] origin, Animator.AnimatorListener listener) {
        target.clearAnimation();

        // Pivots are in the view's own coordinates, so the parent-relative origin is shifted by
        // the view's left and top. Origin (300, 500) with left 100 and top 200 gives pivot (200,
        // 300).
        int x = - target.getLeft() + origin[0];
        int y = - target.getTop() + origin[1];

        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.setInterpolator(new DecelerateInterpolator());
        scaleUp.playTogether(
            ObjectAnimator.ofFloat(target, "pivotX", x, x),
            ObjectAnimator.ofFloat(target, "pivotY", y, y),
            ObjectAnimator.ofFloat(target, "scaleX", 0, 1.f),
            ObjectAnimator.ofFloat(target, "scaleY", 0, 1.f)
        );

        scaleUp.setDuration(270);
        scaleUp.addListener(listener);
        scaleUp.start();
    }

    /**
     * rocks the passed target back and forth around its x-axis
     *
     * @param target target view
     * @param callback a listener that is attached to the resulting animation
     */
    public static void shake(View target, Animator.AnimatorListener callback) {
        target.clearAnimation();

        AnimatorSet shake = new AnimatorSet();

        // The operands are all ints, so the halving rounds down. Width 101 with no padding gives
        // 50, not 50.5.
        float px = (target.getWidth()
            - target.getPaddingLeft()
            - target.getPaddingRight()) / 2;
        px += target.getPaddingLeft();

        float py = target.getPaddingBottom();

        shake.setInterpolator(new LinearInterpolator());
        shake.playTogether(
            ObjectAnimator.ofFloat(target, "pivotX", px),
            ObjectAnimator.ofFloat(target, "pivotY", py, py),
            ObjectAnimator.ofFloat(target, "rotationX",
                -15f, -30f, -15f, 0f,
                15f, 0f, -15f, 0f,
                10f, 0f, -10f, 0f,
                5f, 0f, -5f, 0f
            )
        );
        shake.setDuration(750);
        shake.addListener(callback);
        shake.start();
    }
}
