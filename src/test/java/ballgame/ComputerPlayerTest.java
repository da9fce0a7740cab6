/*
 * Checks that ComputerPlayer.pickClosest returns the ball of an active type nearest to a given
 * ball, passing over neutral ones.
 */
package ballgame;

import static org.junit.Assert.assertSame;

import android.content.Context;

import cib.org.splashexpansion.views.BallView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComputerPlayerTest {

    private static BallView ball(Context context, int type, float x, float y) {
        BallView ball = new BallView(context);
        ball.ballType = type;
        ball.pixelPosition = new float[]{x, y};
        return ball;
    }

    @Test
    public void picksTheActiveCandidateClosestToTheBall() {
        Context context = RuntimeEnvironment.getApplication();
        GeometryUtils.initialize(100);
        BallView from = ball(context, 2, 0, 0);
        BallView far = ball(context, 2, 400, 0);
        BallView near = ball(context, 2, 0, 200);
        // The neutral ball at 100 is nearest but has type 0; of the type 2 balls, near at 200
        // beats far at 400.
        BallView neutral = ball(context, 0, 100, 0);

        assertSame(near, ComputerPlayer.pickClosest(new ArrayList<>(Arrays.asList(far, neutral, near)), from));
    }
}
