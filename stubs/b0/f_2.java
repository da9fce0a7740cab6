// Stand-in for Lottie's IntegerKeyframeAnimation (obfuscated b0.f): an integer running linearly through
// each keyframe, rounded.
package b0;

import java.util.List;

public class f_2 extends g_2<Integer> {
    public f_2(List<? extends l0.a_2<Integer>> keyframes) {
        super(keyframes);
    }

    // The value in the given keyframe at the given progress through it; a set callback wins.
    public int l(l0.a_2<Integer> keyframe, float keyframeProgress) {
        if (valueCallback != null) {
            return valueCallback.value;
        }
        // This stub rounds; Lottie's IntegerKeyframeAnimation truncates the interpolated value to
        // an int.
        return Math.round(keyframe.startValue + (keyframe.endValue - keyframe.startValue) * keyframeProgress);
    }

    @Override
    protected Integer valueAt(l0.a_2<Integer> keyframe, float keyframeProgress) {
        return l(keyframe, keyframeProgress);
    }
}
