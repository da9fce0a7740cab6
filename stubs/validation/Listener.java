// Stand-in for the SDK's listener that the validators check for; only the type and its event type
// are used.
package validation;

public interface Listener {

    // An event handed to a listener.
    final class Event {
    }
}
