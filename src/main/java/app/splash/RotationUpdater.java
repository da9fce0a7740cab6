/*
 * On every animation frame, copies the animator's current value into the view's rotation in
 * degrees.
 */
package app.splash;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

// Applies the animated value as the view's rotation
public final class RotationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public RotationUpdater(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast needs a Float-valued animator; any other value type throws ClassCastException.
        float angle = (Float) animation.getAnimatedValue();
        view.setRotation(angle);
    }
}
