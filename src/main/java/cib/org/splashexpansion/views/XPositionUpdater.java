/*
 * Moves a view sideways as an animation runs: each frame reads the animator's int value and sets
 * it as the view's x position.
 */
package cib.org.splashexpansion.views;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

public final class XPositionUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public XPositionUpdater(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        view.setX(value);
    }
}
