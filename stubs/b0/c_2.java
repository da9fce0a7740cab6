// Stand-in for Lottie's DropShadowKeyframeAnimation (obfuscated b0.c): animates a layer's drop shadow
// (color b, opacity, direction d in degrees, distance e, radius f) and puts it on a paint.
package b0;

import android.graphics.Color;
import android.graphics.Paint;

public class c_2 {
    public final a_2<Integer, Integer> b;
    private final d_2 opacity;
    public final d_2 d;
    public final d_2 e;
    public final d_2 f;

    public c_2(a_2.a_3 listener, g0.b_2 layer, g0.b_2.DropShadowEffect effect) {
        b = effect.color.a();
        opacity = (d_2) effect.opacity.a();
        d = (d_2) effect.direction.a();
        e = (d_2) effect.distance.a();
        f = (d_2) effect.radius.a();
        a_2<?, ?>[] animations = {b, opacity, d, e, f};
        for (a_2<?, ?> animation : animations) {
            animation.a(listener);
            layer.f(animation);
        }
    }

    public void c(l0.c_2<Float> callback) {
        opacity.k(callback);
    }

    // The shadow falls distance away in the direction (0 degrees is to the right, clockwise), with
    // the color at the opacity (0 to 255).
    public void b(Paint paint) {
        double direction = Math.toRadians(d.l());
        float distance = e.l();
        int color = b.f();
        int alpha = Math.max(0, Math.min(255, Math.round(opacity.l())));
        // Lottie's DropShadowKeyframeAnimation uses x = sin and y = cos(angle + pi), so 0 degrees
        // points up there rather than right.
        paint.setShadowLayer(f.l(), (float) (Math.cos(direction) * distance), (float) (Math.sin(direction) * distance),
                Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
