/*
 * Order verification request body; PurchaseActivity.startPay fills the order id, plan id, price,
 * currency and encoded receipt through the constructor.
 */
package com.rendalix.afspdf.module.vip;

import java.util.UUID;

public class CheckOrderInfoReq {
    /**
     * Each new request gets its own random UUID.
     */
    public String uuid = UUID.randomUUID().toString();
    public String pid = "8857";
    public String platform_oid;
    public String goods_id;
    public String goods_price;
    public String currency;
    public String receipt;

    public CheckOrderInfoReq(String platform_oid, String goods_id, String goods_price, String currency, String receipt) {
        this.platform_oid = platform_oid;
        this.goods_id = goods_id;
        this.goods_price = goods_price;
        this.currency = currency;
        this.receipt = receipt;
    }
}
