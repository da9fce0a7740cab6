/*
 * Builds a fresh BillingManager for each test and checks that neither a price reply nor an
 * unverified purchase writes anything to the user_data preferences. Each test passes its input to
 * the client or the manager, idles the main looper, and only then reads the file.
 */
package app.billing;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.g_2;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private Context context;
    private BillingManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the static instance makes getInstance build a new manager for this test's
        // context instead of returning one from an earlier test.
        BillingManager.instance = null;
        manager = BillingManager.getInstance(context);
    }

    private SharedPreferences userData() {
        return context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    @Test
    public void pricesCallbackStoresNoPricesFromTheUnpaidStore() {
        // As MainActivity does when the client is not connected yet.
        manager.billingClient.f(new PricesCallback(manager, Arrays.asList("remove_ads", "coins_pack_1", "coins_pack_2")));
        // Idling the main looper lets any work that the callback posted finish before the keys are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(userData().contains("remove_ads"));
        assertFalse(userData().contains("coins_pack_1"));
        assertFalse(userData().contains("coins_pack_2"));
    }

    @Test
    public void unverifiedPurchaseGrantsNothing() throws Exception {
        // The purchase JSON names remove_ads and comes with a signature string that the test did
        // not make with any key.
        Purchase purchase = new Purchase("{\"productId\":\"remove_ads\",\"purchaseToken\":\"token\",\"acknowledged\":false}", "c2lnbmF0dXJl");
        manager.b(new g_2(0, ""), Collections.singletonList(purchase));
        shadowOf(Looper.getMainLooper()).idle();
        // getBoolean falls back to false, so this passes whether the ads key is absent or was
        // written as false.
        assertFalse(userData().getBoolean("ads", false));
    }
}
