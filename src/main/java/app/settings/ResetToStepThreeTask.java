/*
 * Restarts step three 3500 ms after TrimEndListener. It removes the cursor from gridContainer,
 * sets both ball counts back to 50 and calls showStepThree, which draws a fresh cut and schedules
 * the next loop.
 */
package app.settings;

public final class ResetToStepThreeTask implements Runnable {
    public final TrimEndListener listener;

    public ResetToStepThreeTask(TrimEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.gridContainer.removeView(listener.fragment.cursorView);
        listener.fragment.startBall.setCount(50);
        listener.fragment.endBall.setCount(50);
        listener.fragment.showStepThree(listener.context);
    }
}
