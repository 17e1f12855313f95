/*
 * Callback handed a Play Billing Purchase when that purchase is updated.
 */
package unnamed;

public interface PurchaseListener {
    void onPurchaseUpdated(com.android.billingclient.api.Purchase purchase);
}
