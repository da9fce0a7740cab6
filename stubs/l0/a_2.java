// Stand-in for Lottie's Keyframe (obfuscated l0.a): a value that runs from a start value to an end value
// over a span of the animation's progress (0 to 1).
package l0;

public class a_2<T> {
    public final T startValue;
    public final T endValue;
    public final float startProgress;
    public final float endProgress;

    public a_2(T value) {
        this(value, value, 0f, 1f);
    }

    public a_2(T startValue, T endValue, float startProgress, float endProgress) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    // A keyframe is static when its value does not change.
    public boolean c() {
        // Lottie decides this by the keyframe having no interpolator; this stub compares the two
        // values instead.
        return startValue == null ? endValue == null : startValue.equals(endValue);
    }
}
