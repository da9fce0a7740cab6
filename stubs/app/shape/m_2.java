// Stand-in for Lottie's PathContent (obfuscated m): a content that gives a path.
package app.shape;

import android.graphics.Path;

public interface m_2 extends c_2 {
    Path getPath();
}
