// Stand-in for Lottie's KeyPathElementContent (obfuscated k): a content that takes value callbacks and
// resolves key paths.
package app.shape;

import java.util.ArrayList;

public interface k_2 {
    void c(l0.c_2<?> callback, Object property);

    void h(d0.e_2 keyPath, int depth, ArrayList results, d0.e_2 partialKeyPath);
}
