package cib.org.splashexpansion;

import settings.SettingsController;

/**
 * Holds only the main activity holder passed in; declares no listener methods of its own.
 */
public final class CallbackAdapter implements SettingsController.Listener
{

    public final MainActivity.Holder callback;

    /**
     * @param callback the main activity holder this listener is bound to
     */
    public CallbackAdapter(MainActivity.Holder callback) {this.callback = callback;}
}
