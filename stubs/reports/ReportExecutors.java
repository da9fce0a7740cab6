// Stand-in for the crash reporter's executors: runs each task on the calling thread.
package reports;

import java.util.concurrent.Executor;

public final class ReportExecutors {
    public static final Executor EXECUTOR = Runnable::run;
}
