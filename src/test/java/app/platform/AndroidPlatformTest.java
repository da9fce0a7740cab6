/*
 * Checks that the SDK level held by AndroidPlatform.SdkVersionHolder reads 35 in this Robolectric
 * run, and that createImpl then returns a ModernImpl.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.compatmodern.ModernImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidPlatformTest {

    @Test
    public void apiLevel35ChoosesModernImpl() {
        // This first check makes sure the choice below is really being tested at level 35.
        assertEquals(Integer.valueOf(35), AndroidPlatform.SdkVersionHolder.sdkInt);
        assertTrue(new AndroidPlatform().createImpl() instanceof ModernImpl);
    }
}
