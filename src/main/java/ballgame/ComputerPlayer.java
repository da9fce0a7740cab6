package ballgame;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import animation.BallAnimator;
import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;
import cib.org.splashexpansion.views.BallView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Schedules the delayed hint timers and runs the searches that pick a hint target. Grid cells are
 * found by view tags "[x][y]"; a pair of cells by "[x1_y1][x2_y2]".
 */
public final class ComputerPlayer {
    public final ConnectionManager board;
    public final Context context;
    public final RelativeLayout boardLayout;
    public RelativeLayout innerLayout;
    /**
     * Index 0 is the column count and index 1 the row count used by the board scans.
     */
    public final int[] boardSize;
    public BallAnimator firstTimer;
    public BallAnimator secondTimer;
    public BallAnimator thirdTimer;
    /**
     * Multiplies the 4000 ms base delay of every hint timer; 0.5 gives 2000 ms.
     */
    public final float delayScale;
    public boolean paused;
    /**
     * pendingType of the ball that last got a second hint; -1 until one has been given.
     */
    public int lastColor = -1;
    public final boolean hintsEnabled;

    public ComputerPlayer(MainActivity mainActivity, RelativeLayout layout, ConnectionManager connectionManager, int[] sizes, float speed, boolean enableHints) {
        this.context = mainActivity;
        this.boardLayout = layout;
        this.board = connectionManager;
        if (layout != null) {
            this.innerLayout = (RelativeLayout) layout.findViewById(R.id.mainParent);
        }
        this.boardSize = sizes;
        this.delayScale = speed;
        this.hintsEnabled = enableHints;
    }

    /**
     * Repeating hint for a color. Each time the timer ends and the board is not paused, the hint
     * is started and the method calls itself again. Only pauseTimers or cancelTimers stops the
     * chain.
     */
    public void scheduleFirstHint(final int color) {
        if (((MainActivity) this.context).panelState == 1 && isColorNearlyDone(color) && !this.paused) {
            BallAnimator timer = new BallAnimator(this.context);
            timer.setRange(0, 1);
            this.firstTimer = timer;
            timer.setDuration((long) (this.delayScale * 4000.0f));
            this.firstTimer.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    ComputerPlayer boardManager = ComputerPlayer.this;

                    // The paused flag stops both the hint and the rescheduling, which ends the
                    // chain.
                    if (!boardManager.paused) {
                        if (((MainActivity) boardManager.context).panelState == 1 && boardManager.isColorNearlyDone(color)) {
                            new ColorMoveThread(boardManager, color).start();
                        }

                        boardManager.scheduleFirstHint(color);
                    }
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
            this.firstTimer.start();
        }
    }

    public void scheduleThirdHint(@NonNull BallView ball) {
        int ballType = ball.ballType;
        // The null check allows only one third-hint timer at a time. Its listener clears the field
        // on end or cancel.
        if (((MainActivity) this.context).panelState == 1 && ball.displayLevel > ball.minLevel && isColorNearlyDone(ballType) && this.thirdTimer == null) {
            BallAnimator timer = new BallAnimator(this.context);
            timer.setRange(0, 1);
            this.thirdTimer = timer;
            timer.setDuration((long) (this.delayScale * 4000.0f));
            this.thirdTimer.addListener(new ThirdHintListener(this, ball));
            this.thirdTimer.start();
        }
    }

    public void scheduleSecondHint(@NonNull BallView ball) {
        // One pending timer at a time. The same pendingType is never hinted twice in a row.
        if (((MainActivity) this.context).panelState == 1 && isColorNearlyDone(ball.ballType) && this.secondTimer == null && ball.pendingType != this.lastColor) {
            BallAnimator timer = new BallAnimator(this.context);
            timer.setRange(0, 1);
            this.secondTimer = timer;
            timer.setDuration((long) (this.delayScale * 4000.0f));
            this.secondTimer.addListener(new SecondHintListener(this, ball));
            this.secondTimer.start();
        }
    }

