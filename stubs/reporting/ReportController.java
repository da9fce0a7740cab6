// Stand-in for Firebase's heartbeat report controller: keeps what it is made with.
package reporting;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import platform.PlatformInfo;

public class ReportController {
    private final Context context;
    private final String appName;
    private final Set<ReportSource> sources;
    private final Supplier<PlatformInfo> platformInfo;
    private final Executor executor;

    public ReportController(Context context, String appName, Set<ReportSource> sources, Supplier<PlatformInfo> platformInfo, Executor executor) {
        this.context = context;
        this.appName = appName;
        this.sources = sources;
        this.platformInfo = platformInfo;
        this.executor = executor;
    }
}
