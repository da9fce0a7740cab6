/*
 * Wraps the StoreFragment so BillingManager can reach it. The class holds only that reference and
 * adds no behavior of its own.
 */
package app.settings;

import app.billing.BillingManager;

/**
 * Lets BillingManager reach the store screen that was open when a purchase completed, so it can
 * credit the coins and refresh the screen.
 */
public final class PurchaseHandler implements BillingManager.PurchaseCallback {
    public final StoreFragment fragment;

    public PurchaseHandler(StoreFragment fragment) {
        this.fragment = fragment;
    }
}
