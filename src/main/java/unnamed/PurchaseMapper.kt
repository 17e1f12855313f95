/*
 * Copies the fields in order. A missing order id or product becomes an empty string, and only the
 * first product is kept.
 */
package unnamed

import com.android.billingclient.api.Purchase

/** Turns a Play Billing purchase into the app's PurchaseRecord. */
class PurchaseMapper {

    fun map(purchase: Purchase): PurchaseRecord {
        return PurchaseRecord(
            purchase.orderId ?: "",
            purchase.products.firstOrNull() ?: "",
            purchase.originalJson,
            purchase.signature,
        )
    }
}
