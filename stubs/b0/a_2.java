// Stand-in for Lottie's BaseKeyframeAnimation (obfuscated b0.a): a value animated over keyframes, which
// tells its listeners when it changes.
package b0;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<K, A> {
    private final List<a_3> listeners = new ArrayList<>();
    private final List<? extends l0.a_2<K>> keyframes;
    protected l0.c_2<A> valueCallback;
    private float progress;

    public a_2(List<? extends l0.a_2<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void a(a_3 listener) {
        listeners.add(listener);
    }

    // Moves the animation to a progress from 0 to 1 and tells the listeners.
    public void setProgress(float progress) {
        this.progress = progress;
        // This stub tells the listeners on every call, even for an unchanged progress; Lottie's
        // BaseKeyframeAnimation returns early when the progress has not changed.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).a();
        }
    }

    // A callback set here overrides the keyframes; null goes back to them.
    public void k(l0.c_2<A> callback) {
        this.valueCallback = callback;
    }

    // The current keyframe is the last one that starts at or before the progress (else the first).
    public l0.a_2<K> b() {
        l0.a_2<K> current = null;
        for (l0.a_2<K> keyframe : keyframes) {
            if (current == null || keyframe.startProgress <= progress) {
                current = keyframe;
            }
        }
        return current;
    }

    // How far the progress is through the current keyframe, from 0 to 1.
    public float d() {
        l0.a_2<K> keyframe = b();
        if (keyframe == null || keyframe.endProgress <= keyframe.startProgress) {
            return 0f;
        }
        float fraction = (progress - keyframe.startProgress) / (keyframe.endProgress - keyframe.startProgress);
        return Math.max(0f, Math.min(1f, fraction));
    }

    // The callback's value when a callback is set, else the value at the current progress.
    public A f() {
        if (valueCallback != null) {
            return valueCallback.value;
        }
        return valueAt(b(), d());
    }

    protected abstract A valueAt(l0.a_2<K> keyframe, float keyframeProgress);

    // Told when the animation's value changes.
    public interface a_3 {
        void a();
    }
}
