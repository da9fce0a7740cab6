/*
 * Runs the step-four cursor demonstration. It lays a straight path from the centre of startBall's
 * cell to the centre of endBall's, adds a fresh cursor image at the start point, and animates it
 * with a 0..100 BallAnimator stored in the fragment's pathAnimator. SecondPathPositionListener
 * moves the cursor each frame and HintShowListener handles the end of the run. showStepFour posts
 * this task 500 ms after setting the hand ball.
 */
package app.settings;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import animation.BallAnimator;
import ballgame.GeometryUtils;

import cib.org.splashexpansion.R;

public final class SecondPathTask implements Runnable {
    public final TutorialFragment fragment;
    public final Context context;

    public SecondPathTask(TutorialFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void run() {
        float fromX, fromY, toX, toY;
        // Half a cell in from each pixelPosition. With cellSize 180 that adds 90 on both axes.
        fromX = fragment.startBall.pixelPosition[0] + fragment.cellSize / 2f;
        fromY = fragment.startBall.pixelPosition[1] + fragment.cellSize / 2f;
        toX = fragment.endBall.pixelPosition[0] + fragment.cellSize / 2f;
        toY = fragment.endBall.pixelPosition[1] + fragment.cellSize / 2f;

        float[] fromCoords = new float[]{fromX, fromY};
        float[] toCoords = new float[]{toX, toY};

        Path path = new Path();
        path.moveTo(fromCoords[0], fromCoords[1]);
        path.lineTo(toCoords[0], toCoords[1]);

        PathMeasure measure = new PathMeasure(path, false);

        // This is the distance fraction 1 asks for: cellSize 180 plus a computeDistance of 540
        // gives 720, so the cursor can reach the end before the 2000 ms are up.
        float length = fragment.cellSize + GeometryUtils.computeDistance(fragment.startBall.pixelPosition, fragment.endBall.pixelPosition);

        // Each run makes its own cursor view; ResetToStepFourTask or clearAnimations removes the
        // earlier one.
        fragment.cursorView = new ImageView(context);
        // The cursor is always 250 by 250 px, not sized by cellSize.
        fragment.gridContainer.addView(fragment.cursorView, 250, 250);

        fragment.cursorView.setBackground(ContextCompat.getDrawable(context, R.drawable.cursor));
        // Zero-length jump to scale 1.3 and alpha 0, so the following call pops the cursor in over
        // 200 ms.
        fragment.cursorView.animate().scaleX(1.3f).scaleY(1.3f).alpha(0.0f).setDuration(0).start();
        fragment.cursorView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(200).start();
        fragment.cursorView.setX(fromX);
        fragment.cursorView.setY(fromY);

        // Whatever animation the field still holds is cancelled before this run takes it over.
        if (fragment.pathAnimator != null) {
            fragment.pathAnimator.cancel();
        }
        fragment.pathAnimator = new BallAnimator(context);
        fragment.pathAnimator.setRange(0, 100);
        // Set only when BallAnimator exposes its inner animator; then the cursor moves from 300 ms
        // to 2300 ms after start.
        if (fragment.pathAnimator.animator != null) {
            fragment.pathAnimator.animator.setStartDelay(300L);
        }

        // The update listener gets this run's path and length, and HintShowListener gets this task
        // to reach fragment and context.
        fragment.pathAnimator.addUpdateListener(new SecondPathPositionListener(this, length, measure));
        fragment.pathAnimator.addListener(new HintShowListener(this));
        fragment.pathAnimator.setDuration(2000L);
        fragment.pathAnimator.start();
    }
}
