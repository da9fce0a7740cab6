// Stand-in for Lottie's ValueCallbackKeyframeAnimation (obfuscated b0.r): an animation with no keyframes
// whose value comes from its callback.
package b0;

import java.util.Collections;

public class r_2<K, A> extends a_2<K, A> {
    private final A valueWithoutCallback;

    public r_2(l0.c_2<A> callback, A valueWithoutCallback) {
        super(Collections.<l0.a_2<K>>emptyList());
        this.valueCallback = callback;
        this.valueWithoutCallback = valueWithoutCallback;
    }

    @Override
    protected A valueAt(l0.a_2<K> keyframe, float keyframeProgress) {
        // Always gives this value here, while Lottie asks the callback for it instead.
        return valueWithoutCallback;
    }
}
