// Stand-in for Lottie's PathKeyframeAnimation (obfuscated b0.j): a point moving along each keyframe's
// path; the stand-in has no curves, so it moves in a straight line like the point animation.
package b0;

import android.graphics.PointF;

import java.util.List;

public class j_2 extends k_2 {
    public j_2(List<? extends l0.a_2<PointF>> keyframes) {
        super(keyframes);
    }
}
