// Stand-in for Lottie's AnimatableIntegerValue (obfuscated e0.d): integer keyframes that make an integer
// animation.
package e0;

import java.util.List;

public class d_2 {
    private final List<l0.a_2<Integer>> keyframes;

    public d_2(List<l0.a_2<Integer>> keyframes) {
        this.keyframes = keyframes;
    }

    public b0.a_2<Integer, Integer> a() {
        return new b0.f_2(keyframes);
    }
}
