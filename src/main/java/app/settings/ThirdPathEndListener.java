/*
 * Finishes the step-one cursor run that ThirdPathTask starts. It removes the direction arrow,
 * builds a new ConnectionManager on overlayLayout and adds the startBall to endBall connection,
 * then fades the cursor. It then schedules ResetToStepOneTask after 2500 ms on a fresh handler,
 * dropping any task still pending.
 */
package app.settings;

import android.animation.Animator;
import android.os.Handler;

import androidx.annotation.NonNull;

import ballgame.ConnectionManager;

public final class ThirdPathEndListener implements Animator.AnimatorListener {
    public final ThirdPathTask task;

    public ThirdPathEndListener(ThirdPathTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
        TutorialFragment.removeDirection(task.fragment);

        // A fresh manager is built on every run, with 0.5f where showStepTwo and showStepThree
        // pass 1.0f; ResetToStepOneTask later looks the connection up by tag in this manager's
        // container.
        task.fragment.connectionManager = new ConnectionManager(task.context, task.fragment.overlayLayout, task.fragment.gap, task.fragment.cellSize, 0.5f, task.fragment.gridSize);
        task.fragment.connectionManager.addConnection(task.fragment.startBall, task.fragment.endBall);

        task.fragment.cursorView.animate().scaleX(1.3f).scaleY(1.3f).alpha(0.0f).setDuration(150).start();

        if (task.fragment.handler != null && task.fragment.pendingTask != null) {
            task.fragment.handler.removeCallbacks(task.fragment.pendingTask);
        }
        task.fragment.handler = new Handler();
        task.fragment.pendingTask = new ResetToStepOneTask(this);

        task.fragment.handler.postDelayed(task.fragment.pendingTask, 2500);
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animator) {

    }
}
