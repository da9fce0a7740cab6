/*
 * Scales the ball's pulseView to 110% over 500 ms with a linear interpolator. It posts a
 * PulseEndRunnable for when that scale-up ends and starts the ball's blink animation.
 */
package app.splash;

import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.anim.PulseEndRunnable;

import cib.org.splashexpansion.R;
import cib.org.splashexpansion.views.BallView;

// Runnable for the pulse animation of a view inside the ball
public final class PulseRunnable implements Runnable {

    public final BallView ballView;

    public PulseRunnable(BallView ballView) {
        this.ballView = ballView;
    }

    @Override
    public final void run() {
        View pulseView = ballView.findViewById(R.id.pulseView);
        // Without a pulseView nothing happens, and the ball does not blink either.
        if (pulseView != null) {
            pulseView.animate()
                    .scaleX(1.1f)
                    .scaleY(1.1f)
                    .setDuration(500L)
                    .setInterpolator(new LinearInterpolator())
                    .start();
            // The delay matches the 500 ms scale duration.
            new Handler().postDelayed(
                    new PulseEndRunnable(pulseView), 500L);

            ballView.startBlinkAnimation();
        }
    }
}
