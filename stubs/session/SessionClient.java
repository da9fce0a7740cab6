// Stand-in for the session client: hands a result to the listener of the call it belongs to.
package session;

public class SessionClient {

    public void dispatch(String token, SessionRequest.Listener listener, SessionResult result) {
    }

    // A call waiting for its result.
    public static final class PendingCall {
        public final String token;

        public PendingCall(String token) {
            this.token = token;
        }
    }
}
