/*
 * Buys and prices subscription products through the Play Billing client held by ClientController.
 * launchBilling and getGoodsPrice both connect first, query the product's details with type
 * "subs", and match the result on skuId. launchBilling also stores the caller's listener and
 * registers purchaseListener, so the asynchronous purchase result reaches that listener.
 * purchaseListener acknowledges each newly purchased, unacknowledged item on a background
 * coroutine. It then reports the acknowledged items through addItems or removeItems, depending on
 * the response code.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscribeSkuImpl(private val context: Context) : SubscribeSku {

    /**
     * Holds the listener from the most recent launchBilling; purchase results reach it through
     * safe calls, so results that arrive before any launch are dropped.
     */
    private var callback: ListUpdateListener? = null



    override suspend fun launchBilling(
        activity: Activity,
        goodsInfo: GoodsInfo,
        callback: ListUpdateListener
    ) {
        // If the connection fails, the listener's items are cleared and the listener is not
        // stored.
        if (ClientController.ensureConnected(activity).not()) {
            callback.clearItems()
            return
        }
        // Stored before the flow starts, so purchaseListener can reach it when the result arrives.
        this.callback = callback
        ClientController.setOnPurchaseListener(purchaseListener)
        val skuId = goodsInfo.skuId
        val queryResult = ClientController.queryPurchases(skuId,"subs")
        val billingResult = queryResult?.billingResult
        val skuDetailsList = queryResult?.skuDetailsList
        // Any failure in the query ends the call silently, without telling the listener.
        if(billingResult == null || billingResult.responseCode != 0 || skuDetailsList == null) return
        val targetDetails = skuDetailsList?.firstOrNull { it.sku == goodsInfo.skuId } ?: return
         val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(targetDetails)
            .build()
        // launchBillingFlow is called on the main thread; a missing client or any nonzero code is
        // reported as "not support" through setFilter.
        withContext(Dispatchers.Main) {
            val code = ClientController.billingClient?.launchBillingFlow(activity, flowParams)
                ?.responseCode
            if(code == null || code != 0) {
                callback.setFilter("not support")
            }
        }
    }

    override suspend fun getGoodsPrice(goodsInfo: GoodsInfo): Array<String?> {
        // Slot 0 holds the formatted price and slot 1 the currency code; both stay null if the
        // connection, query or match fails.
        val array = arrayOfNulls<String>(2)
        if (!ClientController.ensureConnected(context)) {
            return array
        }
       val skuId = goodsInfo.skuId
        val queryResult = ClientController.queryPurchases(skuId, "subs")
        val billingResult = queryResult?.billingResult
        val skuDetailsList = queryResult?.skuDetailsList
        if (billingResult != null && billingResult.responseCode == 0 && skuDetailsList != null && skuDetailsList.isNotEmpty()) {
            val targetDetails = skuDetailsList.firstOrNull { it.sku == goodsInfo.skuId } ?: return array
            val locale = Locale.US
            val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(locale))
            // Converts micros to whole units; for example, 4990000 / 10000.0 / 100.0 gives 4.99,
            // which formats as "4.99".
            val amountMicros = targetDetails.priceAmountMicros / 10000.0 / 100.0
            val format = decimalFormat.format(amountMicros)
            val currencyCode = targetDetails.priceCurrencyCode
            // Makes sure the decimal separator is a dot.
            array[0] = if (format.contains(",")) format.replace(",", ".") else format
            array[1] = currencyCode
        }
        return array
    }

    private val purchaseListener: PurchaseListener2 =
        object : PurchaseListener2 {
            override fun onPurchase(billingResult: BillingResult, purchases: List<Purchase>?) {
                // A zero code with a list means the new purchases are acknowledged and the
                // acknowledged ones are added to the listener.
                if (billingResult.responseCode == 0 && purchases != null) {
                    // Acknowledging suspends, so the loop runs in a Default coroutine, and the
                    // listener is called from that thread.
                    CoroutineScope(Dispatchers.Default).launch{
                        val list = ArrayList<PurchaseRecord>()
                        for (pchase in purchases) {
                            // Pending and already-acknowledged purchases are skipped, so each
                            // purchase is acknowledged only once.
                            if (pchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                            if (pchase.isAcknowledged) continue
                            if(handlePurchase(pchase.purchaseToken)) {
                                list.add(PurchaseMapper().map(pchase))
                            }
                        }
                        if(list.isNotEmpty()) callback?.addItems(list)
                    }
                } else if (billingResult.responseCode == 1) {
                        callback?.reset()
                } else if (billingResult.responseCode == 7) {
                    // Runs the same acknowledgement loop but reports through removeItems;
                    // purchases may be null here, so it is iterated with a safe call.
                    CoroutineScope(Dispatchers.Default).launch {
                        val list = ArrayList<PurchaseRecord>()
                        purchases?.forEach {
                            if (it.purchaseState != Purchase.PurchaseState.PURCHASED) return@forEach
                            if (it.isAcknowledged) return@forEach
                            if (handlePurchase(it.purchaseToken)) {
                                list.add(PurchaseMapper().map(it))
                            }
                        }
                        if(list.isNotEmpty()) callback?.removeItems(list)
                    }
                } else {
                    // Any other code is passed to setFilter as its decimal text.
                    callback?.setFilter(billingResult.responseCode.toString())
                }
            }
        }

    /**
     * Acknowledges the token through the suspend acknowledgePurchase extension. Returns true only
     * when a client exists and the result is BillingResponseCode.OK.
     */
    suspend fun handlePurchase(purchaseToken: String): Boolean {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        val billingResult = ClientController.billingClient?.let {
            it.acknowledgePurchase(
                acknowledgePurchaseParams
            )
        }
        return billingResult?.responseCode == BillingClient.BillingResponseCode.OK
    }

}
