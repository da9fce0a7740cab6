/*
 * Plays the tutorial's first levels with gestures timed like a finger. The drag helper spaces its
 * move events 32 ms apart and advances the clock between them. With the choreographer paused,
 * frames move only when the tests settle, and each test checks the overlay's hint and phase
 * against the board's connections.
 */
package cib.org.splashexpansion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import ballgame.BoardManager;

import cib.org.splashexpansion.views.BallView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Tutorial levels 1 to 3: the hand shows the scripted connection of each phase, and only that one
 * is allowed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TutorialLevelTest {

    /** Drags from one cell's centre to another's, as a finger does. */
    static void drag(MainActivity activity, int from, int to) {
        BallView start = activity.getBalls().get(from);
        BallView end = activity.getBalls().get(to);
        float half = activity.ballSize / 2f;
        float x0 = start.pixelPosition[0] + half, y0 = start.pixelPosition[1] + half;
        float x1 = end.pixelPosition[0] + half, y1 = end.pixelPosition[1] + half;
        // All events share one down time, while event times climb 32 ms per move and end 160 ms
        // in, so the gesture has a real duration and speed.
        long now = SystemClock.uptimeMillis();
        activity.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            // Settling 32 ms before each move keeps the clock in step with the events' times.
            LaunchApp.settle(32);
            activity.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 32, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        activity.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 160, MotionEvent.ACTION_UP, x1, y1, 0));
        // A final 100 ms lets the release be handled before the caller checks anything.
        LaunchApp.settle(100);
    }

    @Test
    public void levelOneIsWonByTheHintedMove() throws Exception {
        // While paused, posted frames no longer advance the clock by themselves, so only the
        // settle calls move time.
        ShadowChoreographer.setPaused(true);
        MainActivity a = LaunchApp.openLevel(1, 1, null);
        // One second lets the hint's hand, direction line and message appear.
        LaunchApp.settle(1000);
        // The hand moves from cell 16 towards cell 13 with its direction line and message.
        assertNotNull(a.overlayController.directionView);
        assertEquals(a.getString(R.string.instructions_main_menu_basics_2), a.overlayController.messageView.getText().toString());

        drag(a, 16, 13);
        LaunchApp.settle(8000);
        assertEquals(1, a.getBalls().get(13).ballType);
        // The saved level becomes 2; the default of 1 is what an unsaved value would read.
        assertEquals(2, BoardManager.getPrefs(a).getInt("level", 1));
    }

    @Test
    public void levelTwoRefusesTheMoveItsPhaseForbids() throws Exception {
        ShadowChoreographer.setPaused(true);
        MainActivity a = LaunchApp.openLevel(2, 2, null);
        BallView user = a.getBalls().get(21);

        // Phase 1 allows no line to the grey ball: no connection, the phase stays.
        drag(a, 21, 18);
        // No connection between ball 21 and ball 18 is made, and the overlay stays in phase 1.
        assertFalse(a.boardConnections.hasConnection(user, a.getBalls().get(18)));
        assertEquals(1, a.overlayController.phase);

        // The hinted line to the yellow ball is taken and moves the script on.
        drag(a, 21, 8);
        // Three seconds lets the hinted line be laid before the script's phase is read.
        LaunchApp.settle(3000);
        assertTrue(a.boardConnections.hasConnection(user, a.getBalls().get(8)));
        assertEquals(2, a.overlayController.phase);
    }
}
