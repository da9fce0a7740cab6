/*
 * Holds one purchase token until the billing connection is set up, then hands it to
 * BillingManager.consumePurchase.
 */
package app.billing;

/**
 * Connection listener used when a purchase must be consumed while the billing client was not
 * ready: once set-up succeeds, the purchase with this token is consumed.
 */
public final class ConsumeConnectionListener implements com.android.billingclient.api.e_2 {
    public final BillingManager billingManager;
    public final String purchaseToken;

    public ConsumeConnectionListener(BillingManager billingManager, String purchaseToken) {
        this.billingManager = billingManager;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final void a(com.android.billingclient.api.g_2 billingResult) {
        // Only a result whose field a is zero leads to the consume. Any other value drops the
        // token here, with no retry from this listener.
        if (billingResult.a == 0) {
            billingManager.consumePurchase(purchaseToken);
        }
    }

    /**
     * A lost connection is left alone; the purchase is offered again by the next owned-purchases
     * query.
     */
    @Override
    public final void b() {
    }
}
