/*
 * Finishes the step-three cut that showStepThree animates. It clears and removes the drawn trail,
 * removes the startBall to endBall connection from connectionManager, fades the cursor and drops
 * the direction arrow, then schedules ResetToStepThreeTask after 3500 ms. It holds the fragment
 * and context that ResetToStepThreeTask reads back.
 */
package app.settings;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import cib.org.splashexpansion.views.TrimView;

public final class TrimEndListener implements Animator.AnimatorListener {
    public final TutorialFragment fragment;
    public final Context context;

    public TrimEndListener(TutorialFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
        if (fragment.trimView != null) {
            // Clear the drawn trail
            if (fragment.trimView.bitmapCanvas != null && TrimView.path != null && fragment.trimView.strokePaint != null) {
                // TrimView.path is a static field shared by every TrimView, so resetting it also
                // empties the stroke that the next showStepThree starts from.
                TrimView.path.reset();
                fragment.trimView.invalidate();
            }
            // The trail view leaves overlayLayout, but the fragment keeps the reference until
            // clearAnimations drops it.
            fragment.overlayLayout.removeView(fragment.trimView);
        }

        // The connection disappears once the cursor finishes its stroke, showing the cut taking
        // effect.
        fragment.connectionManager.removeConnection(fragment.startBall, fragment.endBall);

        fragment.cursorView.animate().scaleX(1.3f).scaleY(1.3f).alpha(0.0f).setDuration(150).start();

        TutorialFragment.removeDirection(fragment);

        if (fragment.handler != null && fragment.pendingTask != null) {
            fragment.handler.removeCallbacks(fragment.pendingTask);
        }
        fragment.handler = new Handler();
        fragment.pendingTask = new ResetToStepThreeTask(this);

        fragment.handler.postDelayed(fragment.pendingTask, 3500);
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animator) {

    }
}
