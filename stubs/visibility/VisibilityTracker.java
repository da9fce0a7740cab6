// Stand-in for the visibility tracker; only its listener type is used.
package visibility;

public class VisibilityTracker {

    // Told when the visibility changes.
    public interface Listener {
        void a(boolean visible);
    }
}
