// Stand-in for the Kidoz SDK's do-nothing viewability session, used when Open Measurement is off
// and posted as the "ad state changed" event.
package stub;

import ads.viewability.OmSession;

public class NoOpOmSession implements OmSession {

    @Override
    public void finish() {
    }

    @Override
    public void start() {
    }
}
