package unnamed

/**
 * A Google Play purchase as the app hands it on for verification: the order, the store product it
 * bought (the key of GPayManager.getPlanIds()), and the receipt (the purchase's original JSON and
 * its signature) that the server checks.
 */
data class PurchaseRecord(
    val orderId: String,
    val planIndex: String,
    val originalJson: String,
    val signature: String,
)