    /**
     * True when a view tagged with the directed pair "[first][second]" exists in innerLayout. For
     * example, (2,3) and (4,1) give "[2_3][4_1]". The reverse order is a different tag.
     */
    public static boolean isPathBlocked(ComputerPlayer boardManager, BallView first, BallView second) {
        StringBuilder sb = new StringBuilder("[");
        sb.append(first.intBuffer[0]);
        sb.append("_");
        sb.append(first.intBuffer[1]);
        sb.append("][");
        sb.append(second.intBuffer[0]);
        sb.append("_");
        sb.append(second.intBuffer[1]);
        sb.append("]");
        return boardManager.innerLayout.findViewWithTag(sb.toString()) != null;
    }

    /**
     * The active candidate nearest to from. Returns null for an empty list or when no candidate
     * is active.
     */
    public static BallView pickClosest(ArrayList<BallView> candidates, BallView from) {
        if (candidates.isEmpty()) {
            return null;
        }
        BallView closest = null;
        for (int i = 0; i < candidates.size(); i++) {
            final BallView candidate = candidates.get(i);
            if (candidate.isActive()) {
                if (closest == null) {
                    closest = candidate;
                } else if (GeometryUtils.computeDistance(from.floatBuffer, closest.floatBuffer) > GeometryUtils.computeDistance(from.floatBuffer, candidate.floatBuffer)) {
                    closest = candidate;
                }
            }
        }
        return closest;
    }

    /**
     * Same-type balls with another pendingType and spare level (displayLevel > minLevel) that lie
     * in range and on a clear path. In range means distance / (pendingWave / 4) < count - 1.
     * pendingWave 20 and distance 30 give 30 / 5 = 6, so count must be 8 or more. pendingWave / 4
     * is integer division: below 4 it is 0, the quotient is Infinity or NaN, and the test fails.
     */
    public static ArrayList<BallView> collectCandidates(ComputerPlayer computerPlayer, ArrayList<BallView> allBalls, BallView currentBall) {
        final ArrayList<BallView> candidates = new ArrayList<>();

        for (int i = 0; i < allBalls.size(); i++) {
            BallView ball = allBalls.get(i);

            if (
                    ball.pendingType != currentBall.pendingType &&
                            ball.ballType == currentBall.ballType &&
                            ball.displayLevel > ball.minLevel &&
                            ((float) GeometryUtils.computeDistance(currentBall.floatBuffer, ball.floatBuffer)) /
                                    ((float) (currentBall.pendingWave / 4)) < ball.count - 1 &&
                            GeometryUtils.isPathClear(currentBall, ball, computerPlayer.getSpecialBalls())
            ) {
                candidates.add(ball);
            }
        }

        return candidates;
    }

    /**
     * Prefers targets with displayLevel above 1. Only when none qualifies does it fall back to
     * targets at exactly 1. Either pass skips a ball whose "[ball][current]" pair tag already
     * exists.
     */
    public static BallView findConnectableBall(ComputerPlayer computerPlayer, ArrayList<BallView> allBalls, final BallView currentBall) {
        final ArrayList<BallView> hintCandidates = new ArrayList<>();

        int i = 0;
        while (i < allBalls.size()) {
            final BallView ball = allBalls.get(i);
            if (
                    ball.pendingType != currentBall.pendingType &&
                            ball.ballType == currentBall.ballType &&
                            ball.displayLevel > 1 &&
                            computerPlayer.innerLayout.findViewWithTag("[" + ball.intBuffer[0] + "_" + ball.intBuffer[1] + "][" + currentBall.intBuffer[0] + "_" + currentBall.intBuffer[1] + "]") == null &&
                            ((float) GeometryUtils.computeDistance(currentBall.floatBuffer, ball.floatBuffer)) /
                                    ((float) (currentBall.pendingWave / 4)) < ball.count - 1 &&
                            GeometryUtils.isPathClear(currentBall, ball, computerPlayer.getSpecialBalls())
            ) {
                hintCandidates.add(ball);
            }
            i++;
        }

        if (hintCandidates.isEmpty()) {
            int i2 = 0;
            while (i2 < allBalls.size()) {
                final BallView ball = allBalls.get(i2);

                if (
                        ball.pendingType != currentBall.pendingType &&
                                ball.ballType == currentBall.ballType &&
                                ball.displayLevel == 1 &&
                                computerPlayer.innerLayout.findViewWithTag("[" + ball.intBuffer[0] + "_" + ball.intBuffer[1] + "][" + currentBall.intBuffer[0] + "_" + currentBall.intBuffer[1] + "]") == null &&
                                ((float) GeometryUtils.computeDistance(currentBall.floatBuffer, ball.floatBuffer)) /
                                        ((float) (currentBall.pendingWave / 4)) < ball.count - 1 &&
                                GeometryUtils.isPathClear(currentBall, ball, computerPlayer.getSpecialBalls())
                ) {
                    hintCandidates.add(ball);
                }

                i2++;
            }
        }

        // Returns null when neither pass found a target.
        return ComputerPlayer.pickClosest(hintCandidates, currentBall);
    }

