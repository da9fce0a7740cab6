// Stand-in for the analytics connector's bundle handler: takes an event's bundle.
package eventlog;

import android.os.Bundle;

public interface BundleHandler {
    void b(Bundle bundle);
}
