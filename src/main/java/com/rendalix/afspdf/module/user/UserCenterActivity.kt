/*
 * Shows the profile screen in one of three states (logged out, general member or VIP), chosen from
 * the user info held in LoginSession, and binds its buttons. On every resume it first redraws from
 * the cached session, then fetches fresh user info in the background. A successful reply is
 * written back to the session, and the screen is redrawn from the session again. The rotating
 * refresh icon also serves as a busy flag, so only one fetch runs at a time. Both member views
 * fill the cloud storage and AI token bars from the same session data.
 */
package com.rendalix.afspdf.module.user

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.afs.net.NetRsp
import com.rendalix.afspdf.databinding.ActivityUserCenterBinding
import com.rendalix.afspdf.module.sign.data.UserReq
import com.rendalix.afspdf.module.sign.data.UserRsp
import com.rendalix.afspdf.module.sign.ui.LoginActivity
import com.rendalix.afspdf.module.vip.PurchaseActivity
import com.rendalix.afspdf.module.web.WebViewActivity
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.ApiService
import unnamed.WebUrls
import unnamed.ConfirmDialog
import androidx.core.content.ContextCompat
import unnamed.EventLogger
import io.reactivex.schedulers.Schedulers
import unnamed.LoginSession
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.NetResultHandler
import unnamed.ResToast
import io.reactivex.functions.Consumer
import unnamed.StringRes
import unnamed.UserInfoFormat
import unnamed.gone
import unnamed.invisible
import unnamed.visible

class UserCenterActivity : AppActivity<ActivityUserCenterBinding>() {
    /**
     * Compared with the session user's category in refreshContent; a logged-in user with any
     * category other than CATEGORY_VIP gets the general view.
     */
    private val CATEGORY_GENERAL = 1
    private val CATEGORY_VIP = 2
    /**
     * Lazy because binding is not usable at construction; the first call creates it. It spins one
     * full turn per second until end() is called, and loadUserInfo reads isRunning as its busy
     * flag.
     */
    private val refreshAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.userInfoRefresh, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    /**
     * Only records the page-open event.
     */
    override fun initData() {
        EventLogger.logEvent("OpenProfilePage")
    }

    /**
     * Redraws from the session and binds clicks. onResume and the logout confirmation call it
     * again, and each call replaces the earlier listeners because a view keeps only one click
     * listener.
     */
    override fun initView() {
        refreshContent()
        bindClickListeners()
    }

    /**
     * Redraws from the cached session first, then refreshes with showToast false, so returning to
     * the page shows no success toast; failures still show one.
     */
    override fun onResume() {
        super.onResume()
        initView()
        loadUserInfo(false)
    }

    /**
     * Login is checked before category, so getUserInfo is only read for a logged-in session.
     */
    private fun refreshContent() {
        if (!LoginSession.getInstance().isLoggedIn()) {
            showLoggedOutView()
        } else if (LoginSession.getInstance().getUserInfo().category == CATEGORY_VIP) {
            showVipView()
        } else {
            showGeneralUserView()
        }
    }

