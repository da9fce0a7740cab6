/*
 * Keeps the MainActivity passed to the constructor in a final field, as a
 * ResultFragment.ExitCallback with no methods of its own.
 */
package app.splash;

import app.settings.ResultFragment;

import cib.org.splashexpansion.MainActivity;

// The result screen's way back to the game screen once it closes
public final class GameScreenCallback implements ResultFragment.ExitCallback {

    public final MainActivity activity;

    public GameScreenCallback(MainActivity activity) {
        this.activity = activity;
    }
}
