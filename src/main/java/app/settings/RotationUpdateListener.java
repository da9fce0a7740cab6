/*
 * Copies each animated float from rotateContent's ValueAnimator onto the view's rotation, so the
 * instructions turn smoothly toward 0, 90 or -90 degrees.
 */
package app.settings;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

public final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public RotationUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator rotateAnimator) {
        // A Float cast, because the animator comes from ValueAnimator.ofFloat.
        float val = (Float) rotateAnimator.getAnimatedValue();
        view.setRotation(val);
    }
}
