/*
 * Taps standalone BallView instances with a particle's type and checks how ownership, count and
 * the growth animator change.
 */
package cib.org.splashexpansion.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BallViewTest {

    // Each flow particle that reaches an enemy ball taps it with the particle's type.
    @Test
    public void flowLoweringEnemyToZeroCapturesIt() {
        BallView enemy = new BallView(RuntimeEnvironment.getApplication());
        enemy.ballType = 2;
        enemy.count = 1;

        // At count 1, the first tap from type 1 only lowers the count to 0, and the owner stays 2.
        enemy.onBallTapped(1);
        assertEquals(2, enemy.ballType);
        assertEquals(0, enemy.count);

        // The next tap, at count 0, hands the ball to type 1 and restarts it at count 5.
        enemy.onBallTapped(1);
        assertEquals(1, enemy.ballType);
        assertEquals(5, enemy.count);
    }

    // A ball captured twice keeps growing: the second capture leaves its wave running.
    @Test
    public void secondCaptureKeepsTheWaveRunning() {
        BallView ball = new BallView(RuntimeEnvironment.getApplication());
        ball.ballType = 2;
        ball.onBallTapped(1);
        assertTrue(ball.animator.isRunning());

        // The count is reset to 0 so the tap from type 2 captures the ball back; the animator
        // started by the first capture must still be running.
        ball.count = 0;
        ball.onBallTapped(2);
        assertEquals(2, ball.ballType);
        assertTrue(ball.animator.isRunning());
    }
}
