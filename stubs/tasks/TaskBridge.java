// Stand-in for the bridge between two tasks; only its pending completion is used.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskBridge {

    // A completion that waits for the first task to finish.
    public static final class Pending {
        public final TaskCompletionSource<Object> completion = new TaskCompletionSource<>();
    }
}
