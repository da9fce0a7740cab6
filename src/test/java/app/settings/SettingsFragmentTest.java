/*
 * Opens SettingsFragment over a started main screen and checks its toggles and its sensor use.
 * startMain and tap are shared with the other settings tests. startMain sets the saved level to 10
 * before building the activity. tap sends a down and an up at the view's centre, then idles the
 * main looper so that click handlers and fragment work finish before anything is read. Results
 * come from the user_data preferences, from the resource each ImageView's drawable was loaded
 * from, and from the listener list of the shadow SensorManager.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    // Starts the main screen on a level past the tutorials: levels 1 to 5 open hints and the
    // instruction screen by themselves.
    static MainActivity startMain() {
        // Written before the activity is built, so the screen starts on level 10.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE)
                .edit().putInt("level", 10).commit();
        // setup takes the activity through create, start and resume until it is visible, so its
        // views are attached before anything is tapped.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void tap(View view) {
        // Coordinates are relative to the view itself, as dispatchTouchEvent expects; a view that
        // has not been measured would be touched at 0,0.
        float x = view.getMeasuredWidth() / 2f, y = view.getMeasuredHeight() / 2f;
        // A down followed by an up at the same point makes a click.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void togglesChangeTheirPreferenceAndIcon() {
        MainActivity activity = startMain();
        SettingsFragment settings = new SettingsFragment();
        // Idling after showFragment commits the transaction, so rootView is in place.
        OverlayFragment.showFragment(activity, settings, "SettingsFragment", new Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        ImageView effects = settings.rootView.findViewById(R.id.fx);
        ImageView rotation = settings.rootView.findViewById(R.id.rotationToggle);
        // Each tap should set its preference to 0 and swap the icon to its off drawable.
        tap(effects);
        tap(rotation);

        SharedPreferences prefs = activity.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        assertEquals(0, prefs.getInt("effects", 1));
        assertEquals(0, prefs.getInt("rotation_enabled", 1));
        // getCreatedFromResId gives the resource that the shown drawable was loaded from.
        assertEquals(R.drawable.fx_off_icon, shadowOf(effects.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.rotation_enabled_off_icon, shadowOf(rotation.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void secondToggleLeavesTheRotationLock() {
        MainActivity activity = startMain();
        SettingsFragment settings = new SettingsFragment();
        OverlayFragment.showFragment(activity, settings, "SettingsFragment", new Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        // The lock is set first, then the rotation toggle is tapped twice; rotation must end at 0
        // rather than the default of 1.
        tap(settings.rootView.findViewById(R.id.rotationLock));
        tap(settings.rootView.findViewById(R.id.rotationToggle));
        tap(settings.rootView.findViewById(R.id.rotationToggle));

        assertEquals(0, activity.getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("rotation", 1));
    }

    @Test
    public void closingTheScreenStopsItsOrientationSensor() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Adding an accelerometer gives the shadow SensorManager a sensor for the fragment to
        // register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity activity = startMain();
        // The count is taken once the activity is up, so listeners the main screen registers on
        // its own are part of the baseline.
        int before = shadowOf(sensors).getListeners().size();
        SettingsFragment settings = new SettingsFragment();
        OverlayFragment.showFragment(activity, settings, "SettingsFragment", new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(sensors).getListeners().size() > before);

        // commitNow removes the fragment synchronously, so its teardown has run before the count
        // is read, and the count must drop back exactly to the baseline.
        activity.getSupportFragmentManager().beginTransaction().remove(settings).commitNow();
        assertEquals(before, shadowOf(sensors).getListeners().size());
    }
}
