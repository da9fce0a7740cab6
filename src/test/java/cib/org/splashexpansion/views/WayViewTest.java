/*
 * Checks that WayView keeps drawing after a bitmap rebuild that cannot allocate.
 */
package cib.org.splashexpansion.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WayViewTest {

    // A size too large for a bitmap leaves the line drawable: no recycled bitmap stays shown.
    @Test
    public void failedRebuildStillDraws() {
        WayView way = new WayView(RuntimeEnvironment.getApplication());
        way.rebuildBitmap(100, 20);
        // 40000 by 30000 is 1.2 billion pixels. The test has no assert: it passes as long as this
        // call and the draw below throw nothing.
        way.rebuildBitmap(40000, 30000);
        way.flippedView.draw(new Canvas(Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888)));
    }
}
