// Stand-in for the transport runtime's dropped-log metric; only its reasons are used.
package metrics;

public class DroppedLog {

    // Why a log was dropped.
    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
