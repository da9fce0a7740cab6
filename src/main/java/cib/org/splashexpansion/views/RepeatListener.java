/*
 * Listener for BallView's bar blink that, on the repeated pass, switches the animation to a
 * deceleration curve and a 1000 ms duration.
 */
package cib.org.splashexpansion.views;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * Slows down and decelerates the repeated pass of an animation.
 */
public final class RepeatListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    /**
     * Runs once for each repeat; with the blink's repeat count of 1, that is only the reversed
     * fade.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000);
    }
}
