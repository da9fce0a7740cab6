// Stand-in for Lottie's LottieProperty (obfuscated members): keys that callers compare by identity.
// d is opacity, s stroke width, K color filter, j blur radius, and e, G, H, I, J the drop shadow's color,
// opacity, direction, distance and radius.
package com.airbnb.lottie;

public final class LottieProperty {
    public static final Object d = new Object();
    public static final Object s = new Object();
    public static final Object K = new Object();
    public static final Object j = new Object();
    public static final Object e = new Object();
    public static final Object G = new Object();
    public static final Object H = new Object();
    public static final Object I = new Object();
    public static final Object J = new Object();
}
