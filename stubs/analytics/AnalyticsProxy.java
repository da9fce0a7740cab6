// Stand-in for the analytics connector's proxy: hands bundles on to its delegate.
package analytics;

import eventlog.BundleHandler;

public class AnalyticsProxy {
    public final BundleHandler delegate;

    public AnalyticsProxy(BundleHandler delegate) {
        this.delegate = delegate;
    }
}
