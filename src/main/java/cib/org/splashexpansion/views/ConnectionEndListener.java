/*
 * Listens for the end of a connection animation and, if the connection is neither destroyed nor
 * flagged cancelled and has no flow yet, starts a flow session over the way view between the two
 * balls. A cancel only raises the connection's cancelled flag. Android then still calls
 * onAnimationEnd, which sees the flag, skips the start and clears it, so the next animation to end
 * normally can start the flow.
 */
package cib.org.splashexpansion.views;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

public final class ConnectionEndListener implements Animator.AnimatorListener {

        public final ConnectionView connection;

        public final View wayView;
        public final BallView ball1;
        public final BallView ball2;

        public final int distance;

        public ConnectionEndListener(ConnectionView connection, int distance, View wayView, BallView ball1,
                                        BallView ball2) {
            this.connection = connection;

            this.wayView = wayView;
            this.ball1 = ball1;
            this.ball2 = ball2;
            this.distance = distance;
        }

        @Override public final void onAnimationEnd(@NonNull Animator animator) {
            if (!connection.destroyed && !connection.cancelled) {
                if (connection.flow == null) {
                    // Half the distance is passed as the session's first argument, and an existing
                    // flow is left running rather than replaced.
                    connection.flow = connection.new FlowSession(distance / 2, connection.ballSize);
                    // wayView must really be a WayView, or this cast throws ClassCastException.
                    connection.flow.start(connection.baseDuration, (WayView) wayView, ball1, ball2);
                }
            }
            connection.cancelled = false;
        }

        @Override public final void onAnimationCancel(@NonNull Animator animator) {
            connection.cancelled = true;
        }

        @Override public final void onAnimationRepeat(@NonNull Animator animator) {

        }

        @Override public final void onAnimationStart(@NonNull Animator animator) {

        }
}
