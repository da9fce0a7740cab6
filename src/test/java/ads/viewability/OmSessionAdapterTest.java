/*
 * Drives an OmSessionAdapter built on a wrapped AdSession through start and finish, reading its
 * sessionState field after each call. The two tests pin the allowed steps: state 1 before start, 2
 * after start and 3 after finish. A finish before start is ignored, and so is a start after
 * finish.
 */
package ads.viewability;

import static org.junit.Assert.assertEquals;

import com.iab.omid.library.kidoznet.adsession.AdSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OmSessionAdapterTest {

    private static OmSessionAdapter newAdapter() {
        return new OmSessionAdapter(new AdSessionWrapper(AdSession.createAdSession(null, null)));
    }

    @Test
    public void startsThenFinishesOnce() {
        OmSessionAdapter adapter = newAdapter();

        adapter.start();
        assertEquals(2, adapter.sessionState);
        adapter.finish();
        assertEquals(3, adapter.sessionState);

        // A finished session cannot be started again.
        adapter.start();
        assertEquals(3, adapter.sessionState);
    }

    @Test
    public void finishBeforeStartIsIgnored() {
        OmSessionAdapter adapter = newAdapter();

        adapter.finish();

        assertEquals(1, adapter.sessionState);
    }
}
