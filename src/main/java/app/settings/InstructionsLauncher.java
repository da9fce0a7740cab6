/*
 * Opens the tutorial overlay for the settings page and hands it the activity's current
 * orientation. It runs as a delayed task after the instructions button is tapped.
 */
package app.settings;

import android.os.Bundle;

import cib.org.splashexpansion.MainActivity;

public final class InstructionsLauncher implements Runnable {

    public final SettingsFragment fragment;

    public InstructionsLauncher(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The check skips the launch when the fragment was detached during the delay.
        if(fragment.getContext() != null){
            MainActivity activity = (MainActivity) fragment.getContext();
            Bundle bundle = new Bundle();
            bundle.putInt("lastOrientation", activity.orientation);
            OverlayFragment.showFragment(activity, new TutorialFragment(), "InstructionFragment", bundle);
        }
    }
}
