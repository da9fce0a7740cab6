// Stand-in for the transport runtime's backlog flusher: its store lists the logs to send again
// and its scheduler schedules each.
package upload;

public class BacklogFlusher {
    public final Store store;
    public final Scheduler scheduler;

    public BacklogFlusher(Store store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    // Lists the logs that wait to be sent.
    public interface Store {
        Iterable<Object> loadTargets();
    }

    // Schedules a log to be sent, with its attempt number.
    public interface Scheduler {
        void schedule(Object target, int attempt);
    }
}
