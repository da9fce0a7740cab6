/*
 * Runs a computer opponent on a board built from tagged views. Three kinds of delayed timer (move,
 * support, capture) each wait delayScale × 4000 ms, check panelState == 1, paused and
 * hasSpareLevel, then start a background thread. The thread rescans the board views and posts its
 * chosen link back to the UI thread through ColorMoveThread, ConnectRunnable or ClearPathRunnable.
 * No ball list is cached: getBalls and getSpecialBalls rebuild one from the view tags on every
 * call. The timer fields, paused and lastSupported are shared between the UI-side timer callbacks
 * and the search threads, and pauseTimers, resumeTimers and cancelTimers act on all three timers
 * together.
 */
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
 * The computer player of one ball type: delayed timers start the searches that pick its next
 * link. Grid cells are found by view tags "[x][y]"; a pair of cells by "[x1_y1][x2_y2]".
 */
public final class ComputerPlayer {
    public final ConnectionManager board;
    /**
     * Cast to MainActivity to read panelState and to Activity for runOnUiThread, so it must be
     * that activity or every schedule call throws.
     */
    public final Context context;
    /**
     * Searched for ball views by their cell tags; when it is null, getBalls and getSpecialBalls
     * return empty lists and hasSpareLevel sees no balls.
     */
    public final RelativeLayout boardLayout;
    /**
     * Found under boardLayout by R.id.mainParent; the pair-tagged views read by isPathBlocked and
     * findConnectableBall live here. It stays null when no layout is given.
     */
    public RelativeLayout innerLayout;
    /**
     * Index 0 is the column count and index 1 the row count used by the board scans.
     */
    public final int[] gridSize;
    /**
     * Replaced on every round of the move chain, so pauseTimers and cancelTimers always reach the
     * timer that is currently pending.
     */
    public BallAnimator moveTimer;
    /**
     * Non-null only while a support timer is pending; scheduleSupport treats a non-null value as
     * busy and does nothing.
     */
    public BallAnimator supportTimer;
    /**
     * Non-null only while a capture timer is pending, which limits capture searches to one
     * scheduled at a time.
     */
    public BallAnimator captureTimer;
    /**
     * Multiplies the 4000 ms base delay of every move timer; 0.5 gives 2000 ms.
     */
    public final float delayScale;
    /**
     * Checked by every schedule method and by each timer's end callback; while it is true no new
     * timer starts and no search thread is launched.
     */
    public boolean paused;
    /**
     * cellIndex of the ball that last got support; -1 until one has been given.
     */
    public int lastSupported = -1;
    /**
     * hasSpareLevel returns this as-is for color 1, so for that color it alone decides whether
     * timers are scheduled and searches run.
     */
    public final boolean autoRun;

    /**
     * sizes is kept by reference, not copied, so later changes the caller makes to the array
     * change the size of every later board scan.
     */
    public ComputerPlayer(MainActivity mainActivity, RelativeLayout layout, ConnectionManager connectionManager, int[] sizes, float speed, boolean autoRun) {
        this.context = mainActivity;
        this.boardLayout = layout;
        this.board = connectionManager;
        // innerLayout is looked up only when a layout is given; with a null layout it stays null.
        if (layout != null) {
            this.innerLayout = layout.findViewById(R.id.mainParent);
        }
        this.gridSize = sizes;
        this.delayScale = speed;
        this.autoRun = autoRun;
    }

