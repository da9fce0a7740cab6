/*
 * Drives the main screen's debug and auto-run switches on levels 6 and 12 through touches on the
 * root layout. Edits are made with debug on, then the level is loaded again with setLevel. The
 * cells read back then show whether each edit reached the level file. The auto-run test instead
 * polls the board until the user's ball has a connection.
 */
package cib.org.splashexpansion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import cib.org.splashexpansion.views.BallView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The hidden developer switches of the main screen: the debug switch edits cells into the level
 * file, the auto-run switch lets the computer play the user's colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelEditTest {

    /** Presses the cell's centre for the given time, then releases it. */
    private static void press(MainActivity activity, BallView ball, long millis) {
        // The centre of the cell is its top-left pixel position plus half the ball size, in root
        // layout coordinates, since the events go to rootLayout and not to the cell.
        float x = ball.pixelPosition[0] + activity.ballSize / 2f;
        float y = ball.pixelPosition[1] + activity.ballSize / 2f;
        long now = SystemClock.uptimeMillis();
        activity.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The clock moves during the hold, so timed press handling sees the full duration, and the
        // up event's time matches it.
        LaunchApp.settle(millis);
        activity.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, x, y, 0));
        LaunchApp.settle(100);
    }

    @Test
    public void editedCellsAreThereWhenTheLevelLoadsAgain() throws Exception {
        ShadowChoreographer.setPaused(true);
        // No board is passed, so level 6 loads from the file the splash unpacked.
        MainActivity a = LaunchApp.openLevel(6, 6, null);
        SwitchCompat swDebug = a.findViewById(R.id.swDebug);
        swDebug.setChecked(true);
        // Settled so the switch's change is applied before the first press.
        LaunchApp.settle(600);

        // An empty cell opens the chooser; its second entry (Ball Pc1) sets the cell.
        BallView empty = a.getBalls().get(0);
        assertEquals(-1, empty.ballType);
        press(a, empty, 50);
        assertNotNull(a.popupView);
        assertNotNull(a.popupView.getParent());
        ViewGroup choices = a.popupView.findViewById(R.id.ballsCollectionLayout);
        // Child 1 of the chooser gives type 2, checked below, and choosing also detaches the
        // popup.
        LaunchApp.tap(choices.getChildAt(1));
        LaunchApp.settle(100);
        assertNull(a.popupView.getParent());
        assertEquals(2, a.getBalls().get(0).ballType);

        // The chooser's close removes it without a change.
        press(a, a.getBalls().get(1), 50);
        LaunchApp.tap(a.popupView.findViewById(R.id.closePopup));
        assertNull(a.popupView.getParent());
        assertEquals(-1, a.getBalls().get(1).ballType);

        // A neutral cell's capacity cycles, a ball's count steps by 2, a wall turns.
        BallView neutral = a.getBalls().get(28);
        int capacity = neutral.capacity;
        press(a, neutral, 50);
        BallView user = a.getBalls().get(25);
        int count = user.count;
        press(a, user, 50);
        BallView wall = a.getBalls().get(14);
        int wallIndex = wall.wallIndex;
        press(a, wall, 50);
        // A 500 ms press clears the cell.
        press(a, a.getBalls().get(5), 700);

        swDebug.setChecked(false);
        // Reloading level 6 reads its file again, so only edits the debug presses wrote there show
        // up below.
        a.setLevel(6, 150, false);
        LaunchApp.settle(2000);
        assertEquals(2, a.getBalls().get(0).ballType);
        assertEquals(-1, a.getBalls().get(1).ballType);
        assertEquals(capacity + 1, a.getBalls().get(28).capacity);
        assertEquals(count + 2, a.getBalls().get(25).count);
        assertEquals(wallIndex + 1, a.getBalls().get(14).wallIndex);
        assertEquals(-1, a.getBalls().get(5).ballType);
    }

    @Test
    public void longPressBesideTheCellsChangesNoCell() throws Exception {
        ShadowChoreographer.setPaused(true);
        MainActivity a = LaunchApp.openLevel(12, 12, null);
        assertEquals(3, a.getBalls().get(0).ballType);
        SwitchCompat swDebug = a.findViewById(R.id.swDebug);
        swDebug.setChecked(true);
        LaunchApp.settle(600);

        // A cell's corner lies outside the part of the cell that a press hits.
        BallView cell = a.getBalls().get(12);
        // One pixel in from the top-left corner, held 700 ms: long enough to clear a cell had the
        // press hit one.
        float x = cell.pixelPosition[0] + 1, y = cell.pixelPosition[1] + 1;
        long now = SystemClock.uptimeMillis();
        a.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        LaunchApp.settle(700);
        a.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, x, y, 0));

        swDebug.setChecked(false);
        // The reload reads level 12's file again, so any write from the press above would show.
        a.setLevel(12, 150, false);
        LaunchApp.settle(2000);
        assertEquals(3, a.getBalls().get(0).ballType);
    }

    @Test
    public void autoRunConnectsThePlayersColourByItself() throws Exception {
        ShadowChoreographer.setPaused(true);
        MainActivity a = LaunchApp.openLevel(6, 6, null);
        ((SwitchCompat) a.findViewById(R.id.swAutoRun)).setChecked(true);
        a.setLevel(6, 150, false);
        LaunchApp.settle(2000);
        LaunchApp.tap(a.findViewById(R.id.icbPlay));

        // The primary board's search runs on its own thread and posts its move back.
        BallView user = a.getBalls().get(25);
        boolean connected = false;
        // Runs up to 40 rounds. Each round moves the clock 256 ms and sleeps 20 ms of real time,
        // so the search thread can post its move and the next settle can run it. The loop stops at
        // the first connection from cell 25.
        for (int i = 0; i < 40 && !connected; i++) {
            LaunchApp.settle(250);
            Thread.sleep(20);
            for (BallView ball : a.getBalls()) {
                connected |= a.boardConnections.hasConnection(user, ball);
            }
        }
        assertTrue(connected);
    }
}
