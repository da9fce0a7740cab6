// Stand-in for the holder of the current crash reporter.
package crashreporting;

import java.util.concurrent.atomic.AtomicReference;

public class ReporterHolder {
    public final AtomicReference<Reporter> current = new AtomicReference<>();
}