    /**
     * Repeating move for a color. Each time the timer ends and the board is not paused, the move
     * is started and the method calls itself again. Only pauseTimers or cancelTimers stops the
     * chain.
     */
    public void scheduleMove(final int color) {
        // When any condition fails, no timer is made and the chain for this color ends here, also
        // on a later round.
        if (((MainActivity) this.context).panelState == 1 && hasSpareLevel(color) && !this.paused) {
            BallAnimator timer = new BallAnimator(this.context);
            timer.setRange(0, 1);
            // Stored before start so that pauseTimers and cancelTimers can reach this timer while
            // it waits.
            this.moveTimer = timer;
            // The float product is cut to a whole number of milliseconds: delayScale 0.75 gives
            // (long) 3000.0 = 3000 ms, and 0.0001 gives (long) 0.4 = 0 ms.
            timer.setDuration((long) (this.delayScale * 4000.0f));
            this.moveTimer.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    ComputerPlayer boardManager = ComputerPlayer.this;

                    // The paused flag stops both the move and the rescheduling, which ends the
                    // chain.
                    if (!boardManager.paused) {
                        // The gates are checked again at the end because panelState or the levels
                        // may have changed during the wait; when they fail no move starts this
                        // round.
                        if (((MainActivity) boardManager.context).panelState == 1 && boardManager.hasSpareLevel(color)) {
                            new ColorMoveThread(boardManager, color).start();
                        }

                        // Rescheduling happens even when no move was started, so the chain goes
                        // on; it ends only once scheduleMove's own checks fail.
                        boardManager.scheduleMove(color);
                    }
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
            this.moveTimer.start();
        }
    }

    /**
     * Unlike scheduleSupport, this needs ball.displayLevel above ball.minLevel. The ball is held
     * by reference, so the search later uses its state at that time, not at scheduling.
     */
    public void scheduleCapture(@NonNull BallView ball) {
        int ballType = ball.ballType;
        // The null check allows only one capture timer at a time. Its listener clears the field
        // on end or cancel.
        if (((MainActivity) this.context).panelState == 1 && ball.displayLevel > ball.minLevel && hasSpareLevel(ballType) && this.captureTimer == null) {
            BallAnimator timer = new BallAnimator(this.context);
            timer.setRange(0, 1);
            this.captureTimer = timer;
            timer.setDuration((long) (this.delayScale * 4000.0f));
            this.captureTimer.addListener(new CaptureTimerListener(this, ball));
            this.captureTimer.start();
        }
    }

    /**
     * lastSupported is set only when a search finds a partner, so after a failed search the same
     * ball may be scheduled again.
     */
    public void scheduleSupport(@NonNull BallView ball) {
        // One pending timer at a time. The same cellIndex is never supported twice in a row.
        if (((MainActivity) this.context).panelState == 1 && hasSpareLevel(ball.ballType) && this.supportTimer == null && ball.cellIndex != this.lastSupported) {
            BallAnimator timer = new BallAnimator(this.context);
            timer.setRange(0, 1);
            this.supportTimer = timer;
            // Same delay as the other timers: delayScale 2 gives 8000 ms.
            timer.setDuration((long) (this.delayScale * 4000.0f));
            this.supportTimer.addListener(new SupportTimerListener(this, ball));
            this.supportTimer.start();
        }
    }

    /**
     * True when a view tagged with the directed pair "[first][second]" exists in innerLayout. For
     * example, (2,3) and (4,1) give "[2_3][4_1]". The reverse order is a different tag.
     */
    public static boolean isPathBlocked(ComputerPlayer boardManager, BallView first, BallView second) {
        StringBuilder sb = new StringBuilder("[");
        sb.append(first.gridCell[0]);
        sb.append("_");
        sb.append(first.gridCell[1]);
        sb.append("][");
        sb.append(second.gridCell[0]);
        sb.append("_");
        sb.append(second.gridCell[1]);
        sb.append("]");
        // Searched in innerLayout, where the pair tags live, not in boardLayout, where the cell
        // tags live.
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
        // The strict > keeps the earlier of two equally distant candidates, so the order of the
        // list decides ties; the search threads shuffle it first.
        for (int i = 0; i < candidates.size(); i++) {
            final BallView candidate = candidates.get(i);
            // Inactive candidates are skipped, so a list of only inactive balls gives null just
            // like an empty one.
            if (candidate.isActive()) {
                if (closest == null) {
                    closest = candidate;
                } else if (GeometryUtils.computeDistance(from.pixelPosition, closest.pixelPosition) > GeometryUtils.computeDistance(from.pixelPosition, candidate.pixelPosition)) {
                    closest = candidate;
                }
            }
        }
        return closest;
    }

