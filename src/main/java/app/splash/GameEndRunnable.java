package app.splash;

// Resets the panel and reloads the current level after the game ended
public final class GameEndRunnable implements Runnable {

    public final GameScreenCallback endGame;

    public final boolean gameWin;

    public GameEndRunnable(GameScreenCallback endGame, boolean gameWin) {
        this.endGame = endGame;
        this.gameWin = gameWin;
    }

    @Override
    public final void run() {
        endGame.activity.panelState = 0;
        endGame.activity.showGameUi();
        // Reloads the same level; coins are updated only after a win.
        endGame.activity.setLevel(endGame.activity.stage, 150, gameWin);
        if (gameWin) {
            endGame.activity.updateCoins();
        }
    }
}
