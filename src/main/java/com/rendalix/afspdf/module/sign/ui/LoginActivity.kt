/*
 * Drives the sign-in screen: it checks the email and password as the user types, blocks both
 * sign-in buttons until the agreement box is ticked, and signs the user in either by email and
 * password or through a Google page shown in a web view. The email path chains two requests: a
 * password login that returns a token, then a user-info request made with that token, after which
 * the session is saved and the screen closes. The Google path asks the server for a redirect URL
 * tied to a fresh random device ID and opens it. It then polls every two seconds with that same ID
 * until a token arrives, and finishes with the same user-info step. Each outcome is reported to
 * Analytics with the entry page taken from the "from" extra.
 */
package com.rendalix.afspdf.module.sign.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.View.OnFocusChangeListener
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityLoginBinding
import com.rendalix.afspdf.module.sign.data.GoogleLoginH5UrlReq
import com.rendalix.afspdf.module.sign.data.LoginByGoogleReq
import com.rendalix.afspdf.module.sign.data.LoginByPwdReq
import com.rendalix.afspdf.module.sign.data.LoginRsp
import com.rendalix.afspdf.module.sign.data.UserReq
import com.rendalix.afspdf.module.web.WebViewActivity
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityLauncher
import unnamed.ApiClient
import unnamed.ApiService
import unnamed.Analytics
import unnamed.AppActivityManager
import unnamed.ClickAction
import unnamed.ErrorMessages
import io.reactivex.schedulers.Schedulers
import unnamed.KeyboardAction
import unnamed.LoadingDialog
import unnamed.LoginSession
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.NetResultHandler
import unnamed.PageNames
import com.blankj.utilcode.util.RegexUtils
import unnamed.ResToast
import unnamed.ResourceColors
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import unnamed.SimpleTextWatcher
import unnamed.SpaceInputFilter
import unnamed.StringRes
import unnamed.WebUrls
import unnamed.ButtonStyles
import unnamed.VipChecker
import java.util.UUID
import java.util.concurrent.TimeUnit

class LoginActivity : AppActivity<ActivityLoginBinding>() {

    /**
     * Entry page read from the "from" extra. It may be null, and it is passed through PageNames.of
     * on every trackLogin call, null included.
     */
    private var from: String? = null

    /**
     * Number of token requests issued by the current polling run. It goes back to 0 when a run
     * starts and when a run ends after 300 requests.
     */
    private var retryCount = 0

    /**
     * Handle to the Google polling timer. It is kept apart from addDisposable so that
     * startPolling, a successful token response and onDestroy can stop just this stream.
     */
    private var pollingDisposable: Disposable? = null

    /**
     * True while the password field masks its text. The eye icon flips it and swaps the icon image
     * and the transformation method to match.
     */
    private var passwordHidden = true

