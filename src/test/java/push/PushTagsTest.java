/*
 * Runs the real splash and main activities under Robolectric against seeded user_data preferences,
 * then reads the tag map that c3_2 holds. It expects a coins tag once the main screen is up, and a
 * level tag after stepping back one stage.
 */
package push;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import cib.org.splashexpansion.LaunchApp;
import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;
import cib.org.splashexpansion.SplashActivity;

import com.onesignal.c3_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The tags the running main screen sends to the push stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushTagsTest {

    @Test
    public void mainScreenSendsCoinsAndALevelChangeSendsLevel() {
        ShadowChoreographer.setPaused(true);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // Level 6 is the starting point for the previous-stage step below, and coins 55 should
        // come back as the text "55"; commit writes the values before either activity starts.
        prefs.edit().putInt("user_age", 18).putInt("level", 6).putInt("coins", 55).commit();
        // tags is reached through the class rather than an instance, so it can outlive a single
        // test; clearing it first keeps a leftover value from satisfying the asserts.
        c3_2.tags.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        LaunchApp.settle(2000);
        assertEquals("55", c3_2.tags.get("coins"));

        a.findViewById(R.id.icbPrevious).performClick();
        LaunchApp.settle(2000);

        // From the stored level 6, the previous button should give stage 5, and the level tag
        // should carry it as the text "5" rather than an int.
        assertEquals(5, a.stage);
        assertEquals("5", c3_2.tags.get("level"));
    }
}
