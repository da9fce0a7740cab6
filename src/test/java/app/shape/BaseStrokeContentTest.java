/*
 * Checks three results of BaseStrokeContent. The first is how paths passed after it are split into
 * pathGroups around a u_2. The second is how far its bounds reach past a stroked square. The third
 * is which dash values, alpha and stroke width it leaves after drawing through a scaling matrix.
 * The helpers build a stroke with round cap and join, opacity 100 and a fixed width, plus m_2
 * instances whose path is a square at the origin.
 */
package app.shape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseStrokeContentTest {

    /**
     * Wraps one fixed value as the only element of an e0.b_2, used for the width and for each dash
     * entry.
     */
    private static e0.b_2 floats(float value) {
        return new e0.b_2(Collections.singletonList(new l0.a_2<>(value)));
    }

    private static BaseStrokeContent stroke(float width, List<e0.b_2> dashes) {
        e0.d_2 opacity = new e0.d_2(Collections.singletonList(new l0.a_2<>(100)));
        return new BaseStrokeContent(new LottieDrawable(), new g0.b_2(null, null), Paint.Cap.ROUND,
                Paint.Join.ROUND, 4f, opacity, floats(width), dashes, null) { };
    }

    /**
     * Each getPath call returns a new clockwise square from (0, 0) to (size, size), and b does
     * nothing.
     */
    private static m_2 rect(float size) {
        return new m_2() {
            @Override
            public Path getPath() {
                Path path = new Path();
                path.addRect(0, 0, size, size, Path.Direction.CW);
                return path;
            }

            @Override
            public void b(List<c_2> contentsBefore, List<c_2> contentsAfter) {
            }
        };
    }

    @Test
    public void pathsAfterATrimGroupApartFromPathsBeforeIt() {
        BaseStrokeContent content = stroke(4f, Collections.emptyList());
        m_2 first = rect(10f);
        m_2 last = rect(10f);
        u_2 trim = new u_2(false, 2, new b0.d_2(Collections.singletonList(new l0.a_2<>(0f))),
                new b0.d_2(Collections.singletonList(new l0.a_2<>(50f))),
                new b0.d_2(Collections.singletonList(new l0.a_2<>(0f))));

        // With first, trim and last passed in that order, two groups are expected: the first holds
        // last with no trim, the second holds first under trim.
        content.b(Collections.emptyList(), Arrays.asList(first, trim, last));

        assertEquals(2, content.pathGroups.size());
        assertEquals(null, content.pathGroups.get(0).trimPath);
        assertEquals(Collections.singletonList(last), content.pathGroups.get(0).paths);
        assertSame(trim, content.pathGroups.get(1).trimPath);
        assertEquals(Collections.singletonList(first), content.pathGroups.get(1).paths);
    }

    @Test
    public void boundsArePaddedByHalfTheWidthAndOnePixel() {
        BaseStrokeContent content = stroke(4f, Collections.emptyList());
        content.b(Collections.emptyList(), Collections.singletonList(rect(10f)));
        RectF bounds = new RectF();

        content.d(bounds, new Matrix(), true);

        // Width 4 gives a half of 2, plus 1, so the 0..10 square grows by 3 on each side, giving
        // -3..13.
        assertEquals(new RectF(-3f, -3f, 13f, 13f), bounds);
    }

    @Test
    public void dashesAndGapsAreClampedThenScaled() {
        BaseStrokeContent content = stroke(4f, Arrays.asList(floats(0.5f), floats(0f)));
        Matrix scale = new Matrix();
        scale.setScale(2f, 2f);

        content.g(new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)), scale, 255);

        // Under the 2x scale, 2 and 0.2 mean the 0.5 dash was raised to 1 and the 0 gap to 0.1
        // before scaling. The width 4 becomes 8 the same way, and opacity 100 at alpha 255 leaves
        // the paint at 255.
        assertArrayEquals(new float[] {2f, 0.2f}, content.dashPatternValues, 1e-4f);
        assertEquals(255, content.paint.getAlpha());
        assertEquals(8f, content.paint.getStrokeWidth(), 1e-4f);
    }
}
