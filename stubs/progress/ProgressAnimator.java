// Stand-in for the Kidoz SDK's loading progress animator: it only tracks whether it runs.
package progress;

public class ProgressAnimator {
    public boolean running;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
