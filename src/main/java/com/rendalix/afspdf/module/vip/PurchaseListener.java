/*
 * Receives the billing outcome for one PurchaseActivity and reports each outcome to Analytics with
 * the page source, the plan label ("Monthly" for HALF_YEAR, else "Yearly") and an outcome tag.
 * Only addItems continues the purchase, handing the first record and the selected plan's price
 * pair back to the activity for server verification. The other callbacks show a toast, except
 * reset, which only logs.
 */
package com.rendalix.afspdf.module.vip;

import com.rendalix.afspdf.R;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import unnamed.Analytics;
import unnamed.ErrorMessages;
import unnamed.ListUpdateListener;
import unnamed.PurchaseRecord;
import unnamed.ResToast;
import unnamed.StringRes;

class PurchaseListener implements ListUpdateListener {
    final PurchaseActivity purchaseActivity;

    PurchaseListener(PurchaseActivity purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
    }

    @Override
    public void reset() {
        // Tagged as a cancelled payment; no message is shown.
        Analytics.trackPurchaseResult(
                purchaseActivity.getActivity(),
                StringUtils.null2Length0(PurchaseActivity.getSource(purchaseActivity)),
                PurchaseActivity.getSelectedPeriod(purchaseActivity) == GPayManager.PlanPeriod.HALF_YEAR ? "Monthly" : "Yearly",
                "app_error_cancel_pay"
        );
    }

    @Override
    public void addItems(List<PurchaseRecord> records) {
        // Success is logged before the records are checked, so an empty list is still counted as
        // success.
        Analytics.trackPurchaseResult(
                purchaseActivity.getActivity(),
                StringUtils.null2Length0(PurchaseActivity.getSource(purchaseActivity)),
                PurchaseActivity.getSelectedPeriod(purchaseActivity) == GPayManager.PlanPeriod.HALF_YEAR ? "Monthly" : "Yearly",
                "Success"
        );
        // Only the first record is verified; a null or empty list, or a null first entry, shows
        // the default error instead.
        if (records == null || records.size() == 0 || records.get(0) == null) {
            ResToast.showError(ErrorMessages.DEFAULT_ERROR);
        } else {
            PurchaseRecord record = records.get(0);
            // The price pair is taken for whichever plan is selected at this moment.
            PurchaseActivity.checkOrder(purchaseActivity, record,
                    PurchaseActivity.getSelectedPeriod(purchaseActivity) == GPayManager.PlanPeriod.HALF_YEAR
                    ? PurchaseActivity.getMonthlyPrices(purchaseActivity) : PurchaseActivity.getYearlyPrices(purchaseActivity));
        }
    }

    @Override
    public void removeItems(List<PurchaseRecord> records) {
        // Tagged as already purchased, while the toast reports the purchase as pending.
        ResToast.show(R.string.purchase_pending);
        Analytics.trackPurchaseResult(
                purchaseActivity.getActivity(),
                StringUtils.null2Length0(PurchaseActivity.getSource(purchaseActivity)),
                PurchaseActivity.getSelectedPeriod(purchaseActivity) == GPayManager.PlanPeriod.HALF_YEAR ? "Monthly" : "Yearly",
                "app_error_has_purchased"
        );
    }

    @Override
    public void clearItems() {
        // Tagged as a lost billing connection.
        ResToast.show(R.string.billing_unavailable);
        Analytics.trackPurchaseResult(
                purchaseActivity.getActivity(),
                StringUtils.null2Length0(PurchaseActivity.getSource(purchaseActivity)),
                PurchaseActivity.getSelectedPeriod(purchaseActivity) == GPayManager.PlanPeriod.HALF_YEAR ? "Monthly" : "Yearly",
                "app_error_google_disconnect"
        );
    }

    @Override
    public void setFilter(String error) {
        // The error text is shown inside a formatted message and appended to the analytics tag
        // after a colon.
        ResToast.showError(StringRes.getFormatString(R.string.google_play_payment, error));
        Analytics.trackPurchaseResult(
                purchaseActivity.getActivity(),
                StringUtils.null2Length0(PurchaseActivity.getSource(purchaseActivity)),
                PurchaseActivity.getSelectedPeriod(purchaseActivity) == GPayManager.PlanPeriod.HALF_YEAR ? "Monthly" : "Yearly",
                "app_error_pay_fail:" + error
        );
    }
}
