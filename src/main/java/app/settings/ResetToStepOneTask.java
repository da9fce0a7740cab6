/*
 * Restarts step one 2500 ms after ThirdPathEndListener. It removes the cursor, takes down the
 * connection view between startBall and endBall, resets both counts to 50 and calls showStepOne,
 * which schedules the next loop.
 */
package app.settings;

import android.widget.RelativeLayout;

import ballgame.ConnectionManager;
import cib.org.splashexpansion.views.BallView;
import cib.org.splashexpansion.views.ConnectionView;

public final class ResetToStepOneTask implements Runnable {
    public final ThirdPathEndListener listener;

    public ResetToStepOneTask(ThirdPathEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.task.fragment.gridContainer.removeView(listener.task.fragment.cursorView);

        // The manager is the one ThirdPathEndListener built for this run; its container is
        // searched for the connection view.
        ConnectionManager manager = listener.task.fragment.connectionManager;
        BallView from = listener.task.fragment.startBall;
        BallView to = listener.task.fragment.endBall;
        // Tag under which the connection between the two balls is stored
        String tag = "[" + from.gridCell[0] + "_" + from.gridCell[1] + "]["
                + to.gridCell[0] + "_" + to.gridCell[1] + "]";
        // For cells (1,0) and (4,0) the tag searched is "[1_0][4_0]".
        ConnectionView connection = (ConnectionView) manager.container.findViewWithTag(tag);
        // A null result, when no view carries the tag, skips both the disconnect and the removal.
        if (connection != null) {
            connection.disconnect(10L);
            ((RelativeLayout) connection.getParent()).removeView(connection);
        }

        listener.task.fragment.startBall.setCount(50);
        listener.task.fragment.endBall.setCount(50);
        listener.task.fragment.showStepOne(listener.task.context);
    }
}
