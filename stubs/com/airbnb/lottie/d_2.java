// Stand-in for Lottie's trace helper L (obfuscated d): callers end trace sections; nothing is traced here.
package com.airbnb.lottie;

public final class d_2 {
    public static void a() {
    }
}
