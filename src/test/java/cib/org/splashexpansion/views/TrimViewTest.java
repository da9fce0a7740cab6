/*
 * Checks that TrimView's alpha, given in percent, maps onto its stroke paint.
 */
package cib.org.splashexpansion.views;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrimViewTest {

    // An alpha in percent goes to the stroke's alpha and leaves its width.
    @Test
    public void paintAlphaSetsTheStrokeAlpha() {
        TrimView trim = new TrimView(RuntimeEnvironment.getApplication());
        // 50 percent of 255 is 127.5, which the paint holds as 128. The 15-pixel stroke width is
        // untouched, and the getter still returns the percent.
        trim.setPaintAlpha(50);
        assertEquals(128, trim.strokePaint.getAlpha());
        assertEquals(15f, trim.strokePaint.getStrokeWidth(), 0f);
        assertEquals(50, trim.getPaintAlpha());
    }
}
