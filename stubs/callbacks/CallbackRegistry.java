// Stand-in for the SDK's callback registry; only its callback type is used.
package callbacks;

public class CallbackRegistry {

    // Run with each registered listener.
    public interface Callback {
        void invoke(Object listener);
    }
}
