/*
 * Opens the instruction screen over the main screen and checks two things: its step stays between
 * 1 and 4 under the previous and next buttons, and return removes it. The screen is shown through
 * OverlayFragment under the tag that the last check looks up. After each change the paused clock
 * is moved on with LaunchApp.settle, so the fragment's transitions finish before the next tap.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import cib.org.splashexpansion.LaunchApp;
import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TutorialFragmentTest {

    @Test
    public void stepsStayWithinOneToFourAndReturnCloses() {
        // The instruction screen's demo loops: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = SettingsFragmentTest.startMain();
        LaunchApp.settle(1000);
        TutorialFragment tutorial = new TutorialFragment();
        OverlayFragment.showFragment(activity, tutorial, "InstructionFragment", new Bundle());
        LaunchApp.settle(1000);

        // Previous on the first step must leave it at 1 rather than go below.
        LaunchApp.tap(tutorial.rootView.findViewById(R.id.previousButton));
        assertEquals(1, tutorial.step);
        for (int i = 0; i < 4; i++) {
            // Four presses from step 1 would reach 5 if nothing held the step at 4.
            LaunchApp.tap(tutorial.rootView.findViewById(R.id.nextButton));
            LaunchApp.settle(500);
        }
        assertEquals(4, tutorial.step);
        LaunchApp.tap(tutorial.rootView.findViewById(R.id.previousButton));
        assertEquals(3, tutorial.step);

        LaunchApp.tap(tutorial.rootView.findViewById(R.id.returnButton));
        LaunchApp.settle(1000);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("InstructionFragment"));
    }
}
