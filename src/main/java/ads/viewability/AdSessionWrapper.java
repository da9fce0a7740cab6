/*
 * Adapts a viewability library ad session to OmSession, passing start and finish calls straight to
 * the wrapped session.
 */
package ads.viewability;

import com.iab.omid.library.kidoznet.adsession.AdSession;

public final class AdSessionWrapper implements OmSession {
    public final AdSession adSession;

    public AdSessionWrapper(AdSession session) {
        this.adSession = session;
    }

    @Override
    public void finish() {
        adSession.finish();
    }

    @Override
    public void start() {
        adSession.start();
    }
}
