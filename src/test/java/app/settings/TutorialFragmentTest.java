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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class TutorialFragmentTest {

    @Test
    public void stepsStayWithinOneToFourAndReturnCloses() {
        // The demo animates without end, so frames run only as the clock advances.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MainActivity activity = SettingsFragmentTest.startMain();
        TutorialFragment tutorial = new TutorialFragment();
        OverlayFragment.showFragment(activity, tutorial, "InstructionFragment", new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        android.view.View nb = tutorial.rootView.findViewById(R.id.nextButton); System.out.println("DBG " + nb.getMeasuredWidth() + "x" + nb.getMeasuredHeight() + " root " + tutorial.rootView.getMeasuredWidth() + " attached " + nb.isAttachedToWindow() + " shown " + nb.isShown());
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
