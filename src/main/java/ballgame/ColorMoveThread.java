/*
 * Searches in the background for one computer move for a single ball color, then hands the work to
 * the UI thread. It sorts the player's balls into own-color, empty and enemy groups, and picks a
 * source ball of this color that has spare level and a higher count. For that ball it finds the
 * nearest reachable empty ball and enemy ball. If either exists, it posts one MoveConnectRunnable
 * through the Activity and ends.
 */
package ballgame;

import android.app.Activity;
import android.content.Context;

import cib.org.splashexpansion.views.BallView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Background search for one move for a color. It posts at most one MoveConnectRunnable and then
 * stops.
 */
public final class ColorMoveThread extends Thread {
    public final ComputerPlayer player;
    public final int ballColor;

    public ColorMoveThread(ComputerPlayer computerPlayer, int ballColor) {
        this.player = computerPlayer;
        this.ballColor = ballColor;
    }

    @Override
    public void run() {

        try {
            // Shuffling randomizes the scan order, so ties between equal counts or equal distances
            // go to whichever ball comes first in that random order, because both comparisons
            // below are strict.
            ArrayList<BallView> balls = player.getBalls();
            Collections.shuffle(balls);

            ArrayList<BallView> emptyBalls = new ArrayList<>();
            ArrayList<BallView> friendBalls = new ArrayList<>();
            ArrayList<BallView> enemyBalls = new ArrayList<>();

            // Type 0 means empty, and only types 1 to 4 that differ from this color count as
            // enemies. Any other type lands in no group unless it equals this color.
            int i = 0;
            while (i < balls.size()) {
                if (balls.get(i).ballType == this.ballColor) {
                    friendBalls.add(balls.get(i));
                }

                if (balls.get(i).ballType == 0) {
                    emptyBalls.add(balls.get(i));
                }

                if (balls.get(i).ballType != this.ballColor) {
                    int ballType = balls.get(i).ballType;
                    if (ballType == 1 || ballType == 2 || ballType == 3 || ballType == 4) {
                        enemyBalls.add(balls.get(i));
                    }
                }
                i++;
            }
            // No ball of this color means no move.
            if (friendBalls.isEmpty()) {
                return;
            }

            BallView firstBall = null;
            for (int i2 = 0; i2 < friendBalls.size(); i2++) {
                // Only balls whose displayLevel is above minLevel can act as a source.
                if (friendBalls.get(i2).displayLevel - friendBalls.get(i2).minLevel > 0) {

                    // A later ball replaces the current source only with a strictly larger count.
                    // After a failed search, only a ball with a higher count gets its own search.
                    if (firstBall == null || firstBall.count < friendBalls.get(i2).count) {
                        firstBall = friendBalls.get(i2);
                        if (firstBall == null) {
                            continue;
                        }

                        BallView closestEmpty = null;
                        if (!emptyBalls.isEmpty()) {
                            for (int j = 0; j < emptyBalls.size(); j++) {
                                // A target must pass four tests: the path is not blocked, it is
                                // nearer than the best so far, it is within reach, and the path is
                                // clear of special balls. For reach, the distance is measured in
                                // quarter-cells, with cellSide/4 as integer division. For example,
                                // cellSide 100 gives 25, so a distance of 200 is 8 units, and the
                                // source needs a count of at least 10.
                                if (
                                        !ComputerPlayer.isPathBlocked(this.player, firstBall, emptyBalls.get(j))
                                                && (closestEmpty == null || GeometryUtils.computeDistance(emptyBalls.get(j).pixelPosition, firstBall.pixelPosition) < GeometryUtils.computeDistance(closestEmpty.pixelPosition, firstBall.pixelPosition))
                                                && ((float) GeometryUtils.computeDistance(firstBall.pixelPosition, emptyBalls.get(j).pixelPosition)) / ((float) (firstBall.cellSide / 4)) < firstBall.count - 1
                                                && GeometryUtils.isPathClear(firstBall, emptyBalls.get(j), this.player.getSpecialBalls())
                                ) {
                                    closestEmpty = emptyBalls.get(j);
                                }
                            }
                        }

                        // The enemy search applies the same four tests as the empty search.
                        BallView closestEnemy = null;
                        if (!enemyBalls.isEmpty()) {
                            for (int j = 0; j < enemyBalls.size(); j++) {
                                if (
                                        !ComputerPlayer.isPathBlocked(this.player, firstBall, enemyBalls.get(j))
                                                && (closestEnemy == null || GeometryUtils.computeDistance(enemyBalls.get(j).pixelPosition, firstBall.pixelPosition) < GeometryUtils.computeDistance(closestEnemy.pixelPosition, firstBall.pixelPosition))
                                                && ((float) GeometryUtils.computeDistance(firstBall.pixelPosition, enemyBalls.get(j).pixelPosition)) / ((float) (firstBall.cellSide / 4)) < firstBall.count - 1
                                                && GeometryUtils.isPathClear(firstBall, enemyBalls.get(j), this.player.getSpecialBalls())
                                ) {
                                    closestEnemy = enemyBalls.get(j);
                                }
                            }
                        }

                        // The context must be an Activity. Otherwise the cast throws, and the
                        // outer catch ends the thread without posting a move.
                        Context context = this.player.context;

                        // Every branch leaves the loop once a move has been posted.
                        if (closestEmpty != null && closestEnemy != null) {
                            ((Activity) context).runOnUiThread(new MoveConnectRunnable(this.player, closestEmpty, closestEnemy, firstBall));
                            return;
                        }

                        if (closestEmpty != null) {
                            ((Activity) context).runOnUiThread(new MoveConnectRunnable(this.player, closestEmpty, closestEnemy, firstBall));
                            return;
                        }

                        // Nothing follows the loop, so this break ends the thread just as the
                        // returns above do.
                        if (closestEnemy != null) {
                            ((Activity) context).runOnUiThread(new MoveConnectRunnable(this.player, closestEmpty, closestEnemy, firstBall));
                            break;
                        }
                    }
                }


            }

        } catch (Exception e) {
            // Any exception during the search is printed, and the thread then ends with no move
            // posted.
            e.printStackTrace();
        }

    }

}
