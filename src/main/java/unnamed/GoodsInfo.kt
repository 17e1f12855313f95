package unnamed

/**
 * 产品信息
 *
 * @param productId 产品 ID/谷歌 商品 ID
 * @param planId 订阅计划 ID/谷歌 basePlanId
 * @param offerId 订阅优惠 ID/谷歌 offerId
 * @param skuId 商品 ID/订阅周期 ID
 */
data class GoodsInfo(
    val productId: String,
    val planId: String,
    val offerId: String,
    val skuId: String,
){
    /**
     * Prints every field under the name "Goods" rather than the class name.
     */
    override fun toString(): String {
        return "Goods(productId=$productId, planId=$planId, offerId=$offerId, skuId=$skuId)"
    }
}
