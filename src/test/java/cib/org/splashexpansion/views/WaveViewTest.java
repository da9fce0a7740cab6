/*
 * Checks WaveView's measuring and the life of its endless shift animator, which follows the view's
 * attachment to a window.
 */
package cib.org.splashexpansion.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaveViewTest {

    // The water is a square of the smaller offered size, whatever the specs' modes.
    @Test
    public void measuresASquareOfTheSmallerSize() {
        WaveView wave = new WaveView(RuntimeEnvironment.getApplication(), null);
        // EXACTLY 100 against AT_MOST 500 gives 100 by 100. Comparing with the AndState values
        // also shows that no too-small state bit is set.
        wave.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        assertEquals(100, wave.getMeasuredWidthAndState());
        assertEquals(100, wave.getMeasuredHeightAndState());

        int exact = MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY);
        // Both specs exact at 80 give 80, so equal sides pass through unchanged.
        wave.measure(exact, exact);
        assertEquals(80, wave.getMeasuredWidthAndState());
    }

    // The endless shift stops while the view is out of its window and runs again once it is back.
    @Test
    public void shiftStopsWhileDetached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaveView wave = new WaveView(activity, null);
        // setContentView attaches the view to the activity's window, and layout gives it a size so
        // the shift animator can run.
        activity.setContentView(wave, new ViewGroup.LayoutParams(100, 100));
        wave.layout(0, 0, 100, 100);
        ViewGroup parent = (ViewGroup) wave.getParent();
        assertTrue(wave.animator.shiftAnimator.isRunning());

        // Removing the view detaches it and must stop the animator; adding it back to the same
        // parent starts it again.
        parent.removeView(wave);
        assertFalse(wave.animator.shiftAnimator.isRunning());

        parent.addView(wave);
        assertTrue(wave.animator.shiftAnimator.isRunning());
    }
}