    /**
     * True when the summed minLevel is at most half the summed displayLevel of that color. Levels
     * 2+1 over 4+3 give 3/7 ≈ 0.43, which is true. Color 1 skips the scan and returns
     * hintsEnabled.
     */
    public boolean isColorNearlyDone(int color) {
        int totalMinLevel;
        int totalDisplayLevel;
        if (color == 1) {
            return this.hintsEnabled;
        }
        ArrayList<BallView> balls = getBalls();
        int i = 0;
        totalMinLevel = 0;
        totalDisplayLevel = 0;

        while (i < balls.size()) {
            if (balls.get(i).ballType == color) {
                totalMinLevel += balls.get(i).minLevel;
                totalDisplayLevel += balls.get(i).displayLevel;
            }
            i++;
        }
        // With no ball of this color the division is 0/0, which gives NaN, so the result is false.
        return ((float) totalMinLevel / (float) totalDisplayLevel) <= 0.5f;
    }

    public void pauseTimers() {
        this.paused = true;
        BallAnimator timer = this.firstTimer;
        if (timer != null && timer.isRunning()) {
            this.firstTimer.pause();
        }
        BallAnimator timer2 = this.secondTimer;
        if (timer2 != null && timer2.isRunning()) {
            this.secondTimer.pause();
        }
        BallAnimator timer3 = this.thirdTimer;
        if (timer3 != null && timer3.isRunning()) {
            this.thirdTimer.pause();
        }
    }

    public void resumeTimers() {
        this.paused = false;
        BallAnimator timer = this.firstTimer;
        if (timer != null && timer.isPaused()) {
            this.firstTimer.resume();
        }
        BallAnimator timer2 = this.secondTimer;
        if (timer2 != null && timer2.isPaused()) {
            this.secondTimer.resume();
        }
        BallAnimator timer3 = this.thirdTimer;
        if (timer3 != null && timer3.isPaused()) {
            this.thirdTimer.resume();
        }
    }

    /**
     * paused is set before cancelling, so any end callback that cancel triggers sees it. The
     * first-hint chain then stops and no search thread starts.
     */
    public void cancelTimers() {
        this.paused = true;
        BallAnimator timer = this.firstTimer;
        if (timer != null && timer.isRunning()) {
            this.firstTimer.cancel();
        }
        BallAnimator timer2 = this.secondTimer;
        if (timer2 != null && timer2.isRunning()) {
            this.secondTimer.cancel();
        }
        BallAnimator timer3 = this.thirdTimer;
        if (timer3 != null && timer3.isRunning()) {
            this.thirdTimer.cancel();
        }
        // Cleared even when a timer was not running, so the next schedule call may create a new
        // one.
        this.firstTimer = null;
        this.secondTimer = null;
        this.thirdTimer = null;
    }

    /**
     * Rescans the whole board on every call and returns only balls of type 5. The path checks call
     * this once per candidate.
     */
    public ArrayList<BallView> getSpecialBalls() {
        ArrayList<BallView> specialBalls = new ArrayList<>();
        RelativeLayout relativeLayout = this.boardLayout;
        if (relativeLayout != null) {
            for (int i = 0; i < this.boardSize[1]; i++) {
                for (int i2 = 0; i2 < this.boardSize[0]; i2++) {
                    View findViewWithTag = relativeLayout.findViewWithTag("[" + i2 + "][" + i + "]");
                    if (findViewWithTag instanceof BallView) {
                        BallView ballView = (BallView) findViewWithTag;
                        if (ballView.ballType == 5) {
                            int pendingType = ballView.pendingType;
                            float[] position = ballView.floatBuffer;
                            float x = position[0];
                            float y = position[1];
                            specialBalls.add(ballView);
                        }
                    }
                }
            }
        }
        return specialBalls;
    }

