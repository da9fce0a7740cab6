// Stand-in for Lottie's BaseLayer (obfuscated g0.b): holds the animations of the contents drawn on it,
// its optional blur and drop-shadow effects, and the mask filter cached for the last blur radius (A, B).
package g0;

import android.graphics.BlurMaskFilter;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<b0.a_2<?, ?>> animations = new ArrayList<>();
    public float A;
    public BlurMaskFilter B;
    private final BlurEffect blurEffect;
    private final DropShadowEffect dropShadowEffect;

    public b_2(BlurEffect blurEffect, DropShadowEffect dropShadowEffect) {
        this.blurEffect = blurEffect;
        this.dropShadowEffect = dropShadowEffect;
    }

    public void f(b0.a_2<?, ?> animation) {
        // Lottie's layer skips a null animation here; this stub adds whatever it is given.
        animations.add(animation);
    }

    public void p(b0.a_2<?, ?> animation) {
        animations.remove(animation);
    }

    public BlurEffect l() {
        return blurEffect;
    }

    public DropShadowEffect m() {
        return dropShadowEffect;
    }

    // The layer's blur: its radius (c).
    public static final class BlurEffect {
        public final e0.b_2 c;

        public BlurEffect(e0.b_2 radius) {
            this.c = radius;
        }
    }

    // The layer's drop shadow.
    public static final class DropShadowEffect {
        public final e0.d_2 color;
        public final e0.b_2 opacity;
        public final e0.b_2 direction;
        public final e0.b_2 distance;
        public final e0.b_2 radius;

        public DropShadowEffect(e0.d_2 color, e0.b_2 opacity, e0.b_2 direction, e0.b_2 distance, e0.b_2 radius) {
            this.color = color;
            this.opacity = opacity;
            this.direction = direction;
            this.distance = distance;
            this.radius = radius;
        }
    }
}
