/*
 * Holds one shared BillingClient for the whole process and wraps its connection, product lookups
 * and subscription price helpers. connect or ensureConnected must run first. Until then there is
 * no client, so the queries return null or a default. The client sends purchase updates to
 * PurchaseUpdateRelay, which passes them to whatever listener setOnPurchaseListener last stored
 * here.
 */
package unnamed

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object ClientController {
    /**
     * Built lazily by the first connect and reused after that. It stays null until then.
     */
    var billingClient: BillingClient? = null
    /**
     * Only one listener is kept, so a later setOnPurchaseListener replaces the earlier one.
     * PurchaseUpdateRelay reads it on each update.
     */
    var purchaseListener: PurchaseListener2? = null
        private set

    fun setOnPurchaseListener(listener: PurchaseListener2) {
        purchaseListener = listener
    }

    /**
     * Suspends until ConnectionCallback resumes it with the setup response code, or with
     * SERVICE_DISCONNECTED if the link drops first. The context is used only when the client is
     * first built.
     */
    suspend fun connect(context: Context): Int = suspendCancellableCoroutine { continuation ->
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(PurchaseUpdateRelay)
                .enablePendingPurchases()
                .build()
        }
        billingClient?.startConnection(ConnectionCallback(continuation))
    }

    suspend fun ensureConnected(context: Context): Boolean {
        return if (billingClient?.isReady == true) true else connect(context) == BillingClient.BillingResponseCode.OK
    }

    fun isSubscriptionSupported(): Boolean {
        // With no client the result is null, and its code then differs from FEATURE_NOT_SUPPORTED,
        // so this returns true before connect.
        val billingResult = billingClient?.isFeatureSupported("fff")
        return billingResult?.responseCode != BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
    }

    suspend fun queryProductDetails(productId: String, productType: String): ProductDetails? {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(ArrayList<QueryProductDetailsParams.Product>().apply {
                add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build())
            })
        val productDetailsResult = withContext(Dispatchers.IO) {
            // Without a client the block yields null, and the function then returns null.
            val service = billingClient ?: return@withContext null
            service.queryProductDetails(queryProductDetailsParams.build())
        }
        // Also returns null when the list is empty or has no entry with exactly this id.
        return productDetailsResult?.productDetailsList?.firstOrNull { it.productId == productId }
    }

    /**
     * Looks up SKU details for this one id, not owned purchases. Returns null while there is no
     * client.
     */
    suspend fun queryPurchases(productId: String, productType: String): SkuDetailsResult? {
        val paramsBuilder = SkuDetailsParams.newBuilder()
        paramsBuilder.setSkusList(ArrayList<String>().apply { add(productId) }).setType(productType)
        return billingClient?.querySkuDetails(paramsBuilder.build())
    }

    /**
     * Takes the currency of the first pricing phase of the first offer on the matching base plan.
     * Returns an empty string when there are no offer details or no base plan matches.
     */
    fun getCurrencyCode(productDetails: ProductDetails, planId: String): String {
        return productDetails.subscriptionOfferDetails?.let {
            for (details in it) {
                if (details.basePlanId == planId) {
                    return details.pricingPhases.pricingPhaseList[0].priceCurrencyCode
                }
            }
            ""
        } ?: ""
    }

    /**
     * Keeps the token of the latest offer seen on planId. Example: entries [A with offer x, B with
     * no offer] and offerId x give A's token, while offerId y gives B's. Returns an empty string
     * when nothing matches.
     */
    fun getOfferToken2(productDetails: ProductDetails, planId: String, offerId: String): String {
        var str = ""
        productDetails.subscriptionOfferDetails?.forEach { offerDetails ->
            if (offerDetails.basePlanId == planId) {
                str = offerDetails.offerToken
                if (offerId.isNotEmpty() && offerDetails.offerId == offerId) {
                    return str
                }
            }
        }
        return str
    }

    /**
     * Prices are in micros: dividing by 10000 and then by 100 gives whole units, so 4990000
     * formats as 4.99, always with a dot. Entries are checked in order, so a planId entry with no
     * offer id returns its price as soon as it is reached, even if the requested offer comes
     * later.
     */
    fun getFormattedPrice(productDetails: ProductDetails, planId: String, offerId: String): String {
        productDetails.subscriptionOfferDetails?.forEach { offerDetails ->
            if (offerDetails.basePlanId == planId) {
                val phases = offerDetails.pricingPhases.pricingPhaseList
                if (offerId.isNotEmpty() && offerDetails.offerId == offerId) {
                    var amount = if (phases.size >= 1) phases[0].priceAmountMicros else 0L
                    for (it in phases) {
                        // Keeps the lowest phase price, so phases 0 and 9990000 give 0.00.
                        amount = kotlin.math.min(amount, it.priceAmountMicros)
                    }
                    return DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount / 10000.0 / 100.0)
                } else if (offerDetails.offerId.isNullOrEmpty()) {
                    val amount = if (phases.size >= 1) phases[0].priceAmountMicros else 0L
                    // only the first pricing phase is taken into account here
                    for (it in phases) {
                        val priceAmountMicros = kotlin.math.min(amount, it.priceAmountMicros) / 10000.0
                        return DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(priceAmountMicros / 100.0)
                    }
                }
            }
        }
        // Reached when no entry on planId produced a price.
        return DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(0.0)
    }
}
