/*
 * Connects a ValueAnimator to one BallView. On every frame, the current animated value is cast to
 * Integer and passed to setCount.
 */
package anim;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import cib.org.splashexpansion.views.BallView;

/**
 * Applies each animated value to the ball's count. The animator must yield Integer values.
 */
public final class BallUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BallView ball;

    public BallUpdateListener(BallView ball) {
        this.ball = ball;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // A float animator here would throw ClassCastException on the first frame, so only int
        // ranges such as those from setRange fit.
        ball.setCount((Integer) animation.getAnimatedValue());
    }
}
