// Stand-in for Lottie's LottieValueCallback (obfuscated l0.c): gives a fixed value in place of the
// animated one.
package l0;

public class c_2<T> {
    public final T value;

    public c_2(T value) {
        this.value = value;
    }
}
