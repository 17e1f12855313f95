/*
 * Gives out a cached subscription object. getSubscribe returns null unless
 * ClientController.ensureConnected succeeds, and on the first success it builds SubscribeBilling
 * if subscriptions are supported, else SubscribeSkuImpl. The cache keeps the first Context and
 * type it gets.
 */
package unnamed

import android.content.Context

object BillFactory {

    private var cachedBill: SubscribeSku? = null

    suspend fun getSubscribe(context: Context): SubscribeSku? {
        if (!checkPurchased(context)) return null
        if (cachedBill == null) {
            cachedBill = if (isPaymentReady()) SubscribeBilling(context) else SubscribeSkuImpl(context)
        }
        return cachedBill
    }

    suspend fun queryStatusCode(context: Context): Int {
        return ClientController.connect(context)
    }

    suspend fun checkPurchased(context: Context): Boolean {
        return ClientController.ensureConnected(context)
    }

    fun isPaymentReady(): Boolean {
        return ClientController.isSubscriptionSupported()
    }
}
