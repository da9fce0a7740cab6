/*
 * Plays the shoot sound through the shared tracker; starting the thread keeps media loading off
 * the calling thread.
 */
package ballgame;

import cib.org.splashexpansion.R;

/**
 * Plays the sound of a double shot leaving its source.
 */
public final class FlowStartSoundPlayer extends Thread {
    public final ConnectionTracker tracker;

    public FlowStartSoundPlayer(ConnectionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.play(R.raw.shoot);
    }
}
