// Stand-in for the session monitor; only its listener type is used.
package session;

public class SessionMonitor {

    // Told when the session changes.
    public interface Listener {
        void a();
    }
}
