/*
 * Order verification reply that PurchaseActivity.onOrderChecked reads after startPay.
 */
package com.rendalix.afspdf.module.vip;

public class CheckOrderInfoRsp {
    /**
     * 支付状态 1-成功
     * */
    public int pay_status;

    public boolean isPaySuccess() {
        return pay_status == 1;
    }
}
