package app.startup;

/**
 * The splash's side of the start-up flow.
 */
public final class SplashController {

    /**
     * Marks what the age dialog's helper leads on to.
     */
    public interface Listener {
    }
}
