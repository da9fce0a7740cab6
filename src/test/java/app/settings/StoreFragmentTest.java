/*
 * Opens the store from the main screen's bag button and checks its price labels and its buy path.
 * While d_2.products holds nothing, every price label reads "-". Adding one k_2 built from JSON
 * lets the coins_pack_1 button reach BillingManager, which must keep that same object as
 * productDetails.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.billing.BillingManager;
import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.k_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {

    @After
    public void emptyTheStore() {
        // d_2.products is static, so without this the product added by one test would stay for the
        // next.
        d_2.products.clear();
    }

    @Test
    public void showsUnpaidPricesAndBuyReachesBilling() throws Exception {
        MainActivity activity = SettingsFragmentTest.startMain();
        // Idling before the tap lets the startup work queued on the main looper finish.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragmentTest.tap(activity.findViewById(R.id.icbBag));
        // The store is found by the StoreFragment tag it is added under after the bag tap.
        StoreFragment store = (StoreFragment) activity.getSupportFragmentManager().findFragmentByTag("StoreFragment");

        assertEquals("-", ((TextView) store.rootView.findViewById(R.id.adsPriceTxt)).getText().toString());
        assertEquals("-", ((TextView) store.rootView.findViewById(R.id.pack1PriceTxt)).getText().toString());
        assertEquals("-", ((TextView) store.rootView.findViewById(R.id.pack2PriceTxt)).getText().toString());

        // Only this test's own product lets the query find something to buy.
        k_2 pack = new k_2("{\"productId\":\"coins_pack_1\",\"type\":\"inapp\","
                + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"1 EUR\",\"offerIdToken\":\"t\"}}");
        d_2.products.add(pack);
        SettingsFragmentTest.tap(store.rootView.findViewById(R.id.coinsPack1Btn));
        // assertSame rather than equals: BillingManager must hold the exact k_2 object added
        // above.
        assertSame(pack, BillingManager.getInstance(activity).productDetails);
    }
}
