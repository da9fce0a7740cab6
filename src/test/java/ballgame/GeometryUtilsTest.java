/*
 * Checks GeometryUtils.isPathClear on a straight line from (0, 0) to (400, 0) with one wall cell
 * in the list. A wall at (200, 0) lies on the line and blocks it, while one at (200, 300) lies
 * well off it. The wall helper builds a type 5 cell whose two child bars have real sizes, so the
 * check has bounds to test against.
 */
package ballgame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import cib.org.splashexpansion.R;
import cib.org.splashexpansion.views.BallView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Legacy graphics answers PathMeasure.getPosTan with fractions, so the sampled line needs the
// native graphics.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeometryUtilsTest {

    // A wall cell whose bars (number and level views) cover its left half.
    private static BallView wall(Context context, float x, float y) {
        BallView wall = new BallView(context);
        wall.ballType = 5;
        wall.pixelPosition = new float[]{x, y};
        for (int id : new int[]{R.id.ballText, R.id.balLevelText}) {
            View bar = new View(context);
            bar.setId(id);
            wall.addView(bar);
            // Measure and layout give each bar a fixed 50 by 100 box at the cell's origin, since
            // no window lays these views out.
            bar.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 50, 100);
        }
        return wall;
    }

    @Test
    public void wallOnTheLineBlocksThePath() {
        Context context = RuntimeEnvironment.getApplication();
        GeometryUtils.initialize(100);
        BallView origin = new BallView(context);
        origin.pixelPosition = new float[]{0, 0};
        BallView target = new BallView(context);
        target.pixelPosition = new float[]{400, 0};

        assertFalse(GeometryUtils.isPathClear(origin, target,
                new ArrayList<>(Collections.singletonList(wall(context, 200, 0)))));
        assertTrue(GeometryUtils.isPathClear(origin, target,
                new ArrayList<>(Collections.singletonList(wall(context, 200, 300)))));
    }
}
