/*
 * Starts the app under Robolectric and also serves other tests as a helper. openLevel reaches the
 * main screen with stored prefs, follow chases each activity the app starts, settle moves the
 * paused clock in frames, and tap sends a touch pair. The start test chains these: an optional
 * stored age, the splash, an optional dialog choice, then a PNG picture of the final screen and
 * any dialog. Callers of settle must pause ShadowChoreographer first, as start and openLevel do.
 */
package cib.org.splashexpansion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, outside the default test set (the name does not match Surefire's *Test).
 * Robolectric creates the Application from the manifest and launches the launcher activity;
 * each activity the app then starts is launched in turn. Run:
 *   mvn -B test -Dtest=LaunchApp                  (first start: the splash with the age dialog)
 *   mvn -B test -Dtest=LaunchApp -Dchoose=one     (then taps that age choice: on to the main screen)
 *   mvn -B test -Dtest=LaunchApp -Dage=18         (a later start: straight on to the main screen)
 * Writes target/screenshots/start.png (or -Dscreenshot=path).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // Frames run only as the clock moves, so the game's looping animations cannot hold a
        // layout pass forever.
        ShadowChoreographer.setPaused(true);
        // -Dage=N: a later start, with an age already stored.
        if (System.getProperty("age") != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                    .putInt("user_age", Integer.getInteger("age")).commit();
        }
        Activity activity = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        String choice = System.getProperty("choose");
        // Read after follow, so this is the dialog left showing once the activities have settled,
        // if any.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (choice != null && dialog != null && dialog.isShowing()) {
            tap(dialog.findViewById(activity.getResources().getIdentifier(choice, "id", activity.getPackageName())));
            // The choice may start the next activity, so it is followed again. The dialog is then
            // fetched anew because the tapped one may have closed.
            activity = follow(activity);
            dialog = ShadowDialog.getLatestDialog();
        }

        View root = activity.getWindow().getDecorView().getRootView();
        // Sized to the decor view, so the dialog, drawn afterwards onto the same canvas, lands
        // over the screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Robolectric never moves the drawing time of view animations on, so the picture shows
        // them as ended: the board's fade-in stays at alpha 0 otherwise.
        endViewAnimations(root);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            endViewAnimations(decor);
            decor.draw(canvas);
        }
        File out = new File(System.getProperty("screenshot", "target/screenshots/start.png"));
        // getAbsoluteFile gives a relative path, such as the default, a parent directory to
        // create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println(activity.getClass().getSimpleName() + " " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + out.getAbsolutePath());
    }

    /** Lets the screen settle, then launches whatever activity it started, until none is. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity activity) throws ClassNotFoundException {
        while (true) {
            settle(3000);
            // Each call takes the next recorded intent off the activity's queue, so the loop ends
            // once nothing new was started during the settle.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                return activity;
            }
            // The intent must name its component. It is passed on so the new activity sees its
            // extras, and setup runs that activity through create, start and resume.
            activity = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        }
    }

    /**
     * Opens the main screen on level, as a later start does (an age stored, the levels unpacked);
     * board, when given, is written first as the level file file.
     */
    public static MainActivity openLevel(int level, int file, String board) throws IOException {
        ShadowChoreographer.setPaused(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putInt("user_age", 18).putInt("level", level).commit();
        // Running the splash unpacks the levels; the board is written after it, so the file is in
        // place before MainActivity loads it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        if (board != null) {
            try (FileWriter writer = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "default/" + file + ".json"))) {
                writer.write(board);
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(2000);
        return activity;
    }

    /**
     * Moves the clock on frame by frame, so layout passes and animations run as on a device.
     * Call ShadowChoreographer.setPaused(true) first.
     */
    public static void settle(long millis) {
        // Steps of 16 ms round up: 1000 ms runs 63 frames, 1008 ms in all, and 0 runs none.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static void endViewAnimations(View view) {
        // Recurses depth first through the whole tree, so animations on nested views are cleared
        // too.
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endViewAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up land at (1, 1) in the view's own coordinates, 50 ms apart in event time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // View posts its click after the up event, so idling the main looper runs it before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
