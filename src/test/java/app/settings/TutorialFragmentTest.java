package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialFragmentTest {

    @Test
    public void stepsStayWithinOneToFourAndReturnCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TutorialFragment tutorial = new TutorialFragment();
        OverlayFragment.showFragment(activity, tutorial, "InstructionFragment", new Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        SettingsFragmentTest.tap(tutorial.rootView.findViewById(R.id.previousButton));
        assertEquals(1, tutorial.step);
        for (int i = 0; i < 4; i++) {
            SettingsFragmentTest.tap(tutorial.rootView.findViewById(R.id.nextButton));
        }
        assertEquals(4, tutorial.step);

        SettingsFragmentTest.tap(tutorial.rootView.findViewById(R.id.returnButton));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("InstructionFragment"));
    }
}
