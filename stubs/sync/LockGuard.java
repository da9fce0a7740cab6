// Stand-in for the transport runtime's lock guard; only its section type is used.
package sync;

public class LockGuard {

    // Work run while the lock is held.
    public interface Section {
        Object execute();
    }
}