    /**
     * Row by row, cells whose tagged view is a BallView. The list is empty when boardLayout is
     * null.
     */
    public ArrayList<BallView> getBalls() {
        ArrayList<BallView> balls = new ArrayList<>();
        RelativeLayout relativeLayout = this.boardLayout;
        if (relativeLayout != null) {
            for (int i = 0; i < this.boardSize[1]; i++) {
                for (int i2 = 0; i2 < this.boardSize[0]; i2++) {
                    View findViewWithTag = relativeLayout.findViewWithTag("[" + i2 + "][" + i + "]");
                    if (findViewWithTag instanceof BallView) {
                        balls.add((BallView) findViewWithTag);
                    }
                }
            }
        }
        return balls;
    }

    /**
     * On end, starts an off-thread search while the board is unpaused and the color is nearly
     * done. It clears thirdTimer on end and on cancel.
     */
    public final class ThirdHintListener implements Animator.AnimatorListener {
        public final BallView ball;
        public final ComputerPlayer boardManager;

        public ThirdHintListener(ComputerPlayer computerPlayer, BallView ballView) {
            this.boardManager = computerPlayer;
            this.ball = ballView;
        }

        @Override
        public final void onAnimationStart(@NonNull Animator animation) {
        }

        @Override
        public final void onAnimationCancel(@NonNull Animator animation) {
            this.boardManager.thirdTimer = null;
        }

        @Override
        public final void onAnimationRepeat(@NonNull Animator animation) {
        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animation) {
            if (!this.boardManager.paused && ((MainActivity) this.boardManager.context).panelState == 1 && this.boardManager.isColorNearlyDone(this.ball.ballType)) {
                new ThirdHintSearchThread(this).start();
            }
            this.boardManager.thirdTimer = null;
        }

        final class ThirdHintSearchThread extends Thread {
            public final ThirdHintListener listener;

            public ThirdHintSearchThread(ThirdHintListener listener2) {
                this.listener = listener2;
            }

