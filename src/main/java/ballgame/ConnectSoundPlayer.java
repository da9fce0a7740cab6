/*
 * Plays the connected sound through the shared tracker; started as a thread, the caller never
 * waits on loading the media.
 */
package ballgame;

import cib.org.splashexpansion.R;

/**
 * Plays the sound of a connection reaching its target.
 */
public final class ConnectSoundPlayer extends Thread {
    public final ConnectionTracker tracker;

    public ConnectSoundPlayer(ConnectionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.play(R.raw.connected);
    }
}
