/*
 * Checks the signature that WaterfallRequest adds to its parameters. onParamsReady adds ts,
 * is_rewarded, style_id and widget_type. It then hashes the values in key order, followed by the
 * timestamp and the access secret, with Hasher.hash, and stores the result as hash.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.Hasher;

@RunWith(RobolectricTestRunner.class)
public class WaterfallRequestTest {

    @Test
    public void signsTheValuesSortedByKeyThenTheTimestampAndTheSecret() {
        // A finishing activity ends the request task before it connects anywhere.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.finish();
        // accessSecret and apiHost are static, and the expected string below ends with the secret
        // set here.
        HttpHelper.accessSecret = "s3cret";
        HttpHelper.apiHost = "127.0.0.1:9";
        ContentValues params = new ContentValues();
        params.put("b", "x");
        params.put("a", "1");

        // As the expected string shows, "style9" becomes style_id, "6" becomes widget_type and "0"
        // becomes is_rewarded.
        new WaterfallRequest(SdkClient.getInstance(activity), "style9", "6", "0", activity, null)
                .onParamsReady(params);

        String ts = params.getAsString("ts");
        // Keys in order: a, b, is_rewarded, style_id, ts, widget_type.
        String signed = "1" + "x" + "0" + "style9" + ts + "6" + ts + "s3cret";
        assertEquals(Hasher.hash(signed), params.getAsString("hash"));
    }
}
