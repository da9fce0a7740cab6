// Stand-in for an obfuscated logging helper that the SDK fragments call: it logs a caught
// exception's message after a prefix.
package androidx.browser.trusted;

import android.util.Log;

public final class f_2 {

    public static void r(Throwable e, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(e.getMessage()).toString());
    }
}
