// Stand-in for Lottie's DrawingContent (obfuscated e): a content that gives its bounds and draws itself.
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface e_2 extends c_2 {
    void d(RectF outBounds, Matrix parentMatrix, boolean applyParents);

    void g(Canvas canvas, Matrix parentMatrix, int parentAlpha);
}
