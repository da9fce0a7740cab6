/*
 * Moves the step-four cursor along SecondPathTask's straight path on each frame and hands every
 * point to the fragment's direction arrow with code 1.
 */
package app.settings;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

import androidx.annotation.NonNull;

public final class SecondPathPositionListener implements ValueAnimator.AnimatorUpdateListener {
    public final SecondPathTask task;
    public final float length;
    public final PathMeasure measure;

    public SecondPathPositionListener(SecondPathTask task, float length, PathMeasure measure) {
        this.task = task;
        this.length = length;
        this.measure = measure;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // Whole-number values 0..100 are scaled down; a value of 50 gives fraction 0.5, which asks
        // for half of length.
        float fraction = (int) valueAnimator.getAnimatedValue() / 100f;
        float[] point = new float[2];
        // Distances past the path's end are pinned to the end point, so an extra cellSize in
        // length makes the cursor arrive early and wait.
        measure.getPosTan(fraction * length, point, null);

        TutorialFragment.updateDirection(task.fragment, 1, point[0], point[1]);

        task.fragment.cursorView.setX(point[0]);
        task.fragment.cursorView.setY(point[1]);
    }
}