    /**
     * Same-type balls with another cellIndex and spare level (displayLevel > minLevel) that lie
     * in range and on a clear path. In range means distance / (cellSide / 4) < count - 1.
     * cellSide 20 and distance 30 give 30 / 5 = 6, so count must be 8 or more. cellSide / 4
     * is integer division: below 4 it is 0, the quotient is Infinity or NaN, and the test fails.
     */
    public static ArrayList<BallView> collectCandidates(ComputerPlayer computerPlayer, ArrayList<BallView> allBalls, BallView currentBall) {
        final ArrayList<BallView> candidates = new ArrayList<>();

        for (int i = 0; i < allBalls.size(); i++) {
            BallView ball = allBalls.get(i);

            // The range test uses the candidate's count but the current ball's cellSide. Unlike
            // findConnectableBall, no pair tag is checked here.
            if (
                    ball.cellIndex != currentBall.cellIndex &&
                            ball.ballType == currentBall.ballType &&
                            ball.displayLevel > ball.minLevel &&
                            ((float) GeometryUtils.computeDistance(currentBall.pixelPosition, ball.pixelPosition)) /
                                    ((float) (currentBall.cellSide / 4)) < ball.count - 1 &&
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
        final ArrayList<BallView> linkCandidates = new ArrayList<>();

        int i = 0;
        while (i < allBalls.size()) {
            final BallView ball = allBalls.get(i);
            if (
                    ball.cellIndex != currentBall.cellIndex &&
                            ball.ballType == currentBall.ballType &&
                            ball.displayLevel > 1 &&
                            computerPlayer.innerLayout.findViewWithTag("[" + ball.gridCell[0] + "_" + ball.gridCell[1] + "][" + currentBall.gridCell[0] + "_" + currentBall.gridCell[1] + "]") == null &&
                            ((float) GeometryUtils.computeDistance(currentBall.pixelPosition, ball.pixelPosition)) /
                                    ((float) (currentBall.cellSide / 4)) < ball.count - 1 &&
                            GeometryUtils.isPathClear(currentBall, ball, computerPlayer.getSpecialBalls())
            ) {
                linkCandidates.add(ball);
            }
            i++;
        }

        // The fallback pass runs only when the first pass found nothing. If it found only inactive
        // balls, pickClosest still returns null and no fallback is tried.
        if (linkCandidates.isEmpty()) {
            int i2 = 0;
            while (i2 < allBalls.size()) {
                final BallView ball = allBalls.get(i2);

                if (
                        ball.cellIndex != currentBall.cellIndex &&
                                ball.ballType == currentBall.ballType &&
                                ball.displayLevel == 1 &&
                                computerPlayer.innerLayout.findViewWithTag("[" + ball.gridCell[0] + "_" + ball.gridCell[1] + "][" + currentBall.gridCell[0] + "_" + currentBall.gridCell[1] + "]") == null &&
                                ((float) GeometryUtils.computeDistance(currentBall.pixelPosition, ball.pixelPosition)) /
                                        ((float) (currentBall.cellSide / 4)) < ball.count - 1 &&
                                GeometryUtils.isPathClear(currentBall, ball, computerPlayer.getSpecialBalls())
                ) {
                    linkCandidates.add(ball);
                }

                i2++;
            }
        }

        // Returns null when neither pass found a target.
        return ComputerPlayer.pickClosest(linkCandidates, currentBall);
    }

    /**
     * True when the summed minLevel is at most half the summed displayLevel of that color. Levels
     * 2+1 over 4+3 give 3/7 ≈ 0.43, which is true. Color 1 skips the scan and returns
     * autoRun.
     */
    public boolean hasSpareLevel(int color) {
        int totalMinLevel;
        int totalDisplayLevel;
        if (color == 1) {
            return this.autoRun;
        }
        // A full board scan on every call, so each schedule call and each timer end costs a pass
        // over all gridSize[0] × gridSize[1] tags.
        ArrayList<BallView> balls = getBalls();
        int i = 0;
        totalMinLevel = 0;
        totalDisplayLevel = 0;

        while (i < balls.size()) {
            // Balls of other types add nothing; if no ball has this color, both sums stay 0.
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
        // Set even when no timer exists, so later schedule calls also start nothing until
        // resumeTimers clears it.
        this.paused = true;
        // Only a running timer is paused; one that has ended or never started is left as it is.
        if (this.moveTimer != null && this.moveTimer.isRunning()) {
            this.moveTimer.pause();
        }
        if (this.supportTimer != null && this.supportTimer.isRunning()) {
            this.supportTimer.pause();
        }
        if (this.captureTimer != null && this.captureTimer.isRunning()) {
            this.captureTimer.pause();
        }
    }

    public void resumeTimers() {
        // Only paused timers resume. A chain that already ended, for example because its timer
        // ended while paused was true, is not restarted; scheduleMove must be called again for
        // that color.
        this.paused = false;
        if (this.moveTimer != null && this.moveTimer.isPaused()) {
            this.moveTimer.resume();
        }
        if (this.supportTimer != null && this.supportTimer.isPaused()) {
            this.supportTimer.resume();
        }
        if (this.captureTimer != null && this.captureTimer.isPaused()) {
            this.captureTimer.resume();
        }
    }

    /**
     * paused is set before cancelling, so any end callback that cancel triggers sees it. The
     * move chain then stops and no search thread starts.
     */
    public void cancelTimers() {
        this.paused = true;
        if (this.moveTimer != null && this.moveTimer.isRunning()) {
            // Cancelling runs the listeners' cancel callbacks, and the support and capture
            // listeners then clear their own fields too.
            this.moveTimer.cancel();
        }
        if (this.supportTimer != null && this.supportTimer.isRunning()) {
            this.supportTimer.cancel();
        }
        if (this.captureTimer != null && this.captureTimer.isRunning()) {
            this.captureTimer.cancel();
        }
        // Cleared even when a timer was not running, so the next schedule call may create a new
        // one.
        this.moveTimer = null;
        this.supportTimer = null;
        this.captureTimer = null;
    }

    /**
     * Rescans the whole board on every call and returns only balls of type 5. The path checks call
     * this once per candidate.
     */
    public ArrayList<BallView> getSpecialBalls() {
        ArrayList<BallView> specialBalls = new ArrayList<>();
        RelativeLayout relativeLayout = this.boardLayout;
        if (relativeLayout != null) {
            // The outer loop walks rows (gridSize[1]) and the inner loop columns (gridSize[0]);
            // the tag puts the column first, so column 2 of row 3 is "[2][3]".
            for (int i = 0; i < this.gridSize[1]; i++) {
                for (int i2 = 0; i2 < this.gridSize[0]; i2++) {
                    View findViewWithTag = relativeLayout.findViewWithTag("[" + i2 + "][" + i + "]");
                    if (findViewWithTag instanceof BallView) {
                        BallView ballView = (BallView) findViewWithTag;
                        if (ballView.ballType == 5) {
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
            for (int i = 0; i < this.gridSize[1]; i++) {
                for (int i2 = 0; i2 < this.gridSize[0]; i2++) {
                    View findViewWithTag = relativeLayout.findViewWithTag("[" + i2 + "][" + i + "]");
                    // A cell with no view, or whose tagged view is not a BallView, adds nothing,
                    // so the list may be shorter than the grid.
                    if (findViewWithTag instanceof BallView) {
                        balls.add((BallView) findViewWithTag);
                    }
                }
            }
        }
        return balls;
    }

    /**
     * On end, starts an off-thread search while the board is unpaused and the color has spare
     * level. It clears captureTimer on end and on cancel.
     */
    public final class CaptureTimerListener implements Animator.AnimatorListener {
        /**
         * Held by reference, so the search reads the ball's type, position and levels as they are
         * when the thread runs.
         */
        public final BallView ball;
        public final ComputerPlayer boardManager;

        public CaptureTimerListener(ComputerPlayer computerPlayer, BallView ballView) {
            this.boardManager = computerPlayer;
            this.ball = ballView;
        }

        @Override
        public final void onAnimationStart(@NonNull Animator animation) {
        }

        @Override
        public final void onAnimationCancel(@NonNull Animator animation) {
            // Cleared on cancel, so scheduleCapture can create a new timer after cancelTimers or
            // any other cancel.
            this.boardManager.captureTimer = null;
        }

        @Override
        public final void onAnimationRepeat(@NonNull Animator animation) {
        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animation) {
            // Same gates as scheduleCapture, except that displayLevel above minLevel is not
            // checked again here.
            if (!this.boardManager.paused && ((MainActivity) this.boardManager.context).panelState == 1 && this.boardManager.hasSpareLevel(this.ball.ballType)) {
                new CaptureSearchThread(this).start();
            }
            // Cleared after the thread is started, and also when no search runs, which frees the
            // single capture slot.
            this.boardManager.captureTimer = null;
        }

        final class CaptureSearchThread extends Thread {
            public final CaptureTimerListener listener;

            public CaptureSearchThread(CaptureTimerListener listener2) {
                this.listener = listener2;
            }

            @Override
            public void run() {
                try {
                    // Runs on this background thread, reading view tags and ball fields off the UI
                    // thread; only the final link is posted back.
                    ArrayList<BallView> balls = listener.boardManager.getBalls();
                    // Shuffled because the strict "<" keeps the first of equally distant balls,
                    // which makes ties random.
                    Collections.shuffle(balls);

                    ArrayList<BallView> neutralBalls = new ArrayList<>();
                    ArrayList<BallView> opponentBalls = new ArrayList<>();
                    // Type 0 balls go to one list. Balls of type 1 to 4 other than this ball's own
                    // type go to the other.
                    for (int i = 0; i < balls.size(); i++) {
                        if (balls.get(i).ballType == 0) {
                            neutralBalls.add(balls.get(i));
                        }
                        // If this ball's own type is 0, every ball of type 1 to 4 counts as an
                        // opponent.
                        if (balls.get(i).ballType != listener.ball.ballType) {
                            int ballType = balls.get(i).ballType;
                            if (ballType == 1 || ballType == 2 || ballType == 3 || ballType == 4) {
                                opponentBalls.add(balls.get(i));
                            }
                        }
                    }

                    BallView closestNeutral = null;
                    BallView closestOpponent = null;

                    if (!neutralBalls.isEmpty()) {
                        for (int i2 = 0; i2 < neutralBalls.size(); i2++) {
                            // Each pass keeps a running nearest, replaced only by a strictly
                            // nearer ball. Unlike pickClosest, isActive is not checked, and the
                            // blocked-pair tag puts this ball first, as "[this][candidate]".
                            if (
                                    !ComputerPlayer.isPathBlocked(listener.boardManager, listener.ball, neutralBalls.get(i2))
                                            && (closestNeutral == null ||
                                            GeometryUtils.computeDistance(neutralBalls.get(i2).pixelPosition, listener.ball.pixelPosition) <
                                                    GeometryUtils.computeDistance(closestNeutral.pixelPosition, listener.ball.pixelPosition))
                                            && ((float) GeometryUtils.computeDistance(listener.ball.pixelPosition, neutralBalls.get(i2).pixelPosition))
                                            / ((float) (listener.ball.cellSide / 4)) < listener.ball.count - 1
                                            && GeometryUtils.isPathClear(listener.ball, neutralBalls.get(i2), listener.boardManager.getSpecialBalls())
                            ) {
                                closestNeutral = neutralBalls.get(i2);
                            }
                        }
                    }

                    // The opponent search is independent of the neutral one, so one run may find
                    // both targets; ConnectRunnable receives both, and either may be null when
                    // nothing qualified.
                    if (!opponentBalls.isEmpty()) {
                        for (int i3 = 0; i3 < opponentBalls.size(); i3++) {
                            if (
                                    !ComputerPlayer.isPathBlocked(listener.boardManager, listener.ball, opponentBalls.get(i3))
                                            && (closestOpponent == null ||
                                            GeometryUtils.computeDistance(opponentBalls.get(i3).pixelPosition, listener.ball.pixelPosition) <
                                                    GeometryUtils.computeDistance(closestOpponent.pixelPosition, listener.ball.pixelPosition))
                                            && ((float) GeometryUtils.computeDistance(listener.ball.pixelPosition, opponentBalls.get(i3).pixelPosition))
                                            / ((float) (listener.ball.cellSide / 4)) < listener.ball.count - 1
                                            && GeometryUtils.isPathClear(listener.ball, opponentBalls.get(i3), listener.boardManager.getSpecialBalls())
                            ) {
                                closestOpponent = opponentBalls.get(i3);
                            }
                        }
                    }

                    ((Activity) listener.boardManager.context).runOnUiThread(new ConnectRunnable(listener.boardManager, closestNeutral, closestOpponent, listener.ball));
                } catch (Exception exception) {
                    // Any failure ends this search quietly; no link is made.
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Like CaptureTimerListener, but it links a same-type ball to the low one and clears
     * supportTimer on end and on cancel.
     */
    public final class SupportTimerListener implements Animator.AnimatorListener {
        public final BallView ball;
        public final ComputerPlayer boardManager;

        public SupportTimerListener(ComputerPlayer computerPlayer, BallView ballView) {
            this.boardManager = computerPlayer;
            this.ball = ballView;
        }

        @Override
        public final void onAnimationStart(@NonNull Animator animation) {
        }

        @Override
        public final void onAnimationCancel(@NonNull Animator animation) {
            // Cleared on cancel, so scheduleSupport can create a new timer after cancelTimers or
            // any other cancel.
            this.boardManager.supportTimer = null;
        }

        @Override
        public final void onAnimationRepeat(@NonNull Animator animation) {
        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animation) {
            ComputerPlayer computerPlayer = this.boardManager;

            // When a gate fails the search is skipped, but the slot below is still freed.
            if (!computerPlayer.paused && ((MainActivity) computerPlayer.context).panelState == 1 && computerPlayer.hasSpareLevel(this.ball.ballType)) {
                new SupportSearchThread(this).start();
            }

            computerPlayer.supportTimer = null;
        }

        final class SupportSearchThread extends Thread {
            public final SupportTimerListener listener;

            public SupportSearchThread(SupportTimerListener listener2) {
                this.listener = listener2;
            }

            @Override
            public void run() {
                try {
                    // targetBall is the ball that receives support; candidates are other balls of
                    // its type that are in range with a clear path.
                    BallView targetBall = this.listener.ball;
                    ComputerPlayer boardManager = this.listener.boardManager;

                    // lastSupported is checked again because it may have changed while the timer
                    // ran.
                    if (targetBall.cellIndex != boardManager.lastSupported) {
                        ArrayList<BallView> balls = boardManager.getBalls();
                        Collections.shuffle(balls);
                        // The shuffled list feeds both searches, so the first-wins tie rule in
                        // pickClosest picks at random among equally near balls.
                        ArrayList<BallView> candidates = ComputerPlayer.collectCandidates(boardManager, balls, targetBall);
                        BallView closest = ComputerPlayer.pickClosest(candidates, targetBall);
                        if (closest == null) {
                            // Falls back when no candidate with spare level is active.
                            closest = ComputerPlayer.findConnectableBall(boardManager, balls, targetBall);
                        }
                        // When both searches fail, lastSupported is left unchanged and nothing is
                        // posted to the UI thread.
                        if (closest != null) {
                            // Set before the UI work is posted, so a later search for the same
                            // cellIndex is skipped.
                            boardManager.lastSupported = targetBall.cellIndex;
                            ((Activity) this.listener.boardManager.context).runOnUiThread(new ClearPathRunnable(this.listener.boardManager, closest, targetBall));
                        }
                    }
                } catch (Exception exception) {
                    // Any exception ends the search; the stack trace is printed, lastSupported is
                    // left unchanged unless it was already set, and no link is posted.
                    exception.printStackTrace();
                }
            }
        }
    }
}
