/*
 * One callback with the billing result and the purchase list, which may be null.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** Hears the purchase updates that PurchaseUpdateRelay passes on from the billing client. */
interface PurchaseListener2 {
    fun onPurchase(billingResult: BillingResult, purchases: List<Purchase>?)
}