            @Override
            public void run() {
                try {
                    int pendingType = listener.ball.pendingType;
                    ArrayList<BallView> balls = listener.boardManager.getBalls();
                    // Shuffled because the strict "<" keeps the first of equally distant balls,
                    // which makes ties random.
                    Collections.shuffle(balls);

                    ArrayList<BallView> nearbyBalls = new ArrayList<>();
                    ArrayList<BallView> validBalls = new ArrayList<>();
                    // Type 0 balls go to one list. Balls of type 1 to 4 other than this ball's own
                    // type go to the other.
                    for (int i = 0; i < balls.size(); i++) {
                        if (balls.get(i).ballType == 0) {
                            nearbyBalls.add(balls.get(i));
                        }
                        if (balls.get(i).ballType != listener.ball.ballType) {
                            int ballType2 = balls.get(i).ballType;
                            if (ballType2 == 1 || ballType2 == 2 || ballType2 == 3 || ballType2 == 4) {
                                validBalls.add(balls.get(i));
                            }
                        }
                    }

                    BallView nearbyEmptyHint = null;
                    BallView nearbyTypedHint = null;

                    if (!nearbyBalls.isEmpty()) {
                        for (int i2 = 0; i2 < nearbyBalls.size(); i2++) {
                            if (
                                    !ComputerPlayer.isPathBlocked(listener.boardManager, listener.ball, nearbyBalls.get(i2))
                                            && (nearbyEmptyHint == null ||
                                            GeometryUtils.computeDistance(nearbyBalls.get(i2).floatBuffer, listener.ball.floatBuffer) <
                                                    GeometryUtils.computeDistance(nearbyEmptyHint.floatBuffer, listener.ball.floatBuffer))
                                            && ((float) GeometryUtils.computeDistance(listener.ball.floatBuffer, nearbyBalls.get(i2).floatBuffer))
                                            / ((float) (listener.ball.pendingWave / 4)) < listener.ball.count - 1
                                            && GeometryUtils.isPathClear(listener.ball, nearbyBalls.get(i2), listener.boardManager.getSpecialBalls())
                            ) {
                                nearbyEmptyHint = nearbyBalls.get(i2);
                            }
                        }
                    }

                    if (!validBalls.isEmpty()) {
                        for (int i3 = 0; i3 < validBalls.size(); i3++) {
                            if (
                                    !ComputerPlayer.isPathBlocked(listener.boardManager, listener.ball, validBalls.get(i3))
                                            && (nearbyTypedHint == null ||
                                            GeometryUtils.computeDistance(validBalls.get(i3).floatBuffer, listener.ball.floatBuffer) <
                                                    GeometryUtils.computeDistance(nearbyTypedHint.floatBuffer, listener.ball.floatBuffer))
                                            && ((float) GeometryUtils.computeDistance(listener.ball.floatBuffer, validBalls.get(i3).floatBuffer))
                                            / ((float) (listener.ball.pendingWave / 4)) < listener.ball.count - 1
                                            && GeometryUtils.isPathClear(listener.ball, validBalls.get(i3), listener.boardManager.getSpecialBalls())
                            ) {
                                nearbyTypedHint = validBalls.get(i3);
                            }
                        }
                    }

                    ((Activity) listener.boardManager.context).runOnUiThread(new ConnectRunnable(listener.boardManager, nearbyEmptyHint, nearbyTypedHint, listener.ball));
                } catch (Exception exception) {
                    // Any failure ends this search quietly; no hint is shown.
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Like ThirdHintListener, but it hints a same-type ball and clears secondTimer on end and on
     * cancel.
     */
    public final class SecondHintListener implements Animator.AnimatorListener {
        public final BallView ball;
        public final ComputerPlayer boardManager;

        public SecondHintListener(ComputerPlayer computerPlayer, BallView ballView) {
            this.boardManager = computerPlayer;
            this.ball = ballView;
        }

        @Override
        public final void onAnimationStart(@NonNull Animator animation) {
        }

        @Override
        public final void onAnimationCancel(@NonNull Animator animation) {
            this.boardManager.secondTimer = null;
        }

        @Override
        public final void onAnimationRepeat(@NonNull Animator animation) {
        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animation) {
            ComputerPlayer computerPlayer = this.boardManager;

            if (!computerPlayer.paused && ((MainActivity) computerPlayer.context).panelState == 1 && computerPlayer.isColorNearlyDone(this.ball.ballType)) {
                new SecondHintSearchThread(this).start();
            }

            computerPlayer.secondTimer = null;
        }

        final class SecondHintSearchThread extends Thread {
            public final SecondHintListener listener;

            public SecondHintSearchThread(SecondHintListener listener2) {
                this.listener = listener2;
            }

            @Override
            public void run() {
                try {
                    BallView sourceBall = this.listener.ball;
                    BallView targetBall = this.listener.ball;
                    ComputerPlayer boardManager = this.listener.boardManager;

                    // lastColor is checked again because it may have changed while the timer ran.
                    if (sourceBall.pendingType != boardManager.lastColor) {
                        ArrayList<BallView> balls = boardManager.getBalls();
                        Collections.shuffle(balls);
                        ArrayList<BallView> candidates = ComputerPlayer.collectCandidates(boardManager, balls, targetBall);
                        BallView closest = ComputerPlayer.pickClosest(candidates, targetBall);
                        if (closest == null) {
                            // Falls back when no candidate with spare level is active.
                            closest = ComputerPlayer.findConnectableBall(boardManager, balls, targetBall);
                        }
                        if (closest != null) {
                            // Set before the UI work is posted, so a later search for the same
                            // pendingType is skipped.
                            boardManager.lastColor = targetBall.pendingType;
                            ((Activity) this.listener.boardManager.context).runOnUiThread(new ClearPathRunnable(this.listener.boardManager, closest, targetBall));
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
