/*
 * Restarts step four after HintShowListener's one-second pause. It removes the cursor and hint
 * images from gridContainer, puts both ball counts back to 50 and calls showStepFour. showStepFour
 * schedules the next run, so the demonstration loops.
 */
package app.settings;

public final class ResetToStepFourTask implements Runnable {
    public final HintShowListener listener;

    public ResetToStepFourTask(HintShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.task.fragment.gridContainer.removeView(listener.task.fragment.cursorView);
        listener.task.fragment.gridContainer.removeView(listener.task.fragment.hintView);
        listener.task.fragment.startBall.setCount(50);
        listener.task.fragment.endBall.setCount(50);
        listener.task.fragment.showStepFour(listener.task.context);
    }
}
