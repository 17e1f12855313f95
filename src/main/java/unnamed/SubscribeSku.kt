package unnamed

import android.app.Activity

/**
 * One way of buying a subscription with Google Play: SubscribeBilling (product details) or
 * SubscribeSkuImpl (the older SKU details), as BillFactory picks for the device.
 */
interface SubscribeSku {
    /** Starts the store's purchase flow for the goods; the outcome goes to the listener. */
    suspend fun launchBilling(activity: Activity, goodsInfo: GoodsInfo, listener: ListUpdateListener)

    /** The goods' price and currency code, both null when the store can't tell. */
    suspend fun getGoodsPrice(goodsInfo: GoodsInfo): Array<String?>
}
