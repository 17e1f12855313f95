/*
 * Each sync runs on a new IO coroutine: it connects through ClientController and asks the client
 * for owned subscriptions. It then sends every purchase in the PURCHASED state to the server, one
 * blocking request at a time. Any purchase the server accepts marks the run as paid, and only then
 * is the user info fetched and handed to LoginSession. A failed query, an unknown product or an
 * invalid price gives false for that purchase instead of an error.
 */
package unnamed

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.rendalix.afspdf.module.sign.data.UserReq
import com.rendalix.afspdf.module.vip.CheckOrderInfoReq
import com.rendalix.afspdf.module.vip.GPayManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Brings the logged-in account in step with the subscriptions Google Play holds for this device:
 * each purchased one goes to the server to be verified (api/v1/user/pay/google-orders), and when
 * the server counts one as paid, the user info is fetched again and stored. Without a store
 * connection nothing is sent; only the server's answer makes an account VIP.
 */
class BillingHelper(private val context: Context) {

    /** Looks for a subscription the account does not have yet; a VIP account needs no look. */
    fun checkSubscription() {
        if (!LoginSession.getInstance().isVip()) {
            syncPurchases()
        }
    }

    fun syncPurchases() {
        // A logged-out session never starts a coroutine.
        if (!LoginSession.getInstance().isLoggedIn()) return
        CoroutineScope(Dispatchers.IO).launch {
            if (!ClientController.ensureConnected(context)) return@launch
            val client = ClientController.billingClient ?: return@launch
            var paid = false
            // Every purchase is checked, even after one has passed, so each one is reported to the
            // server.
            for (purchase in queryPurchases(client)) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && verify(PurchaseMapper().map(purchase))) {
                    paid = true
                }
            }
            if (paid) refreshUser()
        }
    }

    private suspend fun queryPurchases(client: BillingClient): List<Purchase> = suspendCancellableCoroutine { continuation ->
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        // Any response code other than OK counts as owning nothing, so no request reaches the
        // server.
        client.queryPurchasesAsync(params) { billingResult, purchases ->
            val owned = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchases else emptyList()
            // Resumes only while the caller still waits; after cancellation a late callback is
            // ignored.
            if (continuation.isActive) continuation.resumeWith(Result.success(owned))
        }
    }

    /** The server's word on one purchase, sent with the plan's store price as PurchaseActivity does. */
    private suspend fun verify(record: PurchaseRecord): Boolean {
        // A planIndex that matches neither the monthly nor the yearly product id ends the check
        // with false.
        val goods = listOf(GPayManager.monthlyGoods(), GPayManager.yearlyGoods())
            .firstOrNull { it.productId == record.planIndex } ?: return false
        val price = BillFactory.getSubscribe(context)?.getGoodsPrice(goods)
        if (!GPayManager.isValidPair(price)) return false
        return try {
            val rsp = ApiClient.getInstance().create(ApiService::class.java)
                .getGoogleOrders(CheckOrderInfoReq(record.orderId, GPayManager.getPlanIds()[record.planIndex],
                    price!![0], price[1], GPayManager.encodeOrder(record)))
                .blockingFirst()
            // Only a successful response whose data says isPaySuccess counts; a network or parse
            // error lands in catch and counts as unpaid.
            NetResultHandler.isSuccess(rsp) && rsp.data != null && rsp.data.isPaySuccess
        } catch (e: Exception) {
            Logger.log("order check failed", e)
            false
        }
    }

    private fun refreshUser() {
        try {
            val rsp = ApiClient.getInstance().create(ApiService::class.java).getUserInfo(UserReq()).blockingFirst()
            if (NetResultHandler.isSuccess(rsp) && rsp.data != null) {
                // The session update is posted through AppHandler.handler rather than made on this
                // IO thread.
                AppHandler.handler.post { LoginSession.getInstance().updateUserInfo(rsp.data) }
            }
        } catch (e: Exception) {
            Logger.log("user info refresh failed", e)
        }
    }
}
