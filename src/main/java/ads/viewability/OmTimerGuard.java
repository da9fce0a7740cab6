/*
 * Carries one public, mutable timestamp that callers read and write directly.
 */
package ads.viewability;

/**
 * Holds the elapsedRealtime until which the next viewability session waits. It starts at zero;
 * nothing in this class advances it.
 */
public final class OmTimerGuard {

    public long lockedUntil = 0;
}
