package cib.org.splashexpansion.views;

import static org.junit.Assert.assertEquals;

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

        enemy.onBallTapped(1);
        assertEquals(2, enemy.ballType);
        assertEquals(0, enemy.count);

        enemy.onBallTapped(1);
        assertEquals(1, enemy.ballType);
        assertEquals(5, enemy.count);
    }
}
