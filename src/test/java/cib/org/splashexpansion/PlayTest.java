/*
 * Drives whole levels through the running main screen. Each test opens a level with a chosen
 * board, feeds raw touch events to the root layout through the touch and drag helpers, and lets
 * the clock run with LaunchApp.settle. It then checks balls, connection views, saved preferences
 * and the end-of-game fragment. In the boards used here, cells are numbered row by row, five to a
 * row, so xy [1,3] is cell 3*5+1 = 16. Connection tags name the source cell and then the target
 * cell as [x_y][x_y].
 */
package cib.org.splashexpansion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import ballgame.ComputerPlayer;
import ballgame.ClearPathRunnable;

import cib.org.splashexpansion.views.BallView;
import cib.org.splashexpansion.views.ConnectionView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Playing a level on the running main screen: touches go to the board's TouchHandler and the
 * clock moves frame by frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayTest {

    /**
     * Reads the same "user_data" preferences the game writes, so tests can check the saved level
     * and coins, and can preset the speed.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    /** Opens the main screen on level; a non-null board replaces that level's file first. */
    private static MainActivity open(int level, String board) throws IOException {
        // Passes the level twice. The first argument is the level shown and the second is the
        // level whose file is replaced, as the calls with 7, 6 and 75, 9 elsewhere show.
        return LaunchApp.openLevel(level, level, board);
    }

    private static float[] centre(MainActivity a, int cell) {
        BallView ball = a.getBalls().get(cell);
        // Adds half the ball size to the view's top-left pixel position, so the touch lands in the
        // middle of the cell.
        return new float[]{ball.pixelPosition[0] + a.ballSize / 2f, ball.pixelPosition[1] + a.ballSize / 2f};
    }

    private static void touch(MainActivity a, int action, float[] at) {
        // Down time and event time are both now and the meta state is 0, so every event is
        // instantaneous. Settling 16 ms afterwards lets the screen handle it before the next event
        // is sent.
        long now = SystemClock.uptimeMillis();
        a.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0], at[1], 0));
        LaunchApp.settle(16);
    }

    /** Drags from one point to another in a few steps and releases there. */
    private static void drag(MainActivity a, float[] from, float[] to) {
        touch(a, MotionEvent.ACTION_DOWN, from);
        for (int step = 1; step <= 4; step++) {
            // Moves a quarter of the way per step. For a drag from x 100 to x 300, step 2 sends x
            // 200, and step 4 lands exactly on the target before the release.
            touch(a, MotionEvent.ACTION_MOVE, new float[]{from[0] + (to[0] - from[0]) * step / 4, from[1] + (to[1] - from[1]) * step / 4});
        }
        touch(a, MotionEvent.ACTION_UP, to);
    }

    private static void drag(MainActivity a, int from, int to) {
        drag(a, centre(a, from), centre(a, to));
    }

    private static int connections(MainActivity a) {
        int count = 0;
        for (int i = 0; i < a.connectionContainer.getChildCount(); i++) {
            // Only ConnectionView children count, so any other view kept in the container is not
            // taken for a line.
            if (a.connectionContainer.getChildAt(i) instanceof ConnectionView) {
                count++;
            }
        }
        return count;
    }

    private static Fragment fragment(MainActivity a, String tag) {
        // Result screens are found by the tag they were added with, such as "EndGame"; null means
        // none is showing.
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    // A user ball (cell 16), a neutral ball to capture (cell 18) and a computer ball (cell 3).
    private static final String BOARD = "{\"16\":{\"t\":1,\"c\":30,\"w\":1,\"e\":3,\"xy\":[1,3]},"
            + "\"18\":{\"t\":0,\"c\":0,\"w\":1,\"e\":3,\"xy\":[3,3]},"
            + "\"3\":{\"t\":2,\"c\":10,\"w\":1,\"e\":3,\"xy\":[3,0]}}";

    @Test
    public void releaseOnTheBoardStartsTheLevelOnce() throws IOException {
        // Cell 0 is empty in BOARD, so the down and up there touch no ball and only start the
        // level. The panel state goes from 0 to 1, the coin panel slides left and ball 16 starts
        // its animator.
        MainActivity a = open(6, BOARD);
        assertEquals(0, a.panelState);
        assertNull(a.getBalls().get(16).animator);
        touch(a, MotionEvent.ACTION_DOWN, centre(a, 0));
        touch(a, MotionEvent.ACTION_UP, centre(a, 0));
        LaunchApp.settle(1000);
        assertEquals(1, a.panelState);
        assertTrue(a.findViewById(R.id.layoutCoins).getTranslationX() < 0);
        assertTrue(a.getBalls().get(16).animator.isRunning());
        // Computer player 2 plays; a second release does not start it again.
        Object timer = a.player2.moveTimer;
        assertNotNull(timer);
        touch(a, MotionEvent.ACTION_DOWN, centre(a, 0));
        touch(a, MotionEvent.ACTION_UP, centre(a, 0));
        // Getting the same timer object after the second release shows the computer player was not
        // started again.
        assertSame(timer, a.player2.moveTimer);
    }

    @Test
    public void dragFromOwnBallConnectsAndCaptures() throws IOException {
        MainActivity a = open(6, BOARD);
        // The count is read before dragging, so the capture can be shown to have drawn particles
        // out of the user's ball.
        int before = a.getBalls().get(16).count;
        drag(a, 16, 18);
        // The tag pairs source [1_3], cell 16, with target [3_3], cell 18, in that order.
        assertNotNull(a.connectionContainer.findViewWithTag("[1_3][3_3]"));
        // Each particle takes one of the neutral ball's three slots.
        LaunchApp.settle(9000);
        // Nine seconds of clock lets all three particles arrive. The neutral ball then takes
        // ballType 1, the user's.
        assertEquals(1, a.getBalls().get(18).ballType);
        assertTrue(a.getBalls().get(16).count < before);
    }

    // A fuller source sends its particles faster: count 30 gives less than the 3 s of an empty one.
    @Test
    public void flowIntervalFollowsTheSourceCount() throws IOException {
        MainActivity a = open(6, BOARD);
        drag(a, 16, 18);
        LaunchApp.settle(3000);
        ConnectionView line = (ConnectionView) a.connectionContainer.findViewWithTag("[1_3][3_3]");
        // The interval is compared with 3000 ms scaled by the line's own speed factor, so the
        // check holds at whatever speed the line runs.
        assertTrue(line.flow.interval < 3000 * line.speed);
    }

    // User ball 16, a wall across cell 11 and a neutral ball 6 behind it.
    @Test
    public void refusedDragsLayNothing() throws IOException {
        MainActivity a = open(6, "{\"16\":{\"t\":1,\"c\":30,\"w\":1,\"e\":3,\"xy\":[1,3]},"
                + "\"11\":{\"t\":5,\"c\":0,\"w\":2,\"e\":3,\"xy\":[1,2]},"
                + "\"6\":{\"t\":0,\"c\":0,\"w\":1,\"e\":3,\"xy\":[1,1]}}");
        // An empty cell, the cell behind the wall, the same cell.
        drag(a, 16, 15);
        // Cell 6 is [1,1], straight above cell 16 at [1,3], with the wall at [1,2] in between.
        drag(a, 16, 6);
        drag(a, 16, 16);
        // None of the three drags laid a line, and ball 16 kept all 30 of its count, so a refused
        // drag costs nothing.
        assertEquals(0, connections(a));
        assertEquals(30, a.getBalls().get(16).count);
    }

    @Test
    public void dragAcrossOwnConnectionCutsIt() throws IOException {
        MainActivity a = open(6, BOARD);
        drag(a, 16, 18);
        // Half a second lets the line appear before it is cut.
        LaunchApp.settle(500);
        assertNotNull(a.connectionContainer.findViewWithTag("[1_3][3_3]"));
        // From the empty cell above the line's middle to the one below it.
        drag(a, 12, 22);
        // Cell 12 is [2,2] and cell 22 is [2,4], so this swipe down column 2 crosses [2,3], the
        // middle of the line from [1,3] to [3,3]. A second of clock lets the cut take effect.
        LaunchApp.settle(1000);
        assertNull(a.connectionContainer.findViewWithTag("[1_3][3_3]"));
    }

    // A computer ball (cell 3) and a neutral ball (cell 8) below it.
    @Test
    public void computerPlayerConnectsAndCaptures() throws Exception {
        // The user ball sits at [0,6], cell 30, out of the way; tapping icbPlay starts the level
        // so that player 2 begins.
        MainActivity a = open(6, "{\"30\":{\"t\":1,\"c\":10,\"w\":1,\"e\":3,\"xy\":[0,6]},"
                + "\"3\":{\"t\":2,\"c\":30,\"w\":1,\"e\":3,\"xy\":[3,0]},"
                + "\"8\":{\"t\":0,\"c\":0,\"w\":1,\"e\":3,\"xy\":[3,1]}}");
        LaunchApp.tap(a.findViewById(R.id.icbPlay));
        // The computer's search runs on its own thread: wait for it in real time as well.
        for (int i = 0; i < 100 && a.getBalls().get(8).ballType != 2; i++) {
            // At most 100 rounds of 250 ms of clock plus 20 ms of real sleep: about 25 s of game
            // time and 2 s of wall time, ending early once cell 8 turns 2.
            LaunchApp.settle(250);
            Thread.sleep(20);
        }
        // Tag [3_0][3_1] is the line from cell 3 down to cell 8.
        assertNotNull(a.connectionContainer.findViewWithTag("[3_0][3_1]"));
        assertEquals(2, a.getBalls().get(8).ballType);
    }

    // Two user balls (cells 16 and 18): the line from 16 replaces the one back from 18 and, like
    // every new line, reports to the boards.
    @Test
    public void lineReplacingTheOneBackReportsToTheBoards() throws IOException {
        MainActivity a = open(6, "{\"16\":{\"t\":1,\"c\":30,\"w\":1,\"e\":3,\"xy\":[1,3]},"
                + "\"18\":{\"t\":1,\"c\":30,\"w\":1,\"e\":3,\"xy\":[3,3]}}");
        // Laying 18 to 16 first means the later drag from 16 to 18 meets the line back from 18 and
        // replaces it.
        drag(a, 18, 16);
        LaunchApp.settle(500);
        drag(a, 16, 18);
        ConnectionView line = (ConnectionView) a.connectionContainer.findViewWithTag("[1_3][3_3]");
        // This is a same-object check: the new line's listener reports straight to
        // boardConnections.components.
        assertSame(a.boardConnections.components, line.listener.callback);
    }

    // The support runnable cuts the lines of its ball (cell 16) before linking it to cell 6.
    @Test
    public void supportCutsTheBallsLinesBeforeLinkingIt() throws IOException {
        MainActivity a = open(6, "{\"16\":{\"t\":1,\"c\":30,\"w\":1,\"e\":3,\"xy\":[1,3]},"
                + "\"18\":{\"t\":0,\"c\":0,\"w\":1,\"e\":3,\"xy\":[3,3]},"
                + "\"6\":{\"t\":0,\"c\":0,\"w\":1,\"e\":3,\"xy\":[1,1]}}");
        drag(a, 16, 18);
        LaunchApp.settle(500);
        // A fresh ComputerPlayer is built over the activity's own grid and connections, so the
        // runnable acts on the lines on screen.
        ComputerPlayer board = new ComputerPlayer(a, a.gridContainer, a.boardConnections, a.gridSize, 1f, false);
        // run() is called directly, so the cut and the new link happen synchronously, before the
        // asserts.
        new ClearPathRunnable(board, a.getBalls().get(16), a.getBalls().get(6)).run();
        // The earlier [1_3][3_3] line from ball 16 is gone, and [1_3][1_1] links it to cell 6 at
        // [1,1].
        assertNull(a.connectionContainer.findViewWithTag("[1_3][3_3]"));
        assertNotNull(a.connectionContainer.findViewWithTag("[1_3][1_1]"));
    }

    // The user ball (cell 16) and one neutral ball (cell 18): capturing it wins.
    private static final String WINNABLE = "{\"16\":{\"t\":1,\"c\":30,\"w\":1,\"e\":3,\"xy\":[1,3]},"
            + "\"18\":{\"t\":0,\"c\":0,\"w\":1,\"e\":3,\"xy\":[3,3]}}";

    @Test
    public void capturingTheLastBallWinsAndGoesOnToTheNextLevel() throws IOException {
        MainActivity a = open(6, WINNABLE);
        drag(a, 16, 18);
        LaunchApp.settle(9000);
        // The saved level moves from 6 to 7 once the last neutral ball falls.
        assertEquals(7, prefs().getInt("level", 0));
        Fragment result = fragment(a, "EndGame");
        assertNotNull(result);
        assertTrue(((app.settings.ResultFragment) result).gameWon);
        // A won game offers no buyMovesButton; in these tests it appears only on the lose screen.
        assertNull(result.getView().findViewById(R.id.buyMovesButton));
        // Tapping the title closes the result and loads level 7 from its own file, since only
        // level 6's file was replaced.
        LaunchApp.tap(result.getView().findViewById(R.id.title));
        LaunchApp.settle(3000);
        assertNull(fragment(a, "EndGame"));
        assertEquals(7, a.stage);
        assertEquals(0, a.panelState);
        // Level 7's own board: its user ball sits in cell 25.
        assertEquals(1, a.getBalls().get(25).ballType);
    }

    @Test
    public void winningAnEarlierLevelKeepsTheSavedLevel() throws IOException {
        // Opens on level 7 with level 6's file replaced by WINNABLE, then steps back to level 6
        // with icbPrevious.
        MainActivity a = LaunchApp.openLevel(7, 6, WINNABLE);
        a.findViewById(R.id.icbPrevious).performClick();
        LaunchApp.settle(2000);
        assertEquals(6, a.stage);
        drag(a, 16, 18);
        LaunchApp.settle(9000);
        assertNotNull(fragment(a, "EndGame"));
        // Winning an earlier level leaves the saved level at 7.
        assertEquals(7, prefs().getInt("level", 0));
    }

    // A weak user ball (cell 16) and a strong computer ball (cell 18), at the fastest speed:
    // the computer takes the user's only ball.
    private static MainActivity lose() throws IOException {
        // commit() writes the speed synchronously, so it is stored before the main screen opens
        // and reads it.
        prefs().edit().putFloat("speed", 0.25f).commit();
        MainActivity a = open(6, "{\"16\":{\"t\":1,\"c\":4,\"w\":1,\"e\":3,\"xy\":[1,3]},"
                + "\"18\":{\"t\":2,\"c\":40,\"w\":1,\"e\":3,\"xy\":[3,3]}}");
        LaunchApp.tap(a.findViewById(R.id.icbPlay));
        // Twelve seconds of clock at this speed lets the computer take ball 16.
        LaunchApp.settle(12000);
        Fragment result = fragment(a, "EndGame");
        assertNotNull(result);
        assertFalse(((app.settings.ResultFragment) result).gameWon);
        // On a loss the grid is shown shrunk below scale 1, and the saved level stays 6.
        assertTrue(a.gridContainer.getScaleX() < 1);
        assertEquals(6, prefs().getInt("level", 0));
        return a;
    }

    @Test
    public void losingShowsTheLoseScreenWhoseTitleRetries() throws IOException {
        MainActivity a = lose();
        // The lose screen's title retries the same level with its board as loaded, so ball 16 is
        // back to count 4.
        LaunchApp.tap(fragment(a, "EndGame").getView().findViewById(R.id.title));
        LaunchApp.settle(3000);
        assertNull(fragment(a, "EndGame"));
        assertEquals(6, a.stage);
        assertEquals(0, a.panelState);
        assertEquals(4, a.getBalls().get(16).count);
    }

    @Test
    public void coinsOnTheLoseScreenReplayWithAQuarterMore() throws IOException {
        MainActivity a = lose();
        // Spending coins replays level 6 with the user's ball at a quarter more than its starting
        // count: 4 plus 4/4 gives 5.
        LaunchApp.tap(fragment(a, "EndGame").getView().findViewById(R.id.buyMovesButton));
        LaunchApp.settle(3000);
        assertNull(fragment(a, "EndGame"));
        // 20 coins remain after the purchase.
        assertEquals(20, prefs().getInt("coins", 0));
        assertEquals(6, a.stage);
        assertEquals(1, a.getBalls().get(16).ballType);
        assertEquals(5, a.getBalls().get(16).count);
    }

    // Level 75 is level 9 turned by a half rotation: the top-left cell shows bottom right.
    @Test
    public void levelSeventyFivePlaysLevelNineTurned() throws IOException {
        MainActivity a = LaunchApp.openLevel(75, 9, "{\"0\":{\"t\":1,\"c\":12,\"w\":1,\"e\":3,\"xy\":[0,0]}}");
        // Cell 0 holds no ball (-1). Cell 34, the last of 35 cells, holds the user ball with count
        // 12.
        assertEquals(-1, a.getBalls().get(0).ballType);
        assertEquals(1, a.getBalls().get(34).ballType);
        assertEquals(12, a.getBalls().get(34).count);
    }
}
