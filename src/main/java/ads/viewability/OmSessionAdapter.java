package ads.viewability;

import android.text.TextUtils;

/**
 * Guards a session so that start runs only from state 1 and finish only from state 2. Any other
 * call is logged and ignored.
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
            TextUtils.isEmpty("OMSDK implementation: OMSessionAdapter.finish() invoked");
            session.finish();
            TextUtils.isEmpty("OMSDK implementation: OMSessionAdapter.finish() complete");
            sessionState = 3;
        } else {
            String message = "OMSDK implementation: OMSessionAdapter.finish() is called, while session state is " + CommonUtils.stateName(sessionState) + ", ignoring";
            TextUtils.isEmpty(message);
        }
    }

    @Override
    public void start() {
        // A finished session cannot be restarted, because start after finish is ignored.
        if (sessionState == 1) {
            TextUtils.isEmpty("OMSDK implementation: OMSessionAdapter.start() invoked");
            session.start();
            TextUtils.isEmpty("OMSDK implementation: OMSessionAdapter.start() complete");
            sessionState = 2;
        } else {
            String message = "OMSDK implementation: OMSessionAdapter.start() is called, while session state is " + CommonUtils.stateName(sessionState) + ", ignoring";
            TextUtils.isEmpty(message);
        }
    }
}
