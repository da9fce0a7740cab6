/*
 * Plays the click sound through the shared tracker on its own thread once started, keeping media
 * setup off the caller.
 */
package ballgame;

import cib.org.splashexpansion.R;

/**
 * Plays the click sound of a button tap.
 */
public final class EffectTask extends Thread {
    public final ConnectionTracker tracker;

    public EffectTask(ConnectionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.play(R.raw.click);
    }
}
