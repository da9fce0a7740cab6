// Stand-in for Lottie's Utils (obfuscated k0.g): per-thread scratch objects, a matrix's scale and
// trimming a path.
package k0;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

public final class g_2 {
    public static final ThreadLocal<PathMeasure> a = ThreadLocal.withInitial(PathMeasure::new);
    public static final ThreadLocal<float[]> d = ThreadLocal.withInitial(() -> new float[4]);
    private static final ThreadLocal<Path> trimmedPath = ThreadLocal.withInitial(Path::new);
    private static final float HALF_SQRT_2 = (float) (Math.sqrt(2) / 2);

    // The scale is the length a unit-length diagonal has after the matrix.
    public static float d(Matrix matrix) {
        float[] points = d.get();
        points[0] = 0f;
        points[1] = 0f;
        points[2] = HALF_SQRT_2;
        points[3] = HALF_SQRT_2;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    // Cuts the path down to the part from start to end (fractions of its length), both moved on by
    // offset and wrapping past the end; a span of the whole length leaves the path as it is.
    public static void a(Path path, float start, float end, float offset) {
        PathMeasure measure = a.get();
        measure.setPath(path, false);
        float length = measure.getLength();
        if (length <= 0f || Math.abs(end - start) >= 1f) {
            return;
        }
        float from = (Math.min(start, end) + offset) * length % length;
        if (from < 0f) {
            from += length;
        }
        float to = from + Math.abs(end - start) * length;
        Path result = trimmedPath.get();
        result.reset();
        measure.getSegment(from, Math.min(to, length), result, true);
        if (to > length) {
            measure.getSegment(0f, to - length, result, true);
        }
        path.set(result);
    }
}
