// Stand-in for a value that becomes available later; only its handler type is used.
package deferred;

public class DeferredValue {

    // Told when the value becomes available.
    public interface Handler {
        void a(ValueProvider provider);
    }
}
