/*
 * Builds an ErrorCollector through its factory and checks how report passes errors on to
 * listeners. Each listener runs once per report, in the order it was added, with the list
 * collected so far and the collector's own extras list. Pending entries come first, then reported
 * throwables in the order they were reported.
 */
package app.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.functions.BiCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ErrorCollectorTest {

    @Test
    public void reportPushesPendingThenErrorsToListenersInOrder() {
        ErrorCollector collector = (ErrorCollector) new ErrorCollectorFactory().get();
        List<String> calls = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        collector.listeners.add((BiCallback<List<Object>, List<Object>>) (all, extras) -> {
            calls.add("first");
            seen.addAll(all);
            assertSame(collector.extras, extras);
        });
        collector.listeners.add((BiCallback<List<Object>, List<Object>>) (all, extras) -> calls.add("second"));
        collector.pending.add("pending");
        Throwable first = new IllegalStateException("a");
        Throwable second = new RuntimeException("b");

        collector.report(first);
        // Clearing here means the final check sees only the list from the second report, which
        // must still hold the pending entry and the first error.
        seen.clear();
        collector.report(second);

        assertEquals(Arrays.asList("first", "second", "first", "second"), calls);
        assertEquals(Arrays.asList("pending", first, second), seen);
    }
}
