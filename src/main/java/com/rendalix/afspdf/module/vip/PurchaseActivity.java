/*
 * Runs the subscription purchase screen for two plans, HALF_YEAR (reported as "Monthly") and YEAR.
 * loadData fetches each plan's price pair from GPayManager, and these pairs gate plan selection
 * and feed the buy button text. A buy tap launches billing with a PurchaseListener, whose success
 * callback comes back through checkOrder to startPay for server verification. Once the server
 * reports payment success, retryTask polls user info with growing delays until the account data
 * changes or ten requests pass, and billingListener also closes the page whenever the session
 * turns VIP. onDestroy cancels the pending poll and unregisters the listener.
 */
package com.rendalix.afspdf.module.vip;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.databinding.ActivityPurchaseBinding;
import com.rendalix.afspdf.module.sign.data.UserReq;
import com.rendalix.afspdf.module.sign.data.UserRsp;
import com.rendalix.afspdf.module.sign.ui.LoginActivity;
import com.rendalix.afspdf.module.web.WebViewActivity;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;

import unnamed.Analytics;
import unnamed.ApiClient;
import unnamed.ApiService;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppHandler;
import unnamed.ClickAction;
import unnamed.DecimalText;
import unnamed.ErrorMessages;
import unnamed.EventMessage;
import unnamed.FontUtils;
import unnamed.GoodsInfo;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import unnamed.LoginSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PurchaseRecord;
import unnamed.RegionUtils;
import unnamed.ResToast;
import unnamed.ResourceColors;
import unnamed.NetResultHandler;
import unnamed.KeyboardAction;
import unnamed.WebUrls;
import unnamed.StringRes;
import unnamed.ButtonStyles;

public class PurchaseActivity extends AppActivity<ActivityPurchaseBinding> {
    private String source;
    /**
     * Starts on HALF_YEAR; selectPeriod only changes it once both price pairs are valid.
     */
    private GPayManager.PlanPeriod selectedPeriod = GPayManager.PlanPeriod.HALF_YEAR;
    /**
     * Price pairs as [amount, currency], e.g. ["59.99", "USD"]; index 0 is parsed as a double and
     * sent as goods_price, index 1 is sent as currency. Each stays null until its price query
     * returns a valid pair.
     */
    private String[] monthlyPrices;
    private String[] yearlyPrices;

    /**
     * Fires on any session user change; only a VIP session closes the page with a success toast.
     */
    private LoginSession.Listener billingListener = new LoginSession.Listener() {
        @Override
        public void onUserChanged(String userId, String cachedUserId, long expireTime, UserRsp userRsp) {
            if (LoginSession.getInstance().isVip()) {
                ResToast.show(R.string.subscription_success);
                finish();
            }
        }
    };

    /**
     * These static accessors let PurchaseListener, a separate class, read this activity's private
     * state and start order verification.
     */
    static GPayManager.PlanPeriod getSelectedPeriod(PurchaseActivity activity) {
        return activity.selectedPeriod;
    }

    static String getSource(PurchaseActivity activity) {
        return activity.source;
    }

    static String[] getMonthlyPrices(PurchaseActivity activity) {
        return activity.monthlyPrices;
    }

    static String[] getYearlyPrices(PurchaseActivity activity) {
        return activity.yearlyPrices;
    }

    static void checkOrder(PurchaseActivity activity, PurchaseRecord purchaseRecord, String[] priceInfo) {
        activity.startPay(purchaseRecord, priceInfo);
    }

