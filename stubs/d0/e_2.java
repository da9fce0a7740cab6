// Stand-in for Lottie's KeyPath (obfuscated d0.e): the keys naming a content, and the content it
// resolved to.
package d0;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final List<String> keys;
    public app.shape.k_2 resolvedElement;

    public e_2(List<String> keys) {
        this.keys = new ArrayList<>(keys);
    }
}
