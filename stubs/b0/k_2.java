// Stand-in for Lottie's PointKeyframeAnimation (obfuscated b0.k): a point moving in a straight line
// through each keyframe.
package b0;

import android.graphics.PointF;

import java.util.List;

public class k_2 extends a_2<PointF, PointF> {
    public k_2(List<? extends l0.a_2<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    protected PointF valueAt(l0.a_2<PointF> keyframe, float keyframeProgress) {
        PointF start = keyframe.startValue;
        PointF end = keyframe.endValue;
        // This stub returns a new PointF on each call; Lottie's PointKeyframeAnimation reuses one
        // point.
        return new PointF(start.x + (end.x - start.x) * keyframeProgress, start.y + (end.y - start.y) * keyframeProgress);
    }
}
