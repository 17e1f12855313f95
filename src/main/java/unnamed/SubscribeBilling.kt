/*
 * Runs subscription purchases and price lookups through the Play Billing client held by
 * ClientController. launchBilling ensures a connection, stores the caller's listener, registers
 * purchaseListener, looks up the SUBS product and its offer token, then starts the billing flow on
 * the main thread. Purchase results arrive later in purchaseListener, which consumes qualifying
 * purchases on a background coroutine and reports them to the stored listener. getGoodsPrice reads
 * a formatted price and currency code for one plan.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.consumePurchase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscribeBilling(private val context: Context) : SubscribeSku {

    /**
     * Set by launchBilling and read from the purchase callback, so results go to the listener of
     * the most recent launch; it is null before any launch.
     */
    private var listener: ListUpdateListener? = null

    private val purchaseListener = object : PurchaseListener2 {
        // Any other outcome falls through to setFilter with the numeric code as text; this
        // includes OK with a null purchase list, which sends "0".
        override fun onPurchase(billingResult: BillingResult, purchases: List<Purchase>?) {
            // Only entries that are PURCHASED and not yet acknowledged are consumed, and only
            // those whose consume returns OK are mapped and passed to addItems.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // consumePurchase suspends, so the loop runs in a new coroutine on
                // Dispatchers.Default and the callback returns before consumption finishes.
                CoroutineScope(Dispatchers.Default).launch {
                    // 筛选未消费商品
                    val finalPurchases: MutableList<PurchaseRecord> = mutableListOf()

                    purchases.forEach { p ->
                        if (p.purchaseState == Purchase.PurchaseState.PURCHASED && !p.isAcknowledged) {
                            // 消费商品
                            if (handlePurchase(p.purchaseToken)) {
                                val p2 = PurchaseMapper().map(p)
                                finalPurchases.add(p2)
                            }
                        }
                    }

                    // addItems is skipped when nothing was consumed.
                    if (finalPurchases.isNotEmpty()) {
                        listener?.addItems(finalPurchases)
                    }
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // 用户取消购买
                listener?.reset()
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // 商品已购买 可以恢复权益
                CoroutineScope(Dispatchers.Default).launch {
                    // 筛选未消费商品
                    val finalPurchases: MutableList<PurchaseRecord> = mutableListOf()

                    // purchases may be null here; the loop then does nothing and removeItems still
                    // runs with an empty list.
                    purchases?.forEach { p ->
                        if (p.purchaseState == Purchase.PurchaseState.PURCHASED && !p.isAcknowledged) {
                            // 消费商品
                            if (handlePurchase(p.purchaseToken)) {
                                val p2 = PurchaseMapper().map(p)
                                finalPurchases.add(p2)
                            }
                        }
                    }

                    listener?.removeItems(finalPurchases)
                }
            } else {
                // 继续处理失败场景
                listener?.setFilter(billingResult.responseCode.toString())
            }
        }
    }

    override suspend fun launchBilling(activity: Activity, goodsInfo: GoodsInfo, listener: ListUpdateListener) {
        val ctrl = ClientController
        // Without a connection, the launch ends before the new listener is stored or
        // purchaseListener is registered.
        if (!ctrl.ensureConnected(activity)) {
            this.listener?.clearItems()
            return
        }

        // The listener is stored before purchaseListener is registered, so callbacks from this
        // flow report to it.
        this.listener = listener

        // 订阅购买监听
        ctrl.setOnPurchaseListener(this.purchaseListener)

        // If the product lookup returns null, the launch ends with no listener call.
        val productDetail = ctrl.queryProductDetails(goodsInfo.productId, BillingClient.ProductType.SUBS) ?: return
        // getOfferToken2 derives the token from the product details together with goodsInfo's
        // planId and offerId.
        val offerToken = ctrl.getOfferToken2(productDetail, goodsInfo.planId, goodsInfo.offerId)

        // 构建消费请求参数
        val detailBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetail)
            .setOfferToken(offerToken)
            .build()

        val productDetailsParamsList = listOf(detailBuilder)

        // 构建消费请求参数
        val builder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // The response code only says whether the flow started; the purchase itself arrives in
        // purchaseListener. A null client leaves ret null, which is not OK and is reported as
        // "code null".
        withContext(Dispatchers.Main) {
            // 启动
            val ret = ClientController.billingClient?.launchBillingFlow(activity, builder)?.responseCode
            if (ret != BillingClient.BillingResponseCode.OK) {
                // comm failure.
                this@SubscribeBilling.listener?.setFilter("code " + ret)
            }
        }
    }

    override suspend fun getGoodsPrice(goodsInfo: GoodsInfo): Array<String?> {
        val ctrl = ClientController
        // Index 0 holds the price and index 1 the currency code; both stay null if the connection
        // or product lookup fails.
        val goodsPrice: Array<String?> = arrayOfNulls(2)

        if (!ctrl.ensureConnected(context)) {
            return goodsPrice
        }

        val productDetail = ctrl.queryProductDetails(goodsInfo.productId, BillingClient.ProductType.SUBS) ?: return goodsPrice

        val price = ctrl.getFormattedPrice(productDetail, goodsInfo.planId, "")
        val currency = ctrl.getCurrencyCode(productDetail, goodsInfo.planId)

        // Every comma becomes a dot, e.g. "4,99" becomes "4.99".
        goodsPrice[0] = if (price.contains(",")) price.replace(",", ".") else price
        goodsPrice[1] = currency

        return goodsPrice
    }

    /**
     * Returns true only when the client exists and the consume result code is OK, so a null client
     * counts as a failed consume.
     */
    suspend fun handlePurchase(token: String): Boolean {
        val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        val result = ClientController.billingClient?.consumePurchase(params)
        return result?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK
    }
}
