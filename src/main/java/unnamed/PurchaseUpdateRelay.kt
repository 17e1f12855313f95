/*
 * Receives each purchase update from the billing client and passes the result and purchase list
 * unchanged to ClientController's stored listener. Updates are dropped while no listener is set.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

internal object PurchaseUpdateRelay : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val purchaseListener = ClientController.purchaseListener
        if (purchaseListener != null) {
            purchaseListener.onPurchase(billingResult, purchases)
        }
    }
}
