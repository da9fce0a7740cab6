package app.settings;

/**
 * Base of the overlay screens that are opened and closed by tag, like the instructions.
 */
public class BaseFragment extends OverlayFragment {
}
