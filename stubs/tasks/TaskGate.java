// Stand-in for the task gate; only its default state is used.
package tasks;

public class TaskGate {
    public static final int DEFAULT_STATE = 0;
}
