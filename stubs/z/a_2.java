// Stand-in for Lottie's LPaint (obfuscated z.a): a Paint made with the given flags.
package z;

import android.graphics.Paint;

public class a_2 extends Paint {
    public a_2(int flags) {
        super(flags);
    }
}
