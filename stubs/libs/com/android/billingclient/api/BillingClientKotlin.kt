// Stand-in for Google's Play Billing Kotlin extensions (com.android.billingclient:billing-ktx 5.1.0, not served by Maven Central): the suspend forms of the BillingClient calls the app makes, over the real client's callbacks.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

/** The answer of queryProductDetails: the result code and the products found. */
data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?,
)

/** The answer of querySkuDetails: the result code and the SKUs found. */
data class SkuDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?,
)

/** The answer of consumePurchase: the result code and the consumed purchase's token. */
data class ConsumeResult(
    val billingResult: BillingResult,
    val purchaseToken: String?,
)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val result = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params) { billingResult, list ->
        result.complete(ProductDetailsResult(billingResult, list))
    }
    return result.await()
}

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val result = CompletableDeferred<SkuDetailsResult>()
    querySkuDetailsAsync(params) { billingResult, list ->
        result.complete(SkuDetailsResult(billingResult, list))
    }
    return result.await()
}

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult {
    val result = CompletableDeferred<ConsumeResult>()
    consumeAsync(params) { billingResult, purchaseToken ->
        result.complete(ConsumeResult(billingResult, purchaseToken))
    }
    return result.await()
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val result = CompletableDeferred<BillingResult>()
    acknowledgePurchase(params) { billingResult ->
        result.complete(billingResult)
    }
    return result.await()
}
