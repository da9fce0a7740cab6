/*
 * Exercises the running main screen on level 2 or 6 through its buttons, touches and the
 * orientation sensor. open unpacks the levels through the splash, stores the age and level, and
 * settles the main screen. drag draws a connection between two cells, while counts and types
 * snapshot the board so before and after can be compared by equality. Sensor tests add the
 * accelerometer before open, since the screen's tracker registers its listener while opening, and
 * the last test checks that this listener is removed on destroy.
 */
package cib.org.splashexpansion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import cib.org.splashexpansion.views.BallView;
import cib.org.splashexpansion.views.ConnectionView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * The panel, speed button, level arrows and rotation on the running main screen, through their
 * buttons and the orientation sensor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PanelTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    /** Unpacks the levels, stores the age and the given prefs, and opens the main screen. */
    private static ActivityController<MainActivity> open(int level) {
        // The paused clock keeps looping animations from running on their own; settle then moves
        // it on.
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Stored after the splash has run, so these are the values MainActivity reads.
        prefs().edit().putInt("user_age", 18).putInt("level", level).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        LaunchApp.settle(2000);
        return controller;
    }

    private static void drag(MainActivity a, BallView from, BallView to) {
        // Drag points are cell centres: pixel position plus half the ball size.
        float half = a.ballSize / 2f;
        float x0 = from.pixelPosition[0] + half, y0 = from.pixelPosition[1] + half;
        float x1 = to.pixelPosition[0] + half, y1 = to.pixelPosition[1] + half;
        long now = SystemClock.uptimeMillis();
        a.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        LaunchApp.settle(50);
        // Four moves at the quarter points, 20 ms apart, so the line follows the finger; with i =
        // 2 the pointer is half way between the two centres.
        for (int i = 1; i <= 4; i++) {
            a.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
            LaunchApp.settle(20);
        }
        a.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        // A second of frames lets the new connection start before the caller checks it.
        LaunchApp.settle(1000);
    }

    /**
     * One "type:count," entry per cell in getBalls order, so equal strings mean an unchanged
     * board.
     */
    private static String counts(MainActivity a) {
        StringBuilder sb = new StringBuilder();
        for (BallView ball : a.getBalls()) {
            sb.append(ball.ballType).append(':').append(ball.count).append(',');
        }
        return sb.toString();
    }

    private static String types(MainActivity a) {
        StringBuilder sb = new StringBuilder();
        for (BallView ball : a.getBalls()) {
            sb.append(ball.ballType).append(',');
        }
        return sb.toString();
    }

    @Test
    public void settingsButtonDuringLevelTogglesPanelAndPanelButtonsWork() {
        // The music resource plays as a 10 s track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ActivityController<MainActivity> controller = open(6);
        MainActivity a = controller.get();
        String start = counts(a);
        LaunchApp.tap(a.findViewById(R.id.icbPlay));
        // 2.5 s of frames after play lets the start finish before panelState is checked.
        LaunchApp.settle(2500);
        assertEquals(1, a.panelState);
        // A connection from the user's ball (cell 25) to the neutral one (cell 28) starts a flow.
        drag(a, a.getBalls().get(25), a.getBalls().get(28));
        assertTrue(a.connectionContainer.getChildCount() > 0);
        View overlay = a.findViewById(R.id.panel_overlay);

        a.findViewById(R.id.icbSettingsDebug).performClick();
        LaunchApp.settle(500);
        assertTrue(a.expanded);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Opening the panel shrinks the board to 70 percent and shows the overlay.
        assertEquals(0.7f, a.gridContainer.getScaleX(), 0.01f);
        // While the panel is open the board stands still.
        String paused = counts(a);
        // 1.5 s with the panel open must leave every type and count as it was.
        LaunchApp.settle(1500);
        assertEquals(paused, counts(a));

        a.findViewById(R.id.icbSettingsDebug).performClick();
        LaunchApp.settle(500);
        assertFalse(a.expanded);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(1f, a.gridContainer.getScaleX(), 0.01f);
        // Closed again, the line goes on drawing from the user's ball.
        LaunchApp.settle(1000);
        // The line keeps flowing once the panel closes, so a second later the board differs from
        // the paused snapshot.
        assertFalse(paused.equals(counts(a)));

        // onPause opens the panel.
        controller.pause();
        LaunchApp.settle(500);
        assertTrue(a.expanded);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        controller.resume();

        // Audio switches music off and on, with its icon and the player.
        ImageView audio = a.findViewById(R.id.icbAudio);
        LaunchApp.tap(audio);
        // The default passed to getInt is the opposite of the expected value, so the check fails
        // if the key was never written; the same holds for the read below.
        assertEquals(0, prefs().getInt("music", 1));
        // The icon is identified by the resource it was created from.
        assertEquals(R.drawable.audio_off, shadowOf(audio.getDrawable()).getCreatedFromResId());
        assertFalse(a.musicPlayer.player.isPlaying());
        LaunchApp.tap(audio);
        assertEquals(1, prefs().getInt("music", 0));
        assertEquals(R.drawable.audio_on, shadowOf(audio.getDrawable()).getCreatedFromResId());
        assertTrue(a.musicPlayer.player.isPlaying());

        // Help opens the instructions.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("InstructionFragment"));
        LaunchApp.tap(a.findViewById(R.id.icbHelp));
        LaunchApp.settle(500);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("InstructionFragment"));

        // Restart closes the panel and lays the level out again from its start.
        LaunchApp.tap(a.findViewById(R.id.icbRestart));
        LaunchApp.settle(2000);
        assertFalse(a.expanded);
        assertEquals(0, a.panelState);
        assertEquals(6, a.stage);
        // Equal to the snapshot taken before play: every cell has its starting type and count, and
        // no line remains.
        assertEquals(start, counts(a));
        assertEquals(0, a.connectionContainer.getChildCount());
    }

    @Test
    public void speedButtonCyclesStoresAndRescales() {
        // Stored before open so the label starts at 1.
        prefs().edit().putFloat("speed", 1f).commit();
        MainActivity a = open(6).get();
        LaunchApp.tap(a.findViewById(R.id.icbPlay));
        LaunchApp.settle(500);
        drag(a, a.getBalls().get(25), a.getBalls().get(28));
        ConnectionView line = (ConnectionView) a.connectionContainer.getChildAt(0);
        TextView label = a.findViewById(R.id.icbSpeed);
        assertEquals("1", label.getText().toString());
        // Each tap steps to the next speed and label; the fourth returns to speed 1 and label 1,
        // the starting state.
        float[] speeds = {0.75f, 0.5f, 0.25f, 1f};
        String[] labels = {"2", "3", "4", "1"};
        for (int i = 0; i < 4; i++) {
            LaunchApp.tap(label);
            assertEquals(labels[i], label.getText().toString());
            // The default 0 matches none of the speeds, so the value read must have been written
            // by the tap.
            assertEquals(speeds[i], prefs().getFloat("speed", 0f), 0f);
            // The running line takes the new speed.
            assertEquals(speeds[i], line.speed, 0f);
        }
    }

    @Test
    public void levelArrowsLoadLevelBoards() {
        MainActivity a = open(2).get();
        View previous = a.findViewById(R.id.icbPrevious);
        View next = a.findViewById(R.id.icbNext);
        // On level 2, previous shows and next is hidden.
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        String level2 = types(a);

        previous.performClick();
        LaunchApp.settle(2000);
        assertEquals(1, a.stage);
        // Level 1 hides previous and shows next.
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        // Levels 1 and 2 differ in cell types, so a differing string shows the board was really
        // replaced.
        assertFalse(level2.equals(types(a)));

        next.performClick();
        LaunchApp.settle(2000);
        assertEquals(2, a.stage);
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        // Coming back gives the same types, so loading level 2 twice lays out the same board.
        assertEquals(level2, types(a));
    }

    /** The sensor service, given the accelerometer that the OrientationTracker listens to. */
    private static SensorManager sensors() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The shadow sensor service has no accelerometer unless one is added; this runs before
        // open so the tracker finds it when it registers.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return sensors;
    }

    /** Turns the device through the accelerometer the OrientationTracker listens to. */
    private static void tilt(SensorManager sensors, float x) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Only x is set, so gravity lies along the screen's width. The 1000 ms settle outlasts the
        // half-second wait before an orientation change is reported.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0f, 0f}).build());
        LaunchApp.settle(1000);
    }

    @Test
    public void rotationTurnsBallsAndControlsOnlyWhenOn() {
        SensorManager sensors = sensors();
        prefs().edit().putInt("rotation", 0).commit();
        MainActivity a = open(6).get();
        BallView ball = a.getBalls().get(25);
        View play = a.findViewById(R.id.icbPlayState);

        // Held on its left side (90 degrees): with rotation off nothing turns.
        tilt(sensors, -9.8f);
        assertEquals(3, a.orientation);
        // With rotation off, orientation still updates but the views keep rotation 0.
        assertEquals(0f, ball.getRotation(), 0f);
        assertEquals(0f, play.getRotation(), 0f);

        // With rotation on, turning to the other side (270 degrees) turns balls and controls.
        prefs().edit().putInt("rotation", 1).commit();
        tilt(sensors, 9.8f);
        assertEquals(2, a.orientation);
        assertEquals(90f, ball.getRotation(), 0.01f);
        assertEquals(90f, play.getRotation(), 0.01f);
        assertEquals(90f, a.findViewById(R.id.icbSettingsDebug).getRotation(), 0.01f);
    }

    // Turned to the left side (90 degrees), then laid flat before the half-second report: turning
    // back to the left side is still reported.
    @Test
    public void rotationIsReportedWhenTheDeviceWasLaidFlatInBetween() {
        SensorManager sensors = sensors();
        MainActivity a = open(6).get();
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Two events with no settle between them: left side, then flat with gravity on z, both
        // before any report is due.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{-9.8f, 0f, 0f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build());
        // This tilt settles, so the report that follows must still give 3.
        tilt(sensors, -9.8f);
        assertEquals(3, a.orientation);
    }

    // The main screen's orientation tracker listens to the accelerometer until the screen goes.
    @Test
    public void closingTheMainScreenStopsTheOrientationSensor() {
        SensorManager sensors = sensors();
        ActivityController<MainActivity> controller = open(6);
        // Opening registers at least one listener with the sensor service.
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        controller.pause().stop().destroy();
        // Pause, stop and destroy must leave no listener registered.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
