/*
 * Account screen that shows the logged-in user's email and display name from LoginSession and
 * routes taps to reset password, the account center and account deletion.
 */
package com.rendalix.afspdf.module.user;

import android.view.View;

import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.databinding.ActivityUserInfoBinding;
import com.rendalix.afspdf.module.sign.data.UserRsp;
import com.rendalix.afspdf.module.sign.ui.RegisterActivity;
import com.rendalix.afspdf.module.web.WebViewActivity;

import unnamed.Analytics;
import unnamed.LoginSession;
import unnamed.ErrorMessages;
import unnamed.ResToast;
import unnamed.UserInfoFormat;
import unnamed.WebUrls;

public class UserInfoActivity extends AppActivity<ActivityUserInfoBinding> {

    private void onDeleteAccountClick(View view) {
        // The deletion tap is recorded with Analytics before the page opens.
        Analytics.trackDeleteAccount(context);
        WebViewActivity.start(context, WebUrls.get("c2"));
    }

    private void onResetPasswordClick(View view) {
        RegisterActivity.start(context, 2);
    }

    private void onAccountCenterClick(View view) {
        WebViewActivity.start(context, WebUrls.get("ac"));
    }

    protected void setClickListeners() {
        binding.layoutUserInfoResetPassword.setOnClickListener(this::onResetPasswordClick);
        binding.llAccountCenter.setOnClickListener(this::onAccountCenterClick);
        binding.layoutDeleteAccount.setOnClickListener(this::onDeleteAccountClick);
    }

    @Override
    protected void setupViews() {
        // Listeners are set before the user check, so the buttons still work when user info is
        // missing and the early return skips filling the text fields.
        setClickListeners();

        UserRsp userRsp = LoginSession.getInstance().getUserInfo();
        if (userRsp == null) {
            ResToast.show(ErrorMessages.USER_INFO_MISSING);
            return;
        }
        binding.tvUserInfoAccount.setText(userRsp.email);
        // The display name is derived from the email by UserInfoFormat, not taken from a separate
        // field.
        binding.tvUserInfoUserName.setText(UserInfoFormat.displayName(userRsp.email));
    }

}