    @SuppressLint("CheckResult")
    private fun loadUserInfo(showToast: Boolean = true) {
        // A tap while the icon is spinning is dropped, so at most one request is in flight.
        // Logged-out users skip the request, and the animator never starts for them.
        if (refreshAnimator.isRunning) return
        if (!LoginSession.getInstance().isLoggedIn()) return
        refreshAnimator.start()
        // The request runs on the io scheduler, and both consumers run on the main thread because
        // they touch views and the animator.
        ApiClient
            .getInstance()
            .create(ApiService::class.java)
            .getUserInfo(UserReq())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<NetRsp<UserRsp>> {
                override fun accept(netRsp: NetRsp<UserRsp>) {
                    // The session is updated before refreshContent because every show method reads
                    // from the session, not from netRsp.
                    if (NetResultHandler.isSuccess(netRsp)) {
                        LoginSession.getInstance().updateUserInfo(netRsp.data)
                        refreshContent()
                        if (showToast) {
                            ResToast.show(R.string.str_ui_user_info_upd_succ)
                        }
                    } else {
                        ResToast.show(R.string.str_request_network_error)
                    }
                    // Ended here and in the error consumer as well; without this, the busy guard
                    // would block every later refresh.
                    refreshAnimator.end()
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    ResToast.show(R.string.str_request_network_error)
                    refreshAnimator.end()
                }
            })
    }

    /**
     * Shows the login prompt and the logged-out cloud container, and hides the logged-in layout
     * and the logout button.
     */
    private fun showLoggedOutView() {
        binding.profileImage.setImageResource(R.drawable.ic_profile_login)
        binding.cloudSpaceContainer.setBackgroundResource(R.drawable.cloud_space_bg)
        binding.imgVipIcon.visible()
        binding.tvLoginAssess.visible()
        binding.capLayout.invisible()
        binding.cloudSpaceProgress.invisible()
        binding.cloudSpaceContainer.setBackgroundResource(R.drawable.bg_profile_page_unlogin_aitoken)
        binding.userLoginLayout.gone()
        binding.userUnloginLayout.visible()
        binding.cloudSpaceUnloginContainer.visible()
        binding.cloudSpaceContainer.gone()
        binding.btnUserCenterLogout.invisible()
    }

    /**
     * General member: shows the upgrade button and the non-member expiry text, and uses a single
     * general progress drawable whatever the usage.
     */
    private fun showGeneralUserView() {
        // The shown name is derived from the email by UserInfoFormat.displayName.
        val name = UserInfoFormat.displayName(LoginSession.getInstance().getUserInfo().email)
        binding.tvUserInfoName.text = name
        binding.tvUserInfoName.requestLayout()
        binding.tvVipAfsPdfEditor.gone()
        binding.tvGeneralAfsPdfEditor.visible()
        binding.upgradeBtn.visible()
        binding.cloudSpaceContainer.setBackgroundResource(R.drawable.bg_profile_page_general_cloud)
        binding.cloudSpace.setTextColor(ContextCompat.getColor(this, R.color.vip_white))
        binding.cloudSpaceInfo.setTextColor(ContextCompat.getColor(this, R.color.vip_pink))
        binding.aiTokenTitle.setTextColor(ContextCompat.getColor(this, R.color.vip_white))
        binding.aiTokenInfo.setTextColor(ContextCompat.getColor(this, R.color.vip_pink))
        binding.imgVipIcon.invisible()
        binding.expirationDate.setText(R.string.str_ui_last_expiry_date_no_member)
        binding.profileImage.setImageResource(R.drawable.ic_profile_vip_logo)
        binding.tvLoginAssess.gone()
        binding.capLayout.visible()
        binding.cloudSpaceProgress.visible()
        updateCloudAndTokenUsage("general")
        binding.userLoginLayout.visible()
        binding.userUnloginLayout.gone()
        binding.cloudSpaceUnloginContainer.gone()
        binding.cloudSpaceContainer.visible()
        binding.btnUserCenterLogout.visible()
    }

    /**
     * VIP: hides the upgrade button and paints all four usage labels in the VIP main colour.
     */
    private fun showVipView() {
        val userRsp = LoginSession.getInstance().getUserInfo()
        val name = UserInfoFormat.displayName(userRsp.email)
        binding.tvUserInfoName.text = name
        binding.tvUserInfoName.requestLayout()
        binding.tvVipAfsPdfEditor.visible()
        binding.tvGeneralAfsPdfEditor.gone()
        binding.upgradeBtn.invisible()
        binding.cloudSpaceContainer.setBackgroundResource(R.drawable.cloud_space_bg)
        binding.cloudSpace.setTextColor(ContextCompat.getColor(this, R.color.profile_vip_main_color))
        binding.cloudSpaceInfo.setTextColor(ContextCompat.getColor(this, R.color.profile_vip_main_color))
        binding.aiTokenTitle.setTextColor(ContextCompat.getColor(this, R.color.profile_vip_main_color))
        binding.aiTokenInfo.setTextColor(ContextCompat.getColor(this, R.color.profile_vip_main_color))
        binding.imgVipIcon.visible()
        val expirationDate = UserInfoFormat.formatDate(userRsp.member_expire)
        // A member_expire at or above this threshold shows the fixed string
        // ui_person_vip_date_rsp. Below it, the label is ui_person_vip_date, then a space, then
        // the formatted date.
        val dateText = if (userRsp.member_expire >= 4859712000) {
            getString(R.string.ui_person_vip_date_rsp)
        } else {
            getString(R.string.ui_person_vip_date) + " $expirationDate"
        }
        binding.expirationDate.text = dateText
        binding.profileImage.setImageResource(R.drawable.ic_profile_vip_logo)
        binding.tvLoginAssess.gone()
        binding.capLayout.visible()
        binding.cloudSpaceProgress.visible()
        updateCloudAndTokenUsage("vip")
        binding.userLoginLayout.visible()
        binding.userUnloginLayout.gone()
        binding.cloudSpaceUnloginContainer.gone()
        binding.cloudSpaceContainer.visible()
        binding.btnUserCenterLogout.visible()
    }

    /**
     * category is only compared with "vip", so any other string, including "general", selects the
     * general drawable.
     */
    private fun updateCloudAndTokenUsage(category: String) {
        val userRsp = LoginSession.getInstance().getUserInfo()
        var cloudUsage = UserInfoFormat.usagePercent(userRsp.total_flow, userRsp.use_flow)
        // Values of 99 and up are drawn as a full bar; for example, 99 becomes 100.
        if (cloudUsage >= 99) {
            cloudUsage = 100
        }
        // The label and the percentage both come from total_flow and use_flow. The token label
        // below shows raw counts instead, such as "3 / 10".
        binding.cloudSpaceInfo.text = UserInfoFormat.formatUsage(userRsp.total_flow, userRsp.use_flow)
        binding.cloudSpaceProgress.apply {
            progress = cloudUsage
            progressDrawable = getProgressDrawable(cloudUsage, category == "vip")
        }

        // Clamped the same way as cloud usage, from 99 up to 100.
        var tokenUsage = UserInfoFormat.usagePercent(userRsp.total_times, userRsp.use_times)
        if (tokenUsage >= 99) {
            tokenUsage = 100
        }
        binding.aiTokenInfo.text = "${userRsp.use_times} / ${userRsp.total_times}"
        binding.aiTokenProgress.apply {
            progress = tokenUsage
            progressDrawable = getProgressDrawable(tokenUsage, category == "vip")
        }
    }

    private fun getProgressDrawable(percentage: Int, isVip: Boolean): Drawable? {
        return if (isVip) {
            // VIP bars turn red above 80 percent: 80 stays orange and 81 turns red. The clamped
            // value is passed in, so 99 also picks red.
            ContextCompat.getDrawable(this, if (percentage > 80) {
                R.drawable.vip_progress_drawable_red
            } else {
                R.drawable.vip_progress_drawable_orange
            })
        } else {
            ContextCompat.getDrawable(this, R.drawable.general_progress_drawable)
        }
    }

    private fun bindClickListeners() {
        // Logout happens only after confirmation. The session is cleared, then initView redraws
        // the logged-out view.
        binding.btnUserCenterLogout.setOnClickListener {
            ConfirmDialog()
                .title(StringRes.get(R.string.ui_user_confirm_logout))
                .message(StringRes.get(R.string.ui_user_confirm_logout_msg))
                .cancelText(StringRes.get(R.string.date_picker_cancel))
                .confirm(StringRes.get(R.string.ui_user_confirm_logout_confirm)) { _, _ ->
                    LoginSession.getInstance().logout()
                    Analytics.trackLogout(activity, "Success")
                    initView()
                }
                .show()
        }
        binding.profileImage.setOnClickListener {
            // Does nothing when logged out; userUnloginLayout handles login instead.
            if (!LoginSession.getInstance().isLoggedIn()) return@setOnClickListener
            startActivity(Intent(this, UserInfoActivity::class.java))
        }

        binding.upgradeBtn.setOnClickListener {
            // The source tag is the class's simple name plus "@Upgrade", for example
            // "UserCenterActivity@Upgrade".
            PurchaseActivity.launch(this, "${this::class.java.simpleName}@Upgrade")
        }

        binding.layoutAbout.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        binding.layoutUserGuide.setOnClickListener {
            // Opens the user guide in WebViewActivity and logs OpenUserGuide.
            WebViewActivity.start(this, WebUrls.get("do"))
            EventLogger.logEvent("OpenUserGuide")
        }
        binding.layoutFeedback.setOnClickListener {
            WebViewActivity.start(this, WebUrls.get("ds"))
            EventLogger.logEvent("OpenFeedback")
        }
        binding.userInfoRefresh.setOnClickListener {
            // Uses the default showToast true, so a manual refresh confirms success with a toast.
            loadUserInfo()
        }
        binding.userUnloginLayout.setOnClickListener {
            // Login is tagged with the class's simple name plus "@NotLoginLayout".
            LoginActivity.start(activity, "${this::class.java.simpleName}@NotLoginLayout")
        }
        binding.userInfoUserLayout.setOnClickListener {
            // Opens the same screen as profileImage, but without a login check.
            startActivity(Intent(this, UserInfoActivity::class.java))
        }
    }
}
