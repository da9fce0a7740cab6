/*
 * Keeps a SplashActivity reference as a SplashController.Listener and declares no methods of its
 * own.
 */
package app.splash;

import app.startup.SplashController;

import cib.org.splashexpansion.SplashActivity;

// Listener bound to the splash activity
public final class SplashActivityHolder implements SplashController.Listener {

    public final SplashActivity activity;

    public SplashActivityHolder(SplashActivity activity) {
        this.activity = activity;
    }
}
