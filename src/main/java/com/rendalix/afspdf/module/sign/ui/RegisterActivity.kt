/*
 * Runs both email sign-up and password reset on one screen, chosen by an int page type from the
 * intent: 0 creates an account, while 1 and 2 reset the password, and analytics labels those two
 * as coming from the login page and the profile page. Text watchers on the email, code and
 * password fields check each value against a rule, toggle that field's error hint and recompute
 * whether the submit button is enabled; the email watcher also sets the countdown helper's state.
 * A successful code request stores a server token in verifyToken, and the register or reset
 * request then sends it along with the email, password and code. Registration chains register,
 * then password login, then a user info fetch before saving the session; reset either finishes or,
 * from the profile, logs out and reopens login. finish is overridden so that on the register page
 * each finish posts the agreement checkbox state back to the caller.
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
import android.widget.TextView
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.afs.base.BaseActivity
import com.rendalix.afspdf.afs.net.NetRsp
import com.rendalix.afspdf.databinding.ActivityRegisterBinding
import com.rendalix.afspdf.module.main.MainActivity
import com.rendalix.afspdf.module.sign.data.EmailCodeReq
import com.rendalix.afspdf.module.sign.data.EmailCodeRsp
import com.rendalix.afspdf.module.sign.data.LoginByPwdReq
import com.rendalix.afspdf.module.sign.data.LoginRsp
import com.rendalix.afspdf.module.sign.data.RegisterReq
import com.rendalix.afspdf.module.sign.data.RegisterRsp
import com.rendalix.afspdf.module.sign.data.ResetPwdReq
import com.rendalix.afspdf.module.sign.data.UserReq
import com.rendalix.afspdf.module.sign.data.UserRsp
import com.rendalix.afspdf.module.web.WebViewActivity
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityLauncher
import unnamed.Analytics
import unnamed.Analytics2
import unnamed.ApiClient
import unnamed.ApiService
import unnamed.AppActivityManager
import unnamed.ButtonStyles
import unnamed.CountdownHelper
import unnamed.ErrorMessages
import io.reactivex.schedulers.Schedulers
import unnamed.LoadingDialog
import unnamed.LoginSession
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.NetResultHandler
import com.blankj.utilcode.util.RegexUtils
import unnamed.ResToast
import unnamed.ResourceColors
import io.reactivex.functions.Consumer
import unnamed.SimpleTextWatcher
import unnamed.SpaceInputFilter
import unnamed.StringRes
import unnamed.ViewVisibility
import unnamed.VipChecker
import unnamed.WebUrls

/**
 * 邮箱注册页面
 */
class RegisterActivity : AppActivity<ActivityRegisterBinding>() {

