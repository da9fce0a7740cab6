/*
 * Listener that acknowledgePurchase hands to the billing client, keeping the purchase whose
 * acknowledgement is being requested.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

public final class AcknowledgeListener implements com.android.billingclient.api.b_2 {
    public AcknowledgeListener(Purchase purchase) {
        this.purchase = purchase;
    }

    public final Purchase purchase;

    public final void a() {
        String sku = this.purchase.b().get(0);
    }
}
