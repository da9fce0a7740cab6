/*
 * Starts SplashActivity under Robolectric and checks what it does on a first and on a later start.
 * It unpacks the bundled level archive into files/default, asks for the user's age once, opens
 * MainActivity a single time, picks the locale and refuses broken or missing archives. The idle
 * helper moves the main looper's clock so that delayed splash steps run.
 */
package cib.org.splashexpansion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import archive.ZipArchive;
import ballgame.LocaleConfig;
import errors.ArchiveException;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartupTest {

    /**
     * Advances the main looper by whole seconds, running every task that falls due in that time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstStartUnpacksReadableLevels() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File dir = new File(splash.getFilesDir(), "default");
        // Levels 1 to 74 must each parse as a non-empty JSON object, so a half-written file fails
        // with its level number.
        for (int level = 1; level <= 74; level++) {
            String json = new String(Files.readAllBytes(new File(dir, level + ".json").toPath()), StandardCharsets.UTF_8);
            assertTrue("level " + level, new JSONObject(json).length() > 0);
        }
        // The archive is removed once unpacked. levels_version reads 2 where the default given is
        // 1, which shows the version was written.
        assertFalse(new File(dir, "default.zip").exists());
        assertEquals(2, splash.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getInt("levels_version", 1));
    }

    @Test
    public void ageChoiceStoresAgeAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 3 s no activity has started, because the age dialog holds the splash until an
        // answer is tapped.
        idle(3);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        LaunchApp.tap(dialog.findViewById(R.id.one));
        idle(3);
        assertFalse(dialog.isShowing());
        // Any nonzero age passes, since the default given to getInt is 0.
        assertNotEquals(0, splash.getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("user_age", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartOpensMainOnce() {
        // A stored age of 18 marks a later start, so no dialog should appear.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putInt("user_age", 18).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        idle(3);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A second poll returns null, showing MainActivity was started only once; the splash then
        // finishes itself.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void brazilianPortugueseKeepsItsCountry() {
        // LocaleConfig.locale must carry the BR country as well as the pt language.
        assertEquals(new Locale("pt", "BR"), LocaleConfig.locale);
    }

    @Test
    public void brokenOrMissingArchiveUnpacksNothing() throws Exception {
        File dir = Files.createTempDirectory("levels").toFile();
        File broken = new File(dir, "default.zip");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a zip".getBytes(StandardCharsets.UTF_8));
        }
        ZipArchive archive = new ZipArchive(broken);
        try {
            // validate must throw on a file that is not a zip; any exception type passes.
            archive.validate();
            throw new AssertionError("a broken archive validated");
        } catch (Exception expected) {
            assertNotNull(expected);
        }
        try {
            new ZipArchive(new File(dir, "missing.zip")).extractAll(dir.getPath());
            throw new AssertionError("a missing archive unpacked");
        } catch (ArchiveException expected) {
            // Extracting a missing archive throws ArchiveException and leaves only the broken file
            // in the directory.
            assertEquals(1, dir.list().length);
        }
    }
}