    private void applyPriceLayout() {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) binding.rlContainerPriceInfo.getLayoutParams();
        // The margin is screen height times 1.0773333, rounded to nearest by adding 0.5 before the
        // int cast: a 2000px screen gives 2154.67 + 0.5, cast to 2155.
        params.topMargin = (int) (ScreenUtils.getScreenHeight() * 1.0773333f + 0.5f);
        binding.rlContainerPriceInfo.setLayoutParams(params);
    }

    private void readSourceFromIntent() {
        // The "from" extra names the opener; the open event is only tracked when it is present,
        // and later events send a null source as an empty string.
        source = getStringExtra("from");
        if (source != null) {
            Analytics.trackOpenBuyNowPage(hostActivity, StringUtils.null2Length0(source));
        }
    }

    private void setupDiscoverLink() {
        FontUtils.applyFont(binding.tvStaticMemberRightApp);
        FontUtils.applyFont(binding.tvStaticMemberRightPc);
        binding.tvDiscoverMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(hostActivity, WebUrls.get("dh"));
            }
        });
    }

    private void setupBuyButton() {
        ButtonStyles.styleBackground(binding.tvBuy);
        ButtonStyles.styleText(binding.tvBuy);
        binding.tvBuy.setOnClickListener(view -> {
            this.onBuyClicked(view);
        });

        // Agreement links
        SpanUtils.with(binding.tvAgreement)
                .append(StringRes.getString(R.string.terms_of_use))
                .setClickSpan(ResourceColors.parseColor("#FD831C"), true, view -> {
                    this.openTermsPage(view);
                })
                .append("  |  ")
                .append(StringRes.getString(R.string.privacy_policy))
                .setClickSpan(ResourceColors.parseColor("#FD831C"), true, view -> {
                    this.openPrivacyPage(view);
                })
                .create();
    }

    private void setupPriceViews() {
        applyPriceLayout();
        binding.ivClose.setOnClickListener(view -> {
            this.onCloseClicked(view);
        });
        binding.llContainerPriceInfoHalfYear.setOnClickListener(view -> {
            this.onHalfYearClicked(view);
        });
        binding.llContainerPriceInfoYear.setOnClickListener(view -> {
            this.onYearClicked(view);
        });

        FontUtils.applyFont(binding.tvStaticWelcome);
        FontUtils.applyFont(binding.tvStaticDescHalfYear);
        FontUtils.applyFont(binding.tvStaticDescYear);
    }

    private void onBuyClicked(View view) {
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginActivity.start(hostActivity, PurchaseActivity.class.getSimpleName() + "@Buy");
            return;
        }
        Analytics.trackClickBuyNowButton(hostActivity, StringUtils.null2Length0(source),
                selectedPeriod == GPayManager.PlanPeriod.HALF_YEAR ? "Monthly" : "Yearly");

        // HALF_YEAR maps to the monthly goods and YEAR to the yearly goods, matching the
        // "Monthly"/"Yearly" label sent just above.
        GoodsInfo goodsInfo = (selectedPeriod == GPayManager.PlanPeriod.HALF_YEAR)
                ? GPayManager.INSTANCE.monthlyGoods()
                : GPayManager.INSTANCE.yearlyGoods();
        GPayManager.INSTANCE.launchBilling(hostActivity, goodsInfo, new PurchaseListener(PurchaseActivity.this));
    }

    private void openTermsPage(View view) {
        WebViewActivity.start(hostActivity, WebUrls.get("tc"));
        // Clears the highlight color so the tapped span is not left tinted.
        binding.tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void openPrivacyPage(View view) {
        WebViewActivity.start(hostActivity, WebUrls.get("p"));
        binding.tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void onMonthlyPricesLoaded(String[] result) {
        // An invalid pair leaves monthlyPrices null, which keeps selectPeriod disabled for both
        // plans.
        if (!GPayManager.INSTANCE.isValidPair(result)) {
            ResToast.showError(ErrorMessages.DEFAULT_ERROR);
            return;
        }
        monthlyPrices = result;
        setPriceText(binding.tvPriceHalfYear, result);
        // The buy text reflects only the selected plan, so a pair for the other plan updates its
        // own label but not the button.
        if (selectedPeriod == GPayManager.PlanPeriod.HALF_YEAR) {
            updateBuyText(GPayManager.PlanPeriod.HALF_YEAR, result);
        }
    }

    private void onYearlyPricesLoaded(String[] result) {
        if (!GPayManager.INSTANCE.isValidPair(result)) {
            ResToast.showError(ErrorMessages.DEFAULT_ERROR);
            return;
        }
        yearlyPrices = result;
        setPriceText(binding.tvPriceYear, result);
        if (selectedPeriod == GPayManager.PlanPeriod.YEAR) {
            updateBuyText(GPayManager.PlanPeriod.YEAR, result);
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onHalfYearClicked(View view) {
        selectPeriod(GPayManager.PlanPeriod.HALF_YEAR);
    }

    private void onYearClicked(View view) {
        selectPeriod(GPayManager.PlanPeriod.YEAR);
    }

    private void onOrderChecked(NetRsp netRsp) {
        // Every failure path dismisses the verifying dialog; only the success path leaves it up
        // while polling runs.
        if (!NetResultHandler.isSuccess(netRsp)) {
            LoadingDialog.dismiss();
            NetResultHandler.showError(hostActivity, netRsp);
            return;
        }
        CheckOrderInfoRsp rsp = (CheckOrderInfoRsp) netRsp.data;
        if (rsp == null) {
            LoadingDialog.dismiss();
            NetResultHandler.showDataError();
            return;
        }
        // A pay_status other than 1 ends the flow with an "order checking" toast and no polling.
        if (!rsp.isPaySuccess()) {
            LoadingDialog.dismiss();
            ResToast.show(R.string.order_checking);
            return;
        }
        // On the first verification retryCount is 0, so the first user refresh is posted with no
        // delay.
        postDelayed(getRetryTask(), getRetryTask().retryCount * 1000L);
    }

    private static void onOrderError(Throwable throwable) {
        LoadingDialog.dismiss();
        NetResultHandler.handleError(throwable);
    }

    private void onUserRefreshed(boolean primaryRequest, NetRsp netRsp) {
        // Only the tenth and final request sets primaryRequest, so only its reply dismisses the
        // loading dialog.
        if (primaryRequest) {
            LoadingDialog.dismiss();
        }
        // Success needs a successful response with a non-null UserRsp whose data_changed is true;
        // the user is then saved and EventMessage(20) posted before the page closes.
        if (NetResultHandler.isSuccess(netRsp) && netRsp.data != null && ((UserRsp) netRsp.data).data_changed) {
            ResToast.show(R.string.purchase_success);
            LoginSession.getInstance().saveUser((UserRsp) netRsp.data);
            EventBus.getDefault().post(new EventMessage(20));
            finish();
        } else {
            // Any other reply schedules the next round; retryTask is already set here because
            // refreshUser is only reached from its run.
            postDelayed(retryTask, retryTask.retryCount * 1000L);
        }
    }

    private void onUserRefreshError(boolean primaryRequest, Throwable throwable) {
        if (primaryRequest) {
            LoadingDialog.dismiss();
        }
        NetResultHandler.handleError(throwable);
        // Errors also schedule the next round, so failed requests count toward the ten attempts.
        postDelayed(retryTask, retryTask.retryCount * 1000L);
    }

    private void startPay(PurchaseRecord purchaseRecord, String[] priceInfo) {
        // Without a connection the verification request is never sent and no dialog is shown.
        if (!NetworkUtils.isConnected()) {
            NetResultHandler.showNoNetwork();
            return;
        }
        LoadingDialog.create(R.string.verifying_order).show();
        // Request fields map as: store order id, plan id looked up by the record's plan index,
        // priceInfo[0] as price, priceInfo[1] as currency, and the encoded record as receipt, so
        // priceInfo must be a non-null array of at least two entries. The call runs on the io
        // scheduler and its reply is handled on the main thread, where the UI is touched.
        addDisposable(ApiClient.getInstance().create(ApiService.class)
                .getGoogleOrders(new CheckOrderInfoReq(
                        purchaseRecord.getOrderId(),
                        GPayManager.INSTANCE.getPlanIds().get(purchaseRecord.getPlanIndex()),
                        priceInfo[0],
                        priceInfo[1],
                        GPayManager.INSTANCE.encodeOrder(purchaseRecord)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        rsp -> onOrderChecked(rsp),
                        throwable -> onOrderError(throwable)
                ));
    }

    /**
     * Called only from RetryRunnable.run; each call shows the syncing dialog and registers its
     * subscription through addDisposable.
     */
    private void refreshUser(boolean primaryRequest) {
        LoadingDialog.create(R.string.syncing_user).show();
        addDisposable(ApiClient.getInstance().create(ApiService.class).getUserInfo(new UserReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        netRsp -> onUserRefreshed(primaryRequest, netRsp),
                        throwable -> onUserRefreshError(primaryRequest, throwable)
                ));
    }

    private void updateBuyText(GPayManager.PlanPeriod period, String[] prices) {
        // Divides the plan amount by 30 for HALF_YEAR and by 365 for YEAR, then puts the currency
        // before the value formatted with DecimalText.formatDecimal at 1: ["59.99", "USD"] on
        // HALF_YEAR gives "USD " plus the formatted 1.9997. prices[0] must parse as a double or
        // this throws NumberFormatException.
        double daily = Double.parseDouble(prices[0]);
        double days = (period == GPayManager.PlanPeriod.HALF_YEAR) ? 30.0 : 365.0;
        daily = daily / days;
        String dailyStr = prices[1] + " " + DecimalText.formatDecimal(daily, 1);
        binding.tvBuy.setText(StringRes.getFormatString(R.string.purchase_monthly, dailyStr));
    }

    private void setPriceText(TextView textView, String[] priceInfo) {
        // The styled text puts the currency first at 12sp and the amount after it at 28sp bold,
        // e.g. "USD" then "59.99".
        textView.setText(priceInfo[0] + " " + priceInfo[1]);
        SpanUtils.with(textView)
                .append(priceInfo[1])
                .setFontSize(12, true)
                .append(priceInfo[0])
                .setFontSize(28, true)
                .setBold()
                .create();
    }

    private void selectPeriod(GPayManager.PlanPeriod period) {
        // Taps are ignored until both price pairs are valid, so updateBuyText below always gets a
        // validated pair.
        if (!GPayManager.INSTANCE.isValidPair(monthlyPrices) || !GPayManager.INSTANCE.isValidPair(yearlyPrices)) {
            return;
        }
        selectedPeriod = period;
        // The chosen plan is shown at full opacity with its tick; the other is dimmed to half
        // opacity and its tick removed.
        binding.llContainerPriceInfoHalfYear.setAlpha(period == GPayManager.PlanPeriod.HALF_YEAR ? 1.0f : 0.5f);
        binding.ivTickHalfYear.setVisibility(period == GPayManager.PlanPeriod.HALF_YEAR ? View.VISIBLE : View.GONE);
        binding.llContainerPriceInfoYear.setAlpha(period == GPayManager.PlanPeriod.HALF_YEAR ? 0.5f : 1.0f);
        binding.ivTickYear.setVisibility(period == GPayManager.PlanPeriod.HALF_YEAR ? View.GONE : View.VISIBLE);
        updateBuyText(period, (period == GPayManager.PlanPeriod.HALF_YEAR) ? monthlyPrices : yearlyPrices);
    }

    /**
     * Public entry point that does not start this activity; it opens H5PurchaseActivity with a URL
     * key chosen by RegionUtils.isDomestic().
     */
    public static final void launch(Context context, String source) {
        H5PurchaseActivity.launch(
                context,
                WebUrls.get(RegionUtils.isDomestic() ? "db" : "c3"),
                source
        );
    }

    /**
     * Polls user info up to ten times. Each run raises retryCount and sends a request, and the
     * reply schedules the next run after retryCount seconds, giving delays of 1 to 9 seconds, 45 s
     * in all, before the tenth request. The run after the tenth reply, 10 s later, resets the
     * count to 0 and shows the sync-failed toast.
     */
    private class RetryRunnable implements Runnable {
        private int retryCount;

        @Override
        public void run() {
            if (retryCount < 10) {
                retryCount++;
                if (retryCount < 10) {
                    refreshUser(false);
                } else {
                    refreshUser(true);
                }
            } else {
                // Resetting lets a later verification start a fresh ten-request round.
                retryCount = 0;
                ResToast.show(R.string.purchase_success_sync_failed);
            }
        }
    }

    public RetryRunnable retryTask;

    /**
     * Created lazily on the first verification and reused afterwards, so retryCount carries over
     * between rounds until it is reset.
     */
    public RetryRunnable getRetryTask() {
        if (retryTask == null) {
            retryTask = new RetryRunnable();
        }
        return retryTask;
    }

    @Override
    protected void loadData() {
        // The two price queries are independent; each callback fills its own pair whenever it
        // arrives.
        GPayManager.INSTANCE.queryGoodsPrice(hostActivity, GPayManager.INSTANCE.monthlyGoods(), result -> {
            this.onMonthlyPricesLoaded(result);
        });
        GPayManager.INSTANCE.queryGoodsPrice(hostActivity, GPayManager.INSTANCE.yearlyGoods(), result -> {
            this.onYearlyPricesLoaded(result);
        });
        LoginSession.getInstance().addListener(billingListener);
    }

    @Override
    protected void initViews() {
        // The source is read first so the open event is tracked before the views are wired.
        readSourceFromIntent();
        setupPriceViews();
        setupDiscoverLink();
        setupBuyButton();
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardAction.hideKeyboard(this, view);
    }

    @Override
    public void onClick(View view) {
        ClickAction.onClick(this, view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Analytics.trackLeaveBuyNowPage(hostActivity, StringUtils.null2Length0(source));
        // Removes any pending poll from AppHandler.handler so no refresh runs after the page is
        // destroyed.
        if (retryTask != null) {
            AppHandler.handler.removeCallbacks(retryTask);
        }
        LoginSession.getInstance().removeListener(billingListener);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardAction.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardAction.toggleSoftInput(this, view);
    }
}
