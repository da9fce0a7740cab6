// Stand-in for a session request; only its listener type is used.
package session;

public class SessionRequest {

    // Told the result of a request.
    public interface Listener {
    }
}
