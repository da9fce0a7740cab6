/*
 * Finishes the step-two cursor run that PathRevealTask starts. It removes the direction arrow,
 * adds the startBall to endBall connection in the fragment's connectionManager, fades the cursor
 * and schedules ResetToStepTwoTask after 5000 ms. Before scheduling, it removes whatever task the
 * fragment's handler still held.
 */
package app.settings;

import android.animation.Animator;
import android.os.Handler;

import androidx.annotation.NonNull;

public final class PathEndListener implements Animator.AnimatorListener {
    public final PathRevealTask task;

    public PathEndListener(PathRevealTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
        TutorialFragment.removeDirection(task.fragment);

        // The connection appears only once the cursor run is over, 300 ms of start delay plus 2000
        // ms after the animator starts.
        task.fragment.connectionManager.addConnection(task.fragment.startBall, task.fragment.endBall);

        task.fragment.cursorView.animate().scaleX(1.3f).scaleY(1.3f).alpha(0.0f).setDuration(150).start();

        if (task.fragment.handler != null && task.fragment.pendingTask != null) {
            task.fragment.handler.removeCallbacks(task.fragment.pendingTask);
        }
        task.fragment.handler = new Handler();
        task.fragment.pendingTask = new ResetToStepTwoTask(PathEndListener.this);

        task.fragment.handler.postDelayed(task.fragment.pendingTask, 5000);
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animator) {

    }
}
