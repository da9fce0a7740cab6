/*
 * Checks HttpHelper without using the network. get and post must return null for a plain http URL
 * before trying any connection. encodeParams must join key=value pairs exactly as they are given,
 * and it gives an empty string when there are no parameters.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @Test
    public void plainHttpIsRefusedBeforeAnyConnection() {
        // Nothing listens on port 9 of this machine; the call must not even try it.
        assertNull(HttpHelper.get("http://127.0.0.1:9/api", new ContentValues()));
        // post must refuse the same plain http URL in the same way as get.
        assertNull(HttpHelper.post("http://127.0.0.1:9/api", new ContentValues()));
    }

    @Test
    public void encodeParamsJoinsPairsAsTheyAre() throws Exception {
        ContentValues params = new ContentValues();
        params.put("k", "a b&c");

        assertEquals("k=a b&c", HttpHelper.encodeParams(params));
        assertEquals("", HttpHelper.encodeParams(new ContentValues()));
    }
}
