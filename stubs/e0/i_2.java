// Stand-in for Lottie's AnimatableValue (obfuscated e0.i): keyframes that can make an animation.
package e0;

import java.util.List;

public interface i_2<K, A> {
    b0.a_2<K, A> a();

    List<l0.a_2<K>> b();

    boolean c();
}
