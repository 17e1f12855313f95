/*
 * Shows a web purchase page with subscription checks and analytics around it. launch passes the
 * page URL and a from source as extras. initData records the page opening, runs a subscription
 * check for logged-in users and closes the screen with a toast if the session is already VIP.
 * onDestroy records leaving and schedules a purchase sync for 20 seconds later.
 */
package com.rendalix.afspdf.module.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.rendalix.afspdf.R
import com.rendalix.afspdf.databinding.ActivityWebViewBinding
import com.rendalix.afspdf.module.web.WebViewActivity
import unnamed.ActivityLauncher
import unnamed.Analytics
import unnamed.BillingHelper
import unnamed.LoginSession
import unnamed.PageNames
import unnamed.ResToast

class H5PurchaseActivity : WebViewActivity() {

    private val from:String by lazy {
        getString("from")
    }

    private val billingHelper by lazy {
        // Created on first use, with this activity passed as its argument.
        BillingHelper(this)
    }

    companion object{
        @JvmStatic
        fun launch(
            context: Context,
            url:String,
            from:String) {
            val intent = Intent(context, H5PurchaseActivity::class.java)
            intent.putExtra("url",url)
            intent.putExtra("from",from)
            ActivityLauncher.start(context, intent)
            if (context is Activity){
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }

    override fun initData() {
        super.initData()
        // The same from value feeds both the open event and the leave event in onDestroy, so both
        // carry the same page name.
        Analytics.trackOpenBuyNowPage(mContext,PageNames.of(from))


        //检测该用户是否订阅了
        if (LoginSession.getInstance().isLoggedIn()){
            billingHelper.checkSubscription()
        }

        // isVip is read right after checkSubscription returns, not after any result that call
        // delivers later.
        if (LoginSession.getInstance().isVip()){
            ResToast.showShort(R.string.pur_subscribing)
            finish()
        }
    }

    override fun initBinding(): Boolean {
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.trackLeaveBuyNowPage(mContext,PageNames.of(from))

        // The sync runs on the main looper 20000 ms after destruction. Because billingHelper is
        // lazy, if initData never used it, it is first built inside this block.
        Handler(Looper.getMainLooper()).postDelayed({
            billingHelper.syncPurchases()
        },20000)
    }


}
