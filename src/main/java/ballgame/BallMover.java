package ballgame;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import animation.BallAnimator;
import cib.org.splashexpansion.R;

/**
 * The BallMover class is responsible for managing the animation of a ball moving along a specified path
 * within a RelativeLayout. It handles the creation, movement, and removal of the ball view from the
 * UI, as well as providing callbacks to notify listeners of various stages in the animation lifecycle.
 */
public final class BallMover {
    /**
     * Each instance is used for one move. After reset() its layout is null and moveAlongPath
     * returns at once.
     */
    public ImageView ballView;
    public Context context;
    public RelativeLayout layout;
    public BallAnimator animator;
    public MoveCallbacks listeners;
    /**
     * Set by onAnimationCancel, which Animator calls before onAnimationEnd. The end handlers then
     * skip their work and clear the flag again.
     */
    public boolean cancelled;

    // Constructor
    public BallMover(Context context, RelativeLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    /**
     * Resets the state of the BallMover instance by releasing any resources and clearing references.
     */
    public void reset() {
        if (animator != null) {
            // Release or clean up the animator
            animator.cancel();
        }

        // The view is removed before the references are cleared; otherwise it could no longer be
        // found.
        if (layout != null && ballView != null) {
            // Remove ballView from the layout
            layout.removeView(ballView);
        }

        // Reset references
        ballView = null;
        context = null;
        layout = null;
    }

    /**
     * Moves the ball along a defined path from a starting position to an ending position.
     * This method sets up the animation and handles the movement logic.
     *
     * @param start      The starting position of the ball as a float array containing x and y coordinates.
     * @param end        The ending position of the ball as a float array containing x and y coordinates.
     * @param startDelay the extra delay to be applied to the animation.
     */
    public void moveAlongPath(float[] start, float[] end, long startDelay) {
        if (layout == null)
            return;

        Path path = new Path();
        path.moveTo(start[0], start[1]);
        path.lineTo(end[0], end[1]);

        // The path is a single straight segment. getPosTan clamps distances to the range [0, path
        // length].
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = GeometryUtils.measureDistance(start, end);

        // Initialize and start the ball animation
        animator = new BallAnimator(context);
        // Values are whole percentages from 0 to 100. Example: 50 with a length of 400 places the
        // ball 200 px along.
        animator.setRange(0, 100);

        // Start delay of at least 300 ms
        ValueAnimator valueAnimator = animator.animator;
        if (valueAnimator != null) {
            // Example: 0 becomes 300 ms, and 1000 stays 1000 ms. Applied only when valueAnimator
            // exists.
            valueAnimator.setStartDelay(Math.max(300, startDelay));
        }
        animator.setDuration(2000);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // The cast unboxes an Integer and depends on setRange above. A Float value
                // would throw here.
                float value = (int) animation.getAnimatedValue();
                float distance = (value / 100) * length;

                float[] pos = new float[2];
                pathMeasure.getPosTan(distance, pos, null);

                // Update the ball's position
                if (ballView != null) {
                    // The point is applied to the view's left and top edges.
                    ballView.setX(pos[0]); // Move ball X position along the path
                    ballView.setY(pos[1]); // Move ball Y position along the path
                }

                if (listeners != null && listeners.callback != null) {
                    listeners.callback.onPosition(pos);
                }
            }
        });

        animator.addListener(new BallAnimatorListener(this, start));

        // Start the animation
        animator.start();
    }

    public static final class MoveCallbacks {
        public MoveListener callback;
    }

    public interface MoveListener {
        void onStart();

        void onComplete();

        void onPosition(float[] pos);

        void onReady();
    }

    /**
     * This is an inner class, so ballView, layout and listeners here belong to the same BallMover
     * as mover.
     */
    private final class BallAnimatorListener implements Animator.AnimatorListener {
        private final BallMover mover;
        private final float[] from;

        public BallAnimatorListener(BallMover mover, float[] from) {
            this.mover = mover;
            this.from = from;
        }

        @Override
        public void onAnimationStart(@NonNull Animator animation) {
            // Define behavior when the animation starts
            if (listeners != null && listeners.callback != null) {
                // onStart and onReady run before the ball view exists, so nothing is drawn during
                // the start delay.
                listeners.callback.onStart();
            }
            if (listeners != null && listeners.callback != null) {
                listeners.callback.onReady();
            }

            // Create a new ball and add it to the main layout
            ballView = new ImageView(mover.context);
            // The ball view is fixed at 250 × 250 px. It appears at 1.3 scale and transparent,
            // then settles to full size and opacity over 200 ms.
            layout.addView(mover.ballView, 250, 250);

            Drawable drawable = ContextCompat.getDrawable(mover.context, R.drawable.topleft_ball_picture);
            ballView.setBackground(drawable);

            // Animate the scaling to "grow" the ball view
            ballView.animate()
                    .scaleX(1.3f)
                    .scaleY(1.3f)
                    .alpha(0.f)
                    .setDuration(0)
                    .start();

            ballView.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1.f)
                    .setDuration(200)
                    .start();

            ballView.setX(from[0]);  // Start position X
            ballView.setY(from[1]);  // Start position Y
        }

        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            // On a normal end the ball fades out over 150 ms while it scales from 1 to 1.3. The
            // scale animator replaces animator, so reset() cancels it too.
            if (!mover.cancelled) {
                // Fade out and scale up the ballView, then remove it when done
                mover.ballView.animate()
                        .alpha(0.f)
                        .setDuration(150)
                        .start();

                mover.animator = new BallAnimator(mover.context);
                // A float animator is used so the float cast in ScaleUpdateListener holds.
                mover.animator.animator = ValueAnimator.ofFloat(1.f, 1.3f);
                mover.animator.setDuration(150);

                mover.animator.addUpdateListener(new ScaleUpdateListener(this));
                mover.animator.addListener(new ScaleEndListener(this));

                mover.animator.start();
            }
            // Cleared in both cases so the next run starts out uncancelled.
            mover.cancelled = false;
        }

        @Override
        public void onAnimationCancel(@NonNull Animator animation) {
            mover.cancelled = true;
        }

        @Override
        public void onAnimationRepeat(@NonNull Animator animation) {

        }

        private final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
            private final BallAnimatorListener owner;

            public ScaleUpdateListener(BallAnimatorListener owner) {
                this.owner = owner;
            }

            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Get the current scale value
                float value = (float) animation.getAnimatedValue();
                owner.mover.ballView.setScaleX(value); // Apply scaled value to scaleX
                owner.mover.ballView.setScaleY(value); // Apply scaled value to scaleY
            }
        }

        private final class ScaleEndListener implements Animator.AnimatorListener {
            private final BallAnimatorListener owner;

            public ScaleEndListener(BallAnimatorListener owner) {
                this.owner = owner;
            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // onComplete fires only after a full move and scale-out, and it drives the repeat
                // in GameBoard. A cancel in between skips it.
                if (!mover.cancelled) {
                    // Clean up the view after scaling out
                    layout.removeView(mover.ballView);
                    mover.ballView = null;

                    // Notify listener
                    if (listeners != null && listeners.callback != null) {
                        listeners.callback.onComplete();
                    }
                }
                owner.mover.cancelled = false;
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                mover.cancelled = true;
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        }
    }


}
