/*
 * Removes the board's hint square when showHint's one-second delayed post runs.
 */
package ballgame;

public final class HintRemover implements Runnable {
    public final GameBoard owner;

    public HintRemover(GameBoard owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.layout != null && owner.hintView != null) {
            owner.layout.removeView(owner.hintView);
            // Clearing this lets showHint, which builds a hint only when hintView is null, show
            // another.
            owner.hintView = null; // Reset the reference
        }
    }
}
