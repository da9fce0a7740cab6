/*
 * Applies each animated integer width to a view in a RelativeLayout and passes the same width to
 * the connection's flow when one exists. It also counts growth in steps of a quarter cell, moving
 * one unit from the ball's reserve to its count each time the step index changes. Once the
 * connection is destroyed, updates do nothing.
 */
package cib.org.splashexpansion.views;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class ConnectionWidthListener implements ValueAnimator.AnimatorUpdateListener {

        public final ConnectionView connection;
        public final View view;
        public final BallView ball;

        public ConnectionWidthListener(ConnectionView connection, View view, BallView ball) {
            this.connection = connection;
            this.view = view;
            this.ball = ball;
        }

        @Override public final void onAnimationUpdate(@NonNull ValueAnimator animator) {
                if (connection.destroyed) return;

                // The cast requires the view's layout parameters to be RelativeLayout ones.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = (Integer) animator.getAnimatedValue();
                view.setLayoutParams(layoutParams);

            if (connection.flow != null) {
                connection.flow.updateTarget((Integer) animator.getAnimatedValue());
            }
            // Each quarter of a cell counts as one step
            int step = (Integer) animator.getAnimatedValue() / (connection.cellSize / 4);
            // With cellSize 40 a step is 10 px, so widths 0 to 9 are step 0 and 10 to 19 are step
            // 1; a jump across several steps in one frame still moves only one unit.
            if (step != connection.lastStep) {
                connection.lastStep = step;
                ball.setCount(ball.count + 1);
                ball.reserveCount -= 1;
            }
        }
}
