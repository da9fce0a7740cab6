package app.splash;

import cib.org.splashexpansion.MainActivity;

// Schedules the game start with a one second delay
public final class ActivityDelayRunnable implements Runnable {

    public final MainActivity activity;

    public ActivityDelayRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The start is always scheduled one second (1000 ms) after this runs.
        activity.scheduleStart(1000L);
    }
}
