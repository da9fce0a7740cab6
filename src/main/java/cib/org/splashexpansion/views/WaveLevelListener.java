/*
 * Copies each animated float into the wave animator's currentLevel, so the next level animation in
 * WaveView starts from where the previous one stopped.
 */
package cib.org.splashexpansion.views;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public final class WaveLevelListener implements ValueAnimator.AnimatorUpdateListener {

        public final WaveView.WaveAnimator animator;

        public WaveLevelListener(WaveView.WaveAnimator animator) {
            this.animator = animator;
        }

        @Override public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
            animator.currentLevel = (float) animation.getAnimatedValue();
        }
}
