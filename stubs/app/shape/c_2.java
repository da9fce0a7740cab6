// Stand-in for Lottie's Content (obfuscated c): a content learns the contents drawn before and after it.
package app.shape;

import java.util.List;

public interface c_2 {
    void b(List<c_2> contentsBefore, List<c_2> contentsAfter);
}