    companion object {
        /**
         * Opens the sign-in screen and carries the from tag into analytics. The slide-in
         * transition is applied only when context is an Activity, because
         * overridePendingTransition is an Activity method; other contexts open with the default
         * animation.
         */
        @JvmStatic
        fun start(context: Context?, from:String?) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("from",from)
            ActivityLauncher.start(context, intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fade_out)
            }
        }

        /**
         * Same as start, but also passes an email that initInputFields puts into the email field
         * once its watchers are attached.
         */
        fun startWithEmail(context: Context?, from:String?, email: String?) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                putExtra("from", from)
                putExtra("login_email", email)
            }
            ActivityLauncher.start(context, intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fade_out)
            }
        }
    }

    /**
     * initFromParam runs first so that from is set before any handler can log it.
     */
    override fun initViews() {
        initFromParam()
        initStatusBar()
        initInputFields()
        initButtons()
        initAgreementText()
    }

    private fun initFromParam() {
        from = getStringExtra("from")
        // The open event is logged only when a from tag was supplied, while the later trackLogin
        // calls are made either way.
        if (from != null) {
            Analytics.trackOpenLoginPage(hostActivity, PageNames.of(from))
        }
    }

    /**
     * Builds the agreement sentence as one TextView with two clickable spans, each opening a web
     * page. Tapping anywhere on the surrounding row toggles the agreement check.
     */
    private fun initAgreementText() {
        binding.llAgree.setOnClickListener { toggleAgree() }

        SpanUtils.with(binding.tvAgreement)
            .append(StringRes.getString(R.string.text_login_agree))
            .setForegroundColor(ResourceColors.getColor(R.color.color_grey_bfbfbf))
            .append(StringRes.getString(R.string.text_login_pdf))
            .setClickSpan(ResourceColors.getColor(R.color.color_yellow_ffd733), false) {
                // Makes the click highlight transparent so the tapped span does not stay tinted.
                binding.tvAgreement.setHighlightColor(resources.getColor(android.R.color.transparent))
                WebViewActivity.start(hostActivity, WebUrls.get("c1"))
            }
            .append(StringRes.getString(R.string.text_agree_and))
            .setForegroundColor(ResourceColors.getColor(R.color.color_grey_bfbfbf))
            .append(StringRes.getString(R.string.str_privacy_policy_title))
            .setClickSpan(ResourceColors.getColor(R.color.color_yellow_ffd733), false) {
                binding.tvAgreement.setHighlightColor(resources.getColor(android.R.color.transparent))
                WebViewActivity.start(hostActivity, WebUrls.get("p"))
            }
            .create()
    }

    private fun initInputFields() {
        // Focusing an empty email field shows the error hint at once, without waiting for the
        // first keystroke.
        binding.etEmail.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && TextUtils.isEmpty(binding.etEmail.text.toString().trim())) {
                setEmailErrorVisible(true)
            }
        }
        // Every edit passes SpaceInputFilter and then a 100-character cap.
        binding.etEmail.filters = arrayOf<InputFilter>(
            SpaceInputFilter(),
            InputFilter.LengthFilter(100)
        )
        binding.etEmail.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val email = s.toString().trim()
                setClearEmailVisible(!TextUtils.isEmpty(email))
                setEmailErrorVisible(!RegexUtils.isMatch("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", email))
                updateLoginButton()
            }
        })
        // Clearing the text fires the watcher, which hides this icon, shows the error hint because
        // empty text fails the pattern, and disables the login button.
        binding.ivClearEmail.setOnClickListener { binding.etEmail.setText("") }
        setClearEmailVisible(false)
        // Both hints start hidden. INVISIBLE, unlike GONE, keeps their space, so the layout does
        // not shift when a hint appears.
        setEmailErrorVisible(false)

        binding.etPwd.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && TextUtils.isEmpty(binding.etPwd.text.toString().trim())) {
                setPwdErrorVisible(true)
            }
        }
        binding.etPwd.filters = arrayOf<InputFilter>(
            SpaceInputFilter(),
            InputFilter.LengthFilter(100)
        )
        binding.etPwd.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val pwd = s.toString().trim()
                // Accepts 8 to 100 characters drawn from digits, letters and the listed symbols,
                // as long as the text is not all digits, all letters or all symbols. For example,
                // "abcd1234" passes, while "12345678", "abcdefgh" and the 7-character "abc1234"
                // fail.
                setPwdErrorVisible(!RegexUtils.isMatch("^(?![\\d]+$)(?![a-zA-Z]+$)(?![@$!%*#_~?&^]+$)[\\da-zA-Z@$!%*#_~?&^]{8,100}$", pwd))
                updateLoginButton()
            }
        })
        binding.ivEyes.setOnClickListener {
            passwordHidden = !passwordHidden
            binding.ivEyes.setImageResource(
                if (passwordHidden) R.mipmap.xs_icon_dl_eye_on else R.mipmap.xs_icon_dl_eye_off
            )
            binding.etPwd.transformationMethod = if (passwordHidden)
                PasswordTransformationMethod.getInstance()
            else
                HideReturnsTransformationMethod.getInstance()
            // Puts the cursor back after the last character once the masking changes.
            binding.etPwd.setSelection(binding.etPwd.length())
        }
        setPwdErrorVisible(false)

        // This runs after the watchers are attached, so a prefilled email updates the clear icon,
        // the error hint and the login button the same way typing does.
        val prefillEmail = getStringExtra("login_email")
        if (prefillEmail != null && !TextUtils.isEmpty(prefillEmail)) {
            binding.etEmail.setText(prefillEmail)
        }
    }

    private fun initButtons() {
        // tvLogin is an included layout, and its root view is the button that gets styled, enabled
        // by updateLoginButton and clicked.
        val tvLogin = binding.tvLogin.root
        tvLogin.text = StringRes.getString(R.string.text_login_text3)
        ButtonStyles.styleBackground(tvLogin)
        ButtonStyles.styleText(tvLogin)
        updateLoginButton()
        tvLogin.setOnClickListener {
            // If the agreement is not ticked, login is refused with a toast and the agreement row
            // shakes. The Google button has the same guard.
            if (!isAgreed()) {
                ResToast.show(R.string.text_agree_button)
                binding.llAgree.startAnimation(VipChecker.getShakeAnimation())
                return@setOnClickListener
            }
            loginWithEmail()
        }

        SpanUtils.with(binding.tvRegister)
            .append(StringRes.getString(R.string.text_login_text2)+" ")
            .setForegroundColor(ResourceColors.getColor(R.color.color_grey_bfbfbf))
            .append(StringRes.getString(R.string.text_login_text1))
            .setForegroundColor(ResourceColors.getColor(R.color.color_yellow_ffd733))
            .create()
        binding.tvRegister.setOnClickListener {
            // The register screen receives the current agreement state. On RESULT_OK with data,
            // its "result_is_agree" extra overwrites the local check, so both screens agree; any
            // other result leaves the check unchanged.
            RegisterActivity.launchForResult(this, isAgreed()) { code, data ->
                if (code == RESULT_OK && data != null) {
                    val agreed = data.getBooleanExtra("result_is_agree", false)
                    setAgreed(agreed)
                }
            }
        }

        binding.tvForgetPwd.setOnClickListener {
            // The forgot-password link reuses RegisterActivity, passing 1.
            RegisterActivity.start(hostActivity, 1)
        }

        binding.ivGoogleLogin.setOnClickListener {
            if (!isAgreed()) {
                ResToast.show(R.string.text_agree_button)
                binding.llAgree.startAnimation(VipChecker.getShakeAnimation())
                return@setOnClickListener
            }
            loginWithGoogle()
        }
    }

    private fun initStatusBar() {
        ImmersionBar.setStatusBarView(hostActivity, binding.viewStatusBarPlaceholder)
        binding.ivClose.setOnClickListener { finish() }
    }

    /**
     * Enables the login button only when both fields pass the same patterns the watchers use for
     * their hints. Both patterns are written out again here, so changing one copy means changing
     * the other to match.
     */
    private fun updateLoginButton() {
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPwd.text.toString().trim()
        val enabled = RegexUtils.isMatch("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", email) &&
            RegexUtils.isMatch("^(?![\\d]+$)(?![a-zA-Z]+$)(?![@$!%*#_~?&^]+$)[\\da-zA-Z@$!%*#_~?&^]{8,100}$", password)
        binding.tvLogin.root.isEnabled = enabled
    }

    /**
     * The agreement state lives only in ivAgree's selected flag; no separate field holds it.
     */
    private fun isAgreed(): Boolean = binding.ivAgree.isSelected

    private fun setAgreed(agree: Boolean) {
        binding.ivAgree.isSelected = agree
    }

    private fun toggleAgree() {
        binding.ivAgree.isSelected = !binding.ivAgree.isSelected
    }

    /**
     * When offline, this logs a no-network failure and sends nothing. Otherwise the loading dialog
     * stays up across both the login request and the user-info request, and is closed on each
     * failure path here or in fetchUserInfoEmail.
     */
    private fun loginWithEmail() {
        if (!NetworkUtils.isConnected()) {
            NetResultHandler.showNetworkError()
            Analytics.trackLogin(hostActivity,PageNames.of(from),"email_password", "app_error_no_net")
            return
        }
        showLoading()
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPwd.text.toString().trim()
        // A service is created from ApiClient on each call. The request runs on the io scheduler
        // and its result comes back on the main thread, where the views and the dialog are
        // touched.
        val disposable = ApiClient.getInstance().create(ApiService::class.java)
            .loginByPassword(LoginByPwdReq(email, password))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rsp ->
                if (NetResultHandler.isSuccess(rsp)) {
                    val data : LoginRsp? = rsp.data
                    // A success code that comes with no data or an empty token counts as a data
                    // error, not as a login.
                    if (data != null && !TextUtils.isEmpty(data.token)) {
                        // The dialog is left open here, and fetchUserInfoEmail closes it.
                        fetchUserInfoEmail(data)
                    } else {
                        dismissLoadingDialog()
                        NetResultHandler.showDataError()
                        Analytics.trackLogin(hostActivity,PageNames.of(from),"email_password", "app_error_server_data_null")
                    }
                } else {
                    dismissLoadingDialog()
                    NetResultHandler.showError(hostActivity, rsp)
                    Analytics.trackLogin(hostActivity,PageNames.of(from),"email_password", ErrorMessages.serverError(rsp.code,rsp.msg))
                }
            }) { throwable ->
                dismissLoadingDialog()
                NetResultHandler.handleError(throwable)
                Analytics.trackLogin(hostActivity,PageNames.of(from),"email_password", ErrorMessages.appError(throwable.message))
            }
        addDisposable(disposable)
    }

    /**
     * Second step of email login: requests the user's profile with the new token. Only on success
     * does it store the token, account token, expiry and profile in LoginSession and close the
     * screen; on failure nothing is saved.
     */
    private fun fetchUserInfoEmail(loginRsp: LoginRsp) {
        val disposable = ApiClient.getInstance().create(ApiService::class.java)
            .getUserInfoWithToken(UserReq(), loginRsp.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                dismissLoadingDialog()
                if (NetResultHandler.isSuccess(result)) {
                    ResToast.show(R.string.text_login_text8)
                    LoginSession.getInstance().save(loginRsp.token, loginRsp.account_token, loginRsp.auth_expired, result.data)
                    finish()
                    Analytics.trackLogin(hostActivity,PageNames.of(from),"email_password", "Success")
                } else {
                    NetResultHandler.showError(hostActivity, result)
                    Analytics.trackLogin(hostActivity,PageNames.of(from),"email_password", ErrorMessages.serverError(result.code, result.msg))
                }
            }) { throwable ->
                dismissLoadingDialog()
                NetResultHandler.handleError(throwable)
                Analytics.trackLogin(hostActivity,PageNames.of(from),"email_password", ErrorMessages.appError(throwable.message))
            }
        addDisposable(disposable)
    }

    /**
     * Starts Google sign-in by fetching a redirect URL for a new random device ID, showing it in
     * WebViewActivity and then polling with the same ID. The loading dialog closes as soon as the
     * URL request ends, before any polling begins.
     */
    private fun loginWithGoogle() {
        if (!NetworkUtils.isConnected()) {
            NetResultHandler.showNetworkError()
            Analytics.trackLogin(hostActivity,PageNames.of(from),"google", "app_error_no_net")
            return
        }
        showLoading()
        // A new ID is made for each tap. The same string goes with the URL request and with every
        // poll, and that ID is what links the two in this code.
        val deviceId = UUID.randomUUID().toString()
        val disposable = ApiClient.getInstance().create(ApiService::class.java)
            .getGoogleLoginH5Url(ApiService.googleOauthUrl, GoogleLoginH5UrlReq(deviceId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({ rsp ->
                dismissLoadingDialog()
                if (NetResultHandler.isSuccess(rsp)) {
                    val data = rsp.data
                    if (data != null && !TextUtils.isEmpty(data.redirect)) {
                        WebViewActivity.start(hostActivity, data.redirect)
                        // Polling starts right after the web view is launched, while the user is
                        // still on that page.
                        startPolling(deviceId)
                    } else {
                        NetResultHandler.showDataError()
                        Analytics.trackLogin(hostActivity,PageNames.of(from),"google", "app_error_no_net")
                    }
                } else {
                    NetResultHandler.showError(hostActivity, rsp)
                    Analytics.trackLogin(hostActivity,PageNames.of(from),"google", ErrorMessages.serverError(rsp.code,rsp.msg))
                }
            }) { throwable ->
                dismissLoadingDialog()
                NetResultHandler.handleError(throwable)
                Analytics.trackLogin(hostActivity,PageNames.of(from),"google", ErrorMessages.appError(throwable.message))
            }
        addDisposable(disposable)
    }

    // Polls the Google login result every 2 seconds, at most 300 times.
    private fun startPolling(deviceId: String) {
        // Any earlier run is stopped first, so tapping Google twice does not leave two timers
        // polling.
        pollingDisposable?.dispose()
        retryCount = 0
        // The first tick fires at once and the rest every 2 seconds. Ticks are moved to the main
        // thread, so retryCount and the views are touched only there. With 300 requests at
        // 2-second spacing, the last request goes out at about 598 seconds and the tick at 600
        // seconds ends the run.
        pollingDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (retryCount < 300) {
                    loginWithGoogleToken(deviceId)
                    retryCount++
                } else {
                    // Besides a new start, which disposes any live stream first, only this branch
                    // and a successful token response reset or stop polling.
                    pollingDisposable?.dispose()
                    retryCount = 0
                }
            }
    }

    /**
     * This is called on every polling tick without waiting for the previous request, so several
     * requests can be in flight at once. A failed or unsuccessful response is ignored so the next
     * tick simply tries again; so is a request that fails with an error.
     */
    private fun loginWithGoogleToken(deviceId: String) {
        val disposable = ApiClient.getInstance().create(ApiService::class.java)
            .loginByGoogleToken(LoginByGoogleReq(deviceId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rsp ->
                if (NetResultHandler.isSuccess(rsp)) {
                    // Polling stops on the first successful response, even when its data turns out
                    // to be empty.
                    pollingDisposable?.dispose()
                    val data = rsp.data
                    if (data != null && !TextUtils.isEmpty(data.token)) {
                        // Hands off to the user-info step, which closes the web view when it
                        // succeeds.
                        fetchUserInfoGoogle(data)
                    } else {
                        NetResultHandler.showDataError()
                        Analytics.trackLogin(hostActivity,PageNames.of(from),"google", "app_error_server_data_null")
                    }
                }
            }, { })
        addDisposable(disposable)
    }

    /**
     * Same user-info step as fetchUserInfoEmail, but there is no loading dialog to close. On
     * success it also finishes the open WebViewActivity through AppActivityManager before closing
     * this screen.
     */
    private fun fetchUserInfoGoogle(loginRsp: LoginRsp) {
        val disposable = ApiClient.getInstance().create(ApiService::class.java)
            .getUserInfoWithToken(UserReq(), loginRsp.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (NetResultHandler.isSuccess(result)) {
                    LoginSession.getInstance().save(loginRsp.token, loginRsp.account_token, loginRsp.auth_expired, result.data)
                    AppActivityManager.getInstance().finishActivity(WebViewActivity::class.java)
                    finish()
                    Analytics.trackLogin(hostActivity,PageNames.of(from),"google", "Success")
                } else {
                    NetResultHandler.showError(hostActivity, result)
                    Analytics.trackLogin(hostActivity,PageNames.of(from),"google", ErrorMessages.serverError(result.code, result.msg))
                }
            }) { throwable ->
                NetResultHandler.handleError(throwable)
                Analytics.trackLogin(hostActivity,PageNames.of(from),"google", ErrorMessages.appError(throwable.message))
            }
        addDisposable(disposable)
    }

    private fun dismissLoadingDialog() {
        LoadingDialog.dismiss()
    }


    private fun setClearEmailVisible(visible: Boolean) {
        binding.ivClearEmail.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setEmailErrorVisible(visible: Boolean) {
        binding.tvEmailErrorHint.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setPwdErrorVisible(visible: Boolean) {
        binding.tvPwdErrorHint.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The user can cancel the dialog, and cancelling it does not dispose the running request.
     */
    private fun showLoading() {
        LoadingDialog.create(R.string.text_xh_kh_login_text2)
            .setCancelable(true)
            .show()
    }

    /**
     * These overrides hand the work to a helper, passing this activity.
     */
    override fun hideKeyboard(view: View) {
        KeyboardAction.hideKeyboard(this, view)
    }

    override fun showKeyboard(view: View) {
        KeyboardAction.showKeyboard(this, view)
    }

    override fun toggleSoftInput(view: View) {
        KeyboardAction.toggleSoftInput(this, view)
    }

    override fun onClick(view: View) {
        ClickAction.onClick(this, view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The polling timer is never passed to addDisposable, so it is stopped here; an interval
        // keeps ticking until it is disposed.
        pollingDisposable?.dispose()
    }
}
