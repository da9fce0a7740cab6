// Stand-in for the event store of Firebase's transport runtime: counts the dropped logs per log
// source and reason in memory (there is no database behind it).
package eventstore;

import java.util.HashMap;
import java.util.Map;

import metrics.DroppedLog;

public class EventStore {
    public final Clock clock;
    private final Map<String, Integer> droppedCounts = new HashMap<>();

    public EventStore(Clock clock) {
        this.clock = clock;
    }

    public void recordDropped(int logSource, DroppedLog.Reason reason, String logs) {
        droppedCounts.merge(logSource + "/" + reason + "/" + logs, 1, Integer::sum);
    }

    // The store's clock.
    public interface Clock {
        long getTime();
    }

    // Work run on the store's database.
    public interface DbFunction {
        Object apply(Object value);
    }
}
