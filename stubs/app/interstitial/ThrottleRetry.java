// Stand-in for the Kidoz SDK's task that the interstitial manager posts while a load is
// throttled; it keeps the manager and the reason of the last failure, and does nothing here.
package app.interstitial;

public final class ThrottleRetry implements Runnable {
    public final InterstitialManager manager;
    public final int reason;

    public ThrottleRetry(InterstitialManager manager, int reason) {
        this.manager = manager;
        this.reason = reason;
    }

    @Override
    public void run() {
    }
}
