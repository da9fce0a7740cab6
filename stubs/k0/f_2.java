// Stand-in for Lottie's MiscUtils (obfuscated k0.f): key-path resolution.
package k0;

import java.util.List;

public final class f_2 {
    // A content reached at the key path's last depth is what the path names: the partial path,
    // resolved to that content, is added to the results. The stand-in's contents have no names, so
    // every key matches.
    public static void d(d0.e_2 keyPath, int depth, List results, d0.e_2 partialKeyPath, app.shape.k_2 content) {
        if (depth >= keyPath.keys.size() - 1) {
            // Lottie would first add the content's name to this path; here it is copied unchanged.
            d0.e_2 resolved = new d0.e_2(partialKeyPath.keys);
            resolved.resolvedElement = content;
            results.add(resolved);
        }
    }
}
