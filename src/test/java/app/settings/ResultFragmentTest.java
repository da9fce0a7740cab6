/*
 * Shows a losing ResultFragment on a started main screen, taps its buy-moves button, and expects
 * the coin price to be taken from user_data.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {

    @Test
    public void coinButtonOnTheLoseScreenTakesTwentyCoins() {
        MainActivity activity = SettingsFragmentTest.startMain();
        SharedPreferences prefs = activity.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // 50 coins before the tap; 50 - 20 leaves 30 after it.
        prefs.edit().putInt("coins", 50).commit();
        Bundle bundle = new Bundle();
        // gameWin set to false makes the fragment the lose screen, which offers buyMovesButton.
        bundle.putBoolean("gameWin", false);
        ResultFragment result = new ResultFragment();
        OverlayFragment.showFragment(activity, result, "EndGame", bundle);
        // Idling runs the fragment transaction, so rootView exists before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        SettingsFragmentTest.tap(result.rootView.findViewById(R.id.buyMovesButton));

        assertEquals(30, prefs.getInt("coins", 0));
    }
}
