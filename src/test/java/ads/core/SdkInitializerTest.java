/*
 * Robolectric test of SdkInitializer's argument checks and of the publisher id it leaves in shared
 * preferences.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Passes only when initialize throws a RuntimeException whose message equals the expected
     * text; a normal return fails the test.
     */
    private static void assertRejected(Context context, String publisherId, String token, String message) {
        try {
            SdkInitializer.initialize(context, publisherId, token);
            fail("accepted " + publisherId + " / " + token);
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void rejectsBadTokensAndIdsAfterStoringTheId() {
        // Forty-nine characters long; paired with a numeric id it is still rejected as a bad
        // security token.
        String longToken = "t123456789t123456789t123456789t123456789t12345678";

        // Each call with a context stores its id, so order matters below: 12345 is stored first,
        // then replaced by 12a.
        assertRejected(context, "12345", longToken, "Invalid Security Token! Please recheck you security token..");
        assertRejected(context, "12a", "token", "Invalid publisher id! Please check you publisher id..");
        // This null-context call stores nothing, so the id saved by the previous call remains.
        assertRejected(null, "12345", "token", "Context can't be null!");

        // The id is written before it is checked, so the rejected one stays stored.
        assertEquals("12a", context.getSharedPreferences("SDK_SHARED_PREFERENCES_FILE_NAME", 0)
                .getString("PUBLISHER_ID", null));
    }
}
