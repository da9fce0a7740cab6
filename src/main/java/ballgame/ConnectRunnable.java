/*
 * Runnable that links a ball to whichever of two candidate balls it picks through the player's
 * board. It does nothing when both candidates are null.
 */
package ballgame;

import cib.org.splashexpansion.views.BallView;

/**
 * Same choice as MoveConnectRunnable. The nearer non-null candidate wins, and ties go to
 * candidateB.
 */
public final class ConnectRunnable implements Runnable {
    public final ComputerPlayer player;
    public final BallView candidateA;
    public final BallView candidateB;
    public final BallView ball;

    @Override
    public void run() {
        BallView selected;
        if (this.candidateA != null && this.candidateB != null) {
            int distanceA = GeometryUtils.computeDistance(this.ball.pixelPosition, this.candidateA.pixelPosition);
            int distanceB = GeometryUtils.computeDistance(this.ball.pixelPosition, this.candidateB.pixelPosition);
            // Distances come from GeometryUtils.computeDistance on pixel positions. For example,
            // distances of 40 and 40 select candidateB, and 39 and 40 select candidateA.
            selected = distanceA < distanceB ? this.candidateA : this.candidateB;
            this.player.board.addConnection(this.ball, selected);
        } else if (this.candidateA != null) {
            this.player.board.addConnection(this.ball, this.candidateA);
        } else if (this.candidateB != null) {
            this.player.board.addConnection(this.ball, this.candidateB);
        }
    }

    /**
     * The constructor only stores its arguments. The board is read from the player when run
     * executes, not when the object is built.
     */
    public ConnectRunnable(final ComputerPlayer player, BallView candidateA, BallView candidateB, BallView ball) {
        this.player = player;
        this.candidateA = candidateA;
        this.candidateB = candidateB;
        this.ball = ball;
    }
}
