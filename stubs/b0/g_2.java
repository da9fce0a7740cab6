// Stand-in for Lottie's KeyframeAnimation (obfuscated b0.g): an animation whose keyframes hold the value
// type itself.
package b0;

import java.util.List;

public abstract class g_2<T> extends a_2<T, T> {
    public g_2(List<? extends l0.a_2<T>> keyframes) {
        super(keyframes);
    }
}
