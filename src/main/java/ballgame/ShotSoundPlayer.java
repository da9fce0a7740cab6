/*
 * Plays the drop_touch sound through the shared tracker; started as a thread, so the caller does
 * not block on it.
 */
package ballgame;

import cib.org.splashexpansion.R;

/**
 * Plays the sound of a double shot reaching its target.
 */
public final class ShotSoundPlayer extends Thread {
    public final ConnectionTracker tracker;

    public ShotSoundPlayer(ConnectionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.play(R.raw.drop_touch);
    }
}
