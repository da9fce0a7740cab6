/*
 * On each animator frame, scales the activity's grid container evenly on both axes by the animated
 * value.
 */
package app.splash;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GameActivity activity;

    public ScaleUpdateListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(@NonNull final ValueAnimator animation) {
        // The cast throws unless the animator yields Float values.
        final float scale = (float) animation.getAnimatedValue();
        // A zero duration applies the scale at once, so the outer animator controls the timing.
        this.activity.gridContainer.animate().scaleX(scale).scaleY(scale).setDuration(0).start();
    }
}
