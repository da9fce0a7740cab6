/*
 * Finishes the step-four cursor run that SecondPathTask starts. When the path animation ends, it
 * removes the direction arrow, fades the cursor out, places a hint image beside the hand ball and
 * schedules ResetToStepFourTask one second later. Scheduling goes through the fragment's shared
 * handler and pendingTask, and the task still pending there is removed first, so only the newest
 * reset stays queued.
 */
package app.settings;

import android.animation.Animator;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cib.org.splashexpansion.R;

public final class HintShowListener implements Animator.AnimatorListener {
    public final SecondPathTask task;

    public HintShowListener(SecondPathTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
        TutorialFragment.removeDirection(task.fragment);

        // Grows to 1.3 times its size and fades to transparent in 150 ms; the view stays in
        // gridContainer until ResetToStepFourTask removes it.
        task.fragment.cursorView.animate().scaleX(1.3f).scaleY(1.3f).alpha(0.0f).setDuration(150).start();

        if (task.fragment.handler != null && task.fragment.pendingTask != null) {
            task.fragment.handler.removeCallbacks(task.fragment.pendingTask);
        }
        task.fragment.hintView = new ImageView(task.context);
        task.fragment.hintView.setBackground(ContextCompat.getDrawable(task.context, R.drawable.cursor_disabled));
        task.fragment.gridContainer.addView(task.fragment.hintView, task.fragment.cellSize, task.fragment.cellSize);
        // The zero-length run starts the hint invisible, so the next line fades it in over 200 ms.
        task.fragment.hintView.animate().alpha(0.0f).setDuration(0).start();
        task.fragment.hintView.animate().alpha(1.0f).setDuration(200).start();
        // Half a cell in, less 7.3% of a cell. With cellSize 180 the hint sits 90 - 13.14, about
        // 76.9 px right of the hand ball's pixelPosition x.
        task.fragment.hintView.setX(task.fragment.handBall.pixelPosition[0] + task.fragment.cellSize / 2f - task.fragment.cellSize * 0.073f);
        // The top edge sits level with the hand ball's pixelPosition y, with no offset.
        task.fragment.hintView.setY(task.fragment.handBall.pixelPosition[1]);

        task.fragment.handler = new Handler();
        task.fragment.pendingTask = new ResetToStepFourTask(this);

        task.fragment.handler.postDelayed(task.fragment.pendingTask, 1000);
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animator) {

    }
}
