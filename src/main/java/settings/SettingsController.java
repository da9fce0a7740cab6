package settings;

/**
 * The settings side of the main screen.
 */
public final class SettingsController {

    /**
     * Marks what the store screen calls back into.
     */
    public interface Listener {
    }
}
