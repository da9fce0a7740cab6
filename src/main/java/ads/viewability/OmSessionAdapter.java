package ads.viewability;

/**
 * Guards a session so that start runs only from state 1 and finish only from state 2. Any other
 * call is ignored.
 */
public final class OmSessionAdapter implements OmSession {
    public final OmSession session;
    // 1 = initialized, 2 = started, 3 = finished
    public int sessionState = 1;
    public OmSessionAdapter(AdSessionWrapper session) {
        this.session = session;
    }

    @Override
    public void finish() {
        // The state moves to 3 only after the delegate returns, so an exception leaves the session
        // still started.
        if (sessionState == 2) {
            session.finish();
            sessionState = 3;
        }
    }

    @Override
    public void start() {
        // A finished session cannot be restarted, because start after finish is ignored.
        if (sessionState == 1) {
            session.start();
            sessionState = 2;
        }
    }
}
