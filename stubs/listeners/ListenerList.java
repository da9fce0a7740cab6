// Stand-in for the SDK's listener list; only its event type is used.
package listeners;

public class ListenerList {

    // An event handed to each listener of the list.
    public interface Event {
        void invoke(Object listener);
    }
}
