// Stand-in for Lottie's FloatKeyframeAnimation (obfuscated b0.d): a float running linearly through each
// keyframe.
package b0;

import java.util.List;

public class d_2 extends a_2<Float, Float> {
    public d_2(List<? extends l0.a_2<Float>> keyframes) {
        super(keyframes);
    }

    public float l() {
        return f();
    }

    @Override
    protected Float valueAt(l0.a_2<Float> keyframe, float keyframeProgress) {
        return keyframe.startValue + (keyframe.endValue - keyframe.startValue) * keyframeProgress;
    }
}
