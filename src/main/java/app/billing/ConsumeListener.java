/*
 * Listener passed with each consume request that consumePurchase sends.
 */
package app.billing;

public final class ConsumeListener implements com.android.billingclient.api.i_2 {
    public ConsumeListener(String purchaseToken) {
    }
}
