package ads.viewability;

/**
 * Holds an elapsed total that starts at zero. Nothing in this class advances it.
 */
public final class SessionCounter {

    public long elapsed = 0;
}
