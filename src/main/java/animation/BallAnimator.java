/*
 * Thin delegate around a single ValueAnimator. Each method forwards to the animator currently in
 * the field. A caller that swaps in its own animator keeps every method working, but listeners and
 * a duration set on the old animator stay with the old one.
 */
package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;

/**
 * Wraps one ValueAnimator for the board's timers and line, particle and wave animations. Callers
 * may reach the animator directly or replace it (for example with a float animator); every method
 * here acts on whatever animator the field holds at the time.
 */
public final class BallAnimator {
    public ValueAnimator animator;

    public BallAnimator(Context context) {
        // The initial animator has no values until setRange supplies them or the field is
        // replaced.
        this.animator = new ValueAnimator();
    }

    /**
     * Animates Integer values from start to end, which the update listeners cast back to int.
     */
    public final void setRange(int start, int end) {
        animator.setIntValues(start, end);
    }

    public final void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public final void addUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public final void addListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public final void start() {
        animator.start();
    }

    /**
     * Stops a running animation where it stands; the listeners get onAnimationCancel, then
     * onAnimationEnd.
     */
    public final void stop() {
        animator.cancel();
    }

    /**
     * Same call as stop: the animation halts at its current value instead of jumping to the end.
     */
    public final void cancel() {
        animator.cancel();
    }

    /**
     * Unlike cancel, end jumps the animation to its final value before onAnimationEnd fires.
     */
    public final void end() {
        animator.end();
    }

    public final boolean isRunning() {
        return animator.isRunning();
    }

    public final boolean isPaused() {
        return animator.isPaused();
    }

    /**
     * pause and resume keep the current fraction, which is how GameActivity freezes and restarts
     * board animations when its panel opens and closes.
     */
    public final void pause() {
        animator.pause();
    }

    public final void resume() {
        animator.resume();
    }
}
