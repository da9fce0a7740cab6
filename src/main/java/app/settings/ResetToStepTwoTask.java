/*
 * Restarts step two 5000 ms after PathEndListener. It removes the finished cursor, resets both
 * ball counts to 50 and calls showStepTwo, which replays the fill and the cursor run so the step
 * loops.
 */
package app.settings;

public final class ResetToStepTwoTask implements Runnable {
    public final PathEndListener listener;

    public ResetToStepTwoTask(PathEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.task.fragment.gridContainer.removeView(listener.task.fragment.cursorView);
        listener.task.fragment.startBall.setCount(50);
        listener.task.fragment.endBall.setCount(50);
        listener.task.fragment.showStepTwo(listener.task.context);
    }
}
