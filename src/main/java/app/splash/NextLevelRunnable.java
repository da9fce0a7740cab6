/*
 * Runs after the end screen to continue play on the following stage.
 */
package app.splash;

// Resets the panel and loads the next level
public final class NextLevelRunnable implements Runnable {

    public final GameScreenCallback endGame;

    public NextLevelRunnable(GameScreenCallback endGame) {
        this.endGame = endGame;
    }

    @Override
    public final void run() {
        endGame.activity.panelState = 0;
        endGame.activity.showGameUi();
        // Stage 4 loads stage 5; 150 and false are passed as the other two arguments.
        endGame.activity.setLevel(endGame.activity.stage + 1, 150, false);
    }
}