    /**
     * Two entry points: start passes only the page type, while launchForResult always uses page
     * type 0 and also passes the caller's agreement state under "is_agree".
     */
    companion object {

        /**
         * 不带返回值启动注册页
         */
        @JvmStatic
        fun start(context: Context?, pageType: Int) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra("page_type", pageType)
            ActivityLauncher.start(context, intent)
            // overridePendingTransition exists only on Activity, so a non-Activity context opens
            // the page without the fade transition.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }

        /**
         * 带返回值启动注册页
         */
        fun launchForResult(
            activity: BaseActivity,
            isAgree: Boolean,
            callback: BaseActivity.OnActivityCallback
        ) {
            val intent = Intent(activity, RegisterActivity::class.java)
            intent.putExtra("page_type", 0)
            intent.putExtra("is_agree", isAgree)
            // The caller receives the intent that saveAgreeResult builds in finish, carrying
            // "result_is_agree", because this launch always uses the register page type.
            activity.startActivityForResult(
                intent,
                BaseActivity.OnActivityCallback { resultCode, data ->
                    callback.onActivityResult(resultCode, data)
                }
            )
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    // Intent 参数
    private var pageType: Int = 0

    // 页面状态
    private var countdownHelper: CountdownHelper? = null
    /**
     * Mirrors ivAgree's selected state after setAgreeChecked or toggleAgree runs; it is seeded
     * from the "is_agree" extra and applied to the view in setupAgreement, while isAgreeChecked
     * reads the view directly.
     */
    private var agreeChecked: Boolean = false
    /**
     * Starts true, matching the masked password; each tap on the eye icon flips it, and the icon
     * and transformation method follow it.
     */
    private var passwordHidden: Boolean = true
    /**
     * Stays empty until a code request returns a non-empty token; register and reset both send it,
     * and both branch on whether it is still empty when the server answers with code 600001.
     */
    private var verifyToken: String = ""

    /**
     * Order matters: readIntentArgs must run first because every later step branches on pageType.
     * setupInputs creates countdownHelper before the profile-mode prefill fires the email watcher.
     * setupRegisterButton then computes the initial enabled state from the fields that already
     * exist.
     */
    override fun initViews() {
        readIntentArgs()
        setupTitleBar()
        setupInputs()
        setupRegisterButton()
        setupAgreement()
    }

    /**
     * 读取 Intent 参数
     */
    private fun readIntentArgs() {
        // The keys must match the strings the companion puts into the intent, or the defaults are
        // read instead.
        pageType = getInt("page_type")
        agreeChecked = getBoolean("is_agree")
        // Types 1 and 2 both log a change-password page open, labelled by their source; any other
        // value, including 0, logs a sign-up page open.
        if (pageType == 1 || pageType == 2) {
            Analytics.trackOpenChangePasswordPage(mActivity, if (pageType == 1) "fromLoginPage" else "fromProfilePage")
        } else {
            Analytics.trackOpenSignUpPage(mActivity)
        }
    }

    /**
     * 设置标题栏
     */
    private fun setupTitleBar() {
        // Binds the placeholder view to the status bar area through ImmersionBar so the content
        // starts below it.
        ImmersionBar.setStatusBarView(mActivity, binding.viewStatusBarPlaceholder)
        binding.ivClose.setOnClickListener {
            finish()
        }
        // Only the reset modes replace the title; the register page keeps the title set in the
        // layout.
        if (pageType == 1 || pageType == 2) {
            binding.tvTitle.setText(R.string.str_reset_password)
        }
    }

    /**
     * 设置输入框
     */
    private fun setupInputs() {
        // Focusing an empty email field shows the error hint at once, before any typing; the
        // watcher hides it again once the text matches.
        binding.etEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && TextUtils.isEmpty(
                    binding.etEmail.getText().toString().trim()
                )
            ) {
                setEmailErrorHintVisible(true)
            }
        }
        // Every character typed or pasted passes through SpaceInputFilter, and the field is capped
        // at 100 characters.
        binding.etEmail.setFilters(
            arrayOf<InputFilter>(
                SpaceInputFilter(),
                InputFilter.LengthFilter(100)
            )
        )
        binding.etEmail.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val email = s.toString().trim()
                setEmailClearVisible(!TextUtils.isEmpty(email))
                val emailValid = RegexUtils.isMatch("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", email)
                setEmailErrorHintVisible(!emailValid)
                updateRegisterEnabled()
                // The helper gets state 2 for a matching email and 1 otherwise; onCountdownFinish
                // applies the same rule.
                countdownHelper?.setState(if (emailValid) 2 else 1)
            }
        })
        // Setting empty text fires the watcher, which hides the clear icon, shows the email hint
        // and disables submit.
        binding.ivClearEmail.setOnClickListener {
            binding.etEmail.setText("")
        }
        // Sets the initial hidden state explicitly, because the watchers fire only after the text
        // first changes.
        setEmailClearVisible(false)
        setEmailErrorHintVisible(false)

        binding.etCode.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && TextUtils.isEmpty(
                    binding.etCode.getText().toString().trim()
                )
            ) {
                setCodeErrorHintVisible(true)
            }
        }
        binding.etCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val code = s.toString().trim()
                // Only the trimmed length is checked, not whether the characters are digits. For
                // example, "12345" shows the hint and "123456" hides it.
                setCodeErrorHintVisible(code.length != 6)
                updateRegisterEnabled()
            }
        })
        // Tapping the code button calls requestEmailCode. When the countdown ends, the state is
        // recomputed from the current email, so a still-valid address returns to state 2 and an
        // invalid one to state 1.
        countdownHelper = CountdownHelper(
            binding.tvGetCode,
            object : CountdownHelper.Callback {
                override fun onGetCodeClick(textView: TextView) {
                    requestEmailCode()
                }

                override fun onCountdownFinish() {
                    val email = binding.etEmail.getText().toString().trim()
                    countdownHelper?.setState(
                        if (RegexUtils.isMatch("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", email)) 2 else 1
                    )
                }
            }
        )
        setCodeErrorHintVisible(false)

        binding.etPwd.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && TextUtils.isEmpty(
                    binding.etPwd.getText().toString().trim()
                )
            ) {
                setPwdErrorHintVisible(true)
            }
        }
        binding.etPwd.setFilters(
            arrayOf<InputFilter>(
                SpaceInputFilter(),
                InputFilter.LengthFilter(100)
            )
        )
        binding.etPwd.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val password = s.toString().trim()
                // Accepts 8 to 100 characters drawn from digits, letters and the listed symbols.
                // The three lookaheads reject strings made only of digits, only of letters or only
                // of symbols. For example, "12345678" fails, "abcd1234" passes and "ab12" fails on
                // length.
                val pwdValid = RegexUtils.isMatch(
                    "^(?![\\d]+\$)(?![a-zA-Z]+\$)(?![@\$!%*#_~?&^]+\$)[\\da-zA-Z@\$!%*#_~?&^]{8,100}\$",
                    password
                )
                setPwdErrorHintVisible(!pwdValid)
                updateRegisterEnabled()
            }
        })
        binding.ivEyes.setOnClickListener {
            // Flips the mask state, then swaps the eye icon and the transformation method to
            // match.
            passwordHidden = !passwordHidden
            binding.ivEyes.setImageResource(
                if (passwordHidden) R.drawable.icon_find_password_eye_close
                else R.drawable.icon_find_password_eye_open
            )
            binding.etPwd.setTransformationMethod(
                if (passwordHidden) PasswordTransformationMethod.getInstance()
                else HideReturnsTransformationMethod.getInstance()
            )
            // Moves the cursor back to the end of the text after the transformation method is
            // replaced.
            binding.etPwd.setSelection(binding.etPwd.length())
        }
        setPwdErrorHintVisible(false)

        // In profile mode the logged-in user's email is filled in and locked. setText fires the
        // watcher, so the hints, the countdown state and the button reflect that email. If no user
        // is stored, the field stays editable and empty.
        if (pageType == 2) {
            val loginRsp = LoginSession.getInstance().getUser()
            if (loginRsp != null) {
                binding.etEmail.setText(loginRsp.email)
                binding.etEmail.setEnabled(false)
                binding.etEmail.setFocusable(false)
                // Runs after setText because the watcher has just made the clear icon visible;
                // this keeps it hidden on the locked field.
                binding.ivClearEmail.setVisibility(View.INVISIBLE)
                binding.tvBackLogin.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * 设置注册按钮
     */
    private fun setupRegisterButton() {
        // The submit control is an included layout whose root is a TextView.
        val tvRegister: TextView = binding.tvRegister.getRoot()
        // Page type 0 gets the create-account label and types 1 and 2 the reset label; any other
        // value keeps the layout text.
        if (pageType == 0) {
            tvRegister.setText(R.string.str_create_account)
        } else if (pageType == 1 || pageType == 2) {
            tvRegister.setText(R.string.str_reset_password)
        }
        ButtonStyles.styleBackground(tvRegister)
        ButtonStyles.styleText(tvRegister)
        // All fields start empty at this point, so the button starts disabled.
        updateRegisterEnabled()
        tvRegister.setOnClickListener {
            // Checks run in order: agreement first, then connectivity, then dispatch. Type 0
            // registers and every other type resets.
            if (!isAgreeChecked()) {
                ResToast.show(R.string.str_register_agree_hint)
                // Besides the toast, the agreement row shakes to point at the unchecked box.
                binding.llAgree.startAnimation(VipChecker.shakeAnimation())
                return@setOnClickListener
            }
            if (!NetworkUtils.isConnected()) {
                NetResultHandler.showNoNetwork()
                return@setOnClickListener
            }
            if (pageType == 0) {
                registerAccount()
            } else {
                resetPassword()
            }
        }
        binding.tvBackLogin.setOnClickListener {
            finish()
        }
    }

    /**
     * 设置协议区
     */
    private fun setupAgreement() {
        // The agreement row exists only for registration; other modes hide it, and isAgreeChecked
        // returns true for them.
        if (pageType != 0) {
            binding.llAgree.setVisibility(View.GONE)
            return
        }
        binding.llAgree.setOnClickListener {
            toggleAgree()
        }
        // Applies the "is_agree" value passed in by launchForResult to the checkbox view.
        setAgreeChecked(agreeChecked)
        // Builds one line of text: a plain prefix, a clickable user agreement, a plain "and", then
        // a clickable privacy policy. Each click clears the highlight colour so the tapped span is
        // not tinted, then opens a WebView with the URL looked up by key.
        SpanUtils.with(binding.tvAgreement)
            .append(StringRes.getString(R.string.str_register_agree_prefix))
            .setForegroundColor(ResourceColors.getColor(R.color.color_color_537CFF))
            .append(StringRes.getString(R.string.str_user_agreement))
            .setClickSpan(ResourceColors.getColor(R.color.color_color_3378F0), false) { view ->
                binding.tvAgreement.setHighlightColor(
                    getResources().getColor(android.R.color.transparent)
                )
                WebViewActivity.start(mActivity, WebUrls.getUrl("c1"))
            }
            .append(StringRes.getString(R.string.str_and))
            .setForegroundColor(ResourceColors.getColor(R.color.color_color_537CFF))
            .append(StringRes.getString(R.string.str_privacy_policy_title))
            .setClickSpan(ResourceColors.getColor(R.color.color_color_3378F0), false) { view ->
                binding.tvAgreement.setHighlightColor(
                    getResources().getColor(android.R.color.transparent)
                )
                WebViewActivity.start(mActivity, WebUrls.getUrl("p"))
            }
            .create()
    }

    /**
     * 是否已勾选协议，非注册页不需要勾选
     */
    private fun isAgreeChecked(): Boolean {
        // Reset modes skip the agreement requirement entirely; registration reads the checkbox
        // view's state rather than the field.
        if (pageType != 0) {
            return true
        }
        return binding.ivAgree.isSelected()
    }

    /**
     * 发送邮箱验证码
     */
    private fun requestEmailCode() {
        // Connectivity is checked here as well because this method is reached from the code
        // button, not from the submit click.
        if (!NetworkUtils.isConnected()) {
            NetResultHandler.showNoNetwork()
            return
        }
        LoadingDialog.create(R.string.str_loading_send_email_code).cancelable(true).show()
        val email = binding.etEmail.getText().toString().trim()
        // Type 1 is sent for registration and 3 for either reset mode.
        val type = if (pageType == 0) 1 else 3
        // The request runs on the IO scheduler, and both callbacks run on the main thread, where
        // they touch the dialog, the toast and the countdown helper.
        addDisposable(
            ApiClient.getInstance().create(ApiService::class.java)
                .sendEmailCode(ApiService.captchaSendUrl, EmailCodeReq(email, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<NetRsp<EmailCodeRsp>> {
                    override fun accept(rsp: NetRsp<EmailCodeRsp>) {
                        LoadingDialog.dismissLoading()
                        if (!NetResultHandler.isSuccess(rsp)) {
                            NetResultHandler.showError(mActivity, rsp)
                            return
                        }
                        val data = rsp.data
                        // A success code alone is not enough; the response must also carry a
                        // non-empty token. Only then is the token stored and the countdown moved
                        // to state 3, so on any failure the helper keeps its previous state.
                        if (data == null || TextUtils.isEmpty(data.token)) {
                            NetResultHandler.showDataError()
                        } else {
                            verifyToken = data.token
                            countdownHelper?.setState(3)
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        LoadingDialog.dismissLoading()
                        NetResultHandler.onFailure(e)
                    }
                })
        )
    }

    /**
     * 注册成功后用密码登录
     */
    private fun loginWithPassword() {
        // Runs only after registration succeeds. On success the loading dialog stays up and
        // fetchUserInfo dismisses it; every error path here dismisses it directly.
        LoadingDialog.create(R.string.str_loading_login).cancelable(true).show()
        val email = binding.etEmail.getText().toString().trim()
        val password = binding.etPwd.getText().toString().trim()
        addDisposable(
            ApiClient.getInstance().create(ApiService::class.java)
                .loginByPassword(LoginByPwdReq(email, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<NetRsp<LoginRsp>> {
                    override fun accept(rsp: NetRsp<LoginRsp>) {
                        if (!NetResultHandler.isSuccess(rsp)) {
                            LoadingDialog.dismissLoading()
                            NetResultHandler.showError(mActivity, rsp)
                            return
                        }
                        val data = rsp.data
                        if (data == null || TextUtils.isEmpty(data.token)) {
                            LoadingDialog.dismissLoading()
                            NetResultHandler.showDataError()
                            return
                        }
                        // Passes the whole login response on, because its tokens are saved only
                        // after the user info request succeeds.
                        fetchUserInfo(data)
                    }
                }, object : Consumer<Throwable> {
                    // A transport failure here closes the screen with a toast, even though the
                    // account has already been created.
                    override fun accept(e: Throwable) {
                        LoadingDialog.dismissLoading()
                        NetResultHandler.onFailure(e)
                        ResToast.show(R.string.login_error_try_again_later)
                        finish()
                    }
                })
        )
    }

    /**
     * 注册账号
     */
    private fun registerAccount() {
        // Sends the trimmed email, password and code along with the token stored by the last code
        // request.
        LoadingDialog.create(R.string.str_loading_sign_up_email).cancelable(true).show()
        val email = binding.etEmail.getText().toString().trim()
        val code = binding.etCode.getText().toString().trim()
        val password = binding.etPwd.getText().toString().trim()
        addDisposable(
            ApiClient.getInstance().create(ApiService::class.java)
                .register(RegisterReq(email, password, code, verifyToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<NetRsp<RegisterRsp>> {
                    override fun accept(rsp: NetRsp<RegisterRsp>) {
                        LoadingDialog.dismissLoading()
                        if (NetResultHandler.isSuccess(rsp)) {
                            ResToast.show(R.string.str_create_account_success)
                            // The success toast shows first, then the login chain starts, and the
                            // success event is logged right after the request is issued.
                            loginWithPassword()
                            Analytics2.logEventWithLabel("SignUpWithEmail", "Success")
                        } else {
                            Analytics2.logEventWithLabel(
                                "SignUpWithEmail",
                                ErrorMessages.serverError(rsp.code, rsp.msg)
                            )
                            // With code 600001 and no stored token, the account-exists string is
                            // shown instead of the server message; if a token was obtained, the
                            // server message is shown.
                            if (rsp.code == 600001 && verifyToken.length == 0) {
                                ResToast.show(R.string.str_account_already_exists)
                            } else {
                                NetResultHandler.showError(mActivity, rsp)
                            }
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        LoadingDialog.dismissLoading()
                        NetResultHandler.onFailure(e)
                        Analytics2.logEventWithLabel(
                            "SignUpWithEmail",
                            ErrorMessages.appError(e.message)
                        )
                    }
                })
        )
    }

    /**
     * 重置密码
     */
    private fun resetPassword() {
        // Reset sends the same four values as registration, in a ResetPwdReq.
        LoadingDialog.create(R.string.str_resetting_password).cancelable(true).show()
        val email = binding.etEmail.getText().toString().trim()
        val code = binding.etCode.getText().toString().trim()
        val password = binding.etPwd.getText().toString().trim()
        addDisposable(
            ApiClient.getInstance().create(ApiService::class.java)
                .sendFindPasswordCaptcha(ResetPwdReq(email, password, code, verifyToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<NetRsp<*>> {
                    override fun accept(rsp: NetRsp<*>) {
                        LoadingDialog.dismissLoading()
                        if (NetResultHandler.isSuccess(rsp)) {
                            ResToast.show(R.string.str_reset_password_success)
                            // From the profile, the session is cleared, every activity except
                            // MainActivity is closed, and login opens with the email prefilled and
                            // a source tag built from this class name plus "@ChangePwd". The
                            // method returns without calling finish here.
                            if (pageType == 2) {
                                LoginSession.getInstance().logout()
                                AppActivityManager.getInstance()
                                    .finishOtherActivities(MainActivity::class.java)
                                LoginActivity.startWithEmail(
                                    mActivity,
                                    RegisterActivity::class.java.getSimpleName() + "@ChangePwd",
                                    email
                                )
                                Analytics2.logEventWithLabels("ConfirmChangePassword", "fromProfilePage", "Success")
                                return
                            }
                            // From the login page, the success is logged and the screen finishes;
                            // since the page type is not 0, no result is set.
                            if (pageType == 1) {
                                Analytics2.logEventWithLabels("ConfirmChangePassword", "fromLoginPage", "Success")
                            }
                            finish()
                            return
                        }
                        // Failures in either reset mode are logged with their source label and the
                        // server error text.
                        if (pageType == 1 || pageType == 2) {
                            val strArr = Array(2) { "" }
                            strArr[0] =
                                if (pageType == 1) "fromLoginPage" else "fromProfilePage"
                            strArr[1] = ErrorMessages.serverError(rsp.code, rsp.msg)
                            Analytics2.logEventWithLabels("ConfirmChangePassword", *strArr)
                        }
                        // The same 600001-without-token condition as registration, but here it
                        // shows no message at all.
                        if (rsp.code == 600001 && verifyToken.length == 0) {
                            return
                        }
                        NetResultHandler.showError(mActivity, rsp)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        LoadingDialog.dismissLoading()
                        NetResultHandler.onFailure(e)
                        // Transport failures in reset modes are logged with the source label and
                        // the exception message.
                        if (pageType == 1 || pageType == 2) {
                            val strArr = Array(2) { "" }
                            strArr[0] =
                                if (pageType == 1) "fromLoginPage" else "fromProfilePage"
                            strArr[1] = ErrorMessages.appError(e.message)
                            Analytics2.logEventWithLabels("ConfirmChangePassword", *strArr)
                        }
                    }
                })
        )
    }

    /**
     * 拉取用户信息，完成登录
     */
    private fun fetchUserInfo(rsp: LoginRsp) {
        // The login token is passed explicitly because the session has not been saved yet.
        addDisposable(
            ApiClient.getInstance().create(ApiService::class.java)
                .getUserInfoWithToken(UserReq(), rsp.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<NetRsp<UserRsp>> {
                        override fun accept(userRsp: NetRsp<UserRsp>) {
                            LoadingDialog.dismissLoading()
                            // Only now are the login response's tokens and expiry saved together
                            // with the user data. The login screen and this one are then closed,
                            // and finish posts the agreement result back.
                            if (NetResultHandler.isSuccess(userRsp)) {
                                ResToast.show(R.string.str_tips_login_success)
                                val instance = LoginSession.getInstance()
                                instance.saveLogin(rsp.token, rsp.account_token, rsp.auth_expired, userRsp.data)
                                AppActivityManager.getInstance().finishActivity(LoginActivity::class.java)
                                finish()
                                return
                            }
                            // On a failed user request the error is shown and the screen stays
                            // open, with no session saved.
                            NetResultHandler.showError(mActivity, userRsp)
                        }
                    },
                    object : Consumer<Throwable> {
                        // A transport failure closes the screen with a toast, leaving the session
                        // unsaved.
                        override fun accept(e: Throwable) {
                            LoadingDialog.dismissLoading()
                            NetResultHandler.onFailure(e)
                            ResToast.show(R.string.login_error_try_again_later)
                            finish()
                        }
                    }
                )
        )
    }

    /**
     * 设置协议勾选状态
     */
    private fun setAgreeChecked(checked: Boolean) {
        binding.ivAgree.setSelected(checked)
        // Reads the value back from the view so the field and the view always agree.
        this.agreeChecked = binding.ivAgree.isSelected()
    }

    /**
     * 注册页协议勾选回传给启动页
     */
    private fun saveAgreeResult() {
        // Only registration sets a result; reset modes leave the activity's default result
        // untouched.
        if (pageType == 0) {
            val intent = Intent()
            intent.putExtra("result_is_agree", isAgreeChecked())
            setResult(RESULT_OK, intent)
        }
    }

    /**
     * 控制验证码错误提示显隐
     */
    private fun setCodeErrorHintVisible(visible: Boolean) {
        // The error hints use gone, so they take no layout space when hidden.
        val view = binding.tvCodeErrorHint
        if (visible) {
            ViewVisibility.visible(view)
        } else {
            ViewVisibility.gone(view)
        }
    }

    /**
     * 控制邮箱清空按钮显隐
     */
    private fun setEmailClearVisible(visible: Boolean) {
        val view = binding.ivClearEmail
        if (visible) {
            ViewVisibility.visible(view)
        } else {
            // The clear icon uses invisible rather than gone, so it keeps its space when hidden.
            ViewVisibility.invisible(view)
        }
    }

    /**
     * 控制邮箱错误提示显隐
     */
    private fun setEmailErrorHintVisible(visible: Boolean) {
        val view = binding.tvEmailErrorHint
        if (visible) {
            ViewVisibility.visible(view)
        } else {
            ViewVisibility.gone(view)
        }
    }

    /**
     * 控制密码错误提示显隐
     */
    private fun setPwdErrorHintVisible(visible: Boolean) {
        val view = binding.tvPwdErrorHint
        if (visible) {
            ViewVisibility.visible(view)
        } else {
            ViewVisibility.gone(view)
        }
    }

    /**
     * 切换协议勾选状态
     */
    private fun toggleAgree() {
        // Called from the agreement row's click; the field follows the view's new state.
        binding.ivAgree.setSelected(!binding.ivAgree.isSelected())
        this.agreeChecked = binding.ivAgree.isSelected()
    }

    /**
     * 更新注册按钮状态
     */
    private fun updateRegisterEnabled() {
        val email = binding.etEmail.getText().toString().trim()
        val code = binding.etCode.getText().toString().trim()
        val password = binding.etPwd.getText().toString().trim()
        // All three rules must hold: the same email regex as the watcher, exactly 6 code
        // characters and the same password regex. For example, a valid email and password with a
        // 5-character code keep the button disabled. The agreement is not part of this check; the
        // click handler tests it instead.
        val enabled = RegexUtils.isMatch("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", email) &&
                code.length == 6 &&
                RegexUtils.isMatch("^(?![\\d]+\$)(?![a-zA-Z]+\$)(?![@\$!%*#_~?&^]+\$)[\\da-zA-Z@\$!%*#_~?&^]{8,100}\$", password)
        binding.tvRegister.getRoot().setEnabled(enabled)
    }

    /**
     * 页面销毁时释放倒计时资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the countdown helper after the base teardown.
        countdownHelper?.release()
    }

    /**
     * 只有注册页返回协议结果
     */
    override fun finish() {
        // The result is set before super.finish so the caller receives it.
        saveAgreeResult()
        super.finish()
    }
}
