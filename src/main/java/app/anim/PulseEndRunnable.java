/*
 * Animates both scale axes of the held view to 1 over 500 ms at constant speed when run. A scale
 * animation already running on the view through its ViewPropertyAnimator is replaced by this one.
 */
package app.anim;

import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ends a pulse: scales the view back to its normal size.
 */
public final class PulseEndRunnable implements Runnable {

    public final View view;

    public PulseEndRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(500L)
                .setInterpolator(new LinearInterpolator())
                .start();
    }
}
