// Stand-in for Lottie's AnimatableFloatValue (obfuscated e0.b): float keyframes that make a float
// animation.
package e0;

import java.util.List;

public class b_2 {
    private final List<l0.a_2<Float>> keyframes;

    public b_2(List<l0.a_2<Float>> keyframes) {
        this.keyframes = keyframes;
    }

    public b0.a_2<Float, Float> a() {
        return new b0.d_2(keyframes);
    }
}
