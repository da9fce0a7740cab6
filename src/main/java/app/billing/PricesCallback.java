/*
 * Keeps a list of product ids until the billing connection is set up, then passes that same list
 * to BillingManager.refreshPrices.
 */
package app.billing;

import java.util.List;

/**
 * Connection listener used when the billing client was not ready: once set-up succeeds, the prices
 * of the given product ids are fetched.
 */
public final class PricesCallback implements com.android.billingclient.api.e_2 {
    public final BillingManager billingManager;
    public final List<String> productIds;

    public PricesCallback(BillingManager billingManager, List<String> productIds) {
        this.billingManager = billingManager;
        this.productIds = productIds;
    }

    @Override
    public final void a(com.android.billingclient.api.g_2 billingResult) {
        // Any nonzero value in the result's field a leaves the prices as they were, and nothing is
        // retried from here.
        if (billingResult.a == 0) {
            billingManager.refreshPrices(productIds);
        }
    }

    /**
     * A lost connection is left alone; the next refresh starts a new one.
     */
    @Override
    public final void b() {
    }
}
