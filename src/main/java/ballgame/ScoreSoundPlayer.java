/*
 * Plays the infected sound through the shared tracker, on a separate thread when started rather
 * than run directly.
 */
package ballgame;

import cib.org.splashexpansion.R;

/**
 * Plays the sound of a ball being captured.
 */
public final class ScoreSoundPlayer extends Thread {
    public final ConnectionTracker tracker;

    public ScoreSoundPlayer(ConnectionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.play(R.raw.infected);
    }
}
