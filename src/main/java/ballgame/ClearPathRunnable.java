package ballgame;

import android.view.View;

import cib.org.splashexpansion.views.BallView;
import cib.org.splashexpansion.views.ConnectionView;

/**
 * Runs on the UI thread after the support search. It clears the matching connection view, then
 * links the two balls.
 */
public final class ClearPathRunnable implements Runnable {
    public final ComputerPlayer player;
    public final BallView fromBall;
    public final BallView toBall;

    public ClearPathRunnable(ComputerPlayer computerPlayer, BallView fromBall, BallView toBall) {
        this.player = computerPlayer;
        this.fromBall = fromBall;
        this.toBall = toBall;
    }

    @Override
    public void run() {
        ConnectionManager mgr = this.player.board;

        if (mgr != null) {

            for (int y = 0; y < mgr.gridSize[1]; y++) {
                for (int x = 0; x < mgr.gridSize[0]; x++) {
                    String tag = "[" + this.fromBall.gridCell[0] + "_" + this.fromBall.gridCell[1] + "][" + x + "_" + y + "]";
                    View v = mgr.container.findViewWithTag(tag);

                    if (v instanceof ConnectionView) {
                        ((ConnectionView) v).clearConnection();
                        ConnectionTracker tracker = mgr.tracker;
                        // The tracker is reset only when a view was cleared; a null tracker is
                        // skipped.
                        if (tracker != null) {
                            tracker.reset();
                        }
                    }
                }

            }

            // Checked again here because the ball may have lost its spare level since the search
            // ran.
            if (this.fromBall.displayLevel > this.fromBall.minLevel) {
                this.player.board.addConnection(this.fromBall, this.toBall);
            }

        }
    }
}
