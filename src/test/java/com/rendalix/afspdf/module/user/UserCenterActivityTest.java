/*
 * Exercises UserCenterActivity against the test backend: showing account and membership data,
 * logging out through a confirmation dialog, leading to login and other screens, refusing a
 * refresh with an expired token, and the upgrade button. Most tests first create and log in a
 * fresh account through loggedInAccount, so LoginSession already holds that login when open()
 * builds the activity. The screen loads user info on resume, which is why some checks poll with
 * waitFor instead of asserting at once. opens() taps a laid-out view and returns the class name of
 * the intent it started, consuming that intent.
 */
package com.rendalix.afspdf.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.ActivityUserCenterBinding;
import com.rendalix.afspdf.module.sign.ui.LoginActivity;
import com.rendalix.afspdf.module.vip.H5PurchaseActivity;
import com.rendalix.afspdf.module.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginSession;

public class UserCenterActivityTest extends BackendTestBase {

    /**
     * setup() takes the activity through create, start and resume, so the user-info load started
     * on resume is already under way when a test reads the binding.
     */
    private static UserCenterActivity open() {
        return Robolectric.buildActivity(UserCenterActivity.class).setup().get();
    }

    /**
     * A new address on each call keeps tests apart on the shared server. The account must exist on
     * the server before logIn can succeed.
     */
    private static String loggedInAccount() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        return email;
    }

    @Test
    public void showsTheAccountAndItsMembershipFromUserInfo() {
        String email = loggedInAccount();
        // The VIP status is set before open(), because the info loaded on resume is what switches
        // the screen to the member view.
        server().setVip(email, 30);
        UserCenterActivity activity = open();
        ActivityUserCenterBinding b = activity.getBinding();

        // the info loaded on resume says VIP (category 2): the member view shows
        waitFor("the VIP view", () -> b.tvVipAfsPdfEditor.getVisibility() == View.VISIBLE);
        assertTrue(LoginSession.getInstance().isVip());
        // The shown name is the text before '@' in the address, not the full address.
        assertEquals(email.substring(0, email.indexOf('@')), b.tvUserInfoName.getText().toString());
        // A member has no upgrade button. INVISIBLE, not GONE, is expected, so the button keeps
        // its space in the layout.
        assertEquals(View.INVISIBLE, b.upgradeBtn.getVisibility());
        assertTrue(b.expirationDate.getText().toString().startsWith(activity.getString(R.string.ui_person_vip_date)));
        assertEquals("0 / 500", b.aiTokenInfo.getText().toString());

        // Lets the first load finish before the refresh, so the toast waited for next comes from
        // the tap.
        settle();
        b.userInfoRefresh.performClick();
        waitFor("the refresh", () -> activity.getString(R.string.str_ui_user_info_upd_succ)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsOutAfterConfirming() {
        loggedInAccount();
        UserCenterActivity activity = open();
        ActivityUserCenterBinding b = activity.getBinding();
        assertEquals(View.VISIBLE, b.tvGeneralAfsPdfEditor.getVisibility());

        b.btnUserCenterLogout.performClick();
        // The logout tap only shows an AlertDialog. The session ends after its positive button is
        // clicked, and settle lets that work finish before the session and layouts are checked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertFalse(LoginSession.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, b.userUnloginLayout.getVisibility());
        assertEquals(View.GONE, b.userLoginLayout.getVisibility());
    }

    /** The screen of the intent the tap on the view started. */
    private static String opens(UserCenterActivity activity, View view) {
        touch(laidOut(view));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void leadsToLoginUserInfoAboutGuideAndFeedback() {
        // Opened before any login, so the screen is in its logged-out state.
        UserCenterActivity activity = open();
        ActivityUserCenterBinding b = activity.getBinding();
        // logged out, no account's texts show
        for (View account : new View[]{b.cloudSpaceInfo, b.expirationDate, b.aiTokenInfo, b.tvUserInfoName,
                b.tvGeneralAfsPdfEditor, b.tvVipAfsPdfEditor}) {
            assertFalse(account.isShown());
        }
        touch(laidOut(b.userUnloginLayout));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The from extra names the entry point that sent the user to LoginActivity, here the
        // not-logged-in layout.
        assertEquals("UserCenterActivity@NotLoginLayout", login.getStringExtra("from"));

        // Logging in does not change the open activity, so a new one is built to get the logged-in
        // layout whose rows are tapped next.
        loggedInAccount();
        activity = open();
        b = activity.getBinding();
        assertEquals(UserInfoActivity.class.getName(), opens(activity, b.userInfoUserLayout));
        assertEquals(AboutActivity.class.getName(), opens(activity, b.layoutAbout));
        assertEquals(WebViewActivity.class.getName(), opens(activity, b.layoutUserGuide));
        assertEquals(WebViewActivity.class.getName(), opens(activity, b.layoutFeedback));
    }

    @Test
    public void anExpiredTokenGetsNoFreshInfo() {
        loggedInAccount();
        UserCenterActivity activity = open();
        settle();
        // Moves the server clock 8 * 24 * 3600 = 691200 seconds ahead, so the token issued at
        // login has expired when the refresh is sent.
        server().advanceClock(8 * 24 * 3600);

        activity.getBinding().userInfoRefresh.performClick();
        waitFor("the refusal", () -> activity.getString(R.string.str_request_network_error)
                .equals(ShadowToast.getTextOfLatestToast()));
        // The refused refresh leaves the screen as it was: the general, non-member view still
        // shows.
        assertEquals(View.VISIBLE, activity.getBinding().tvGeneralAfsPdfEditor.getVisibility());
    }

    @Test
    public void upgradeOpensThePurchasePage() {
        loggedInAccount();
        UserCenterActivity activity = open();
        ActivityUserCenterBinding b = activity.getBinding();
        // A fresh account is not VIP, so the button shows here, unlike the member case where it is
        // INVISIBLE.
        assertEquals(View.VISIBLE, b.upgradeBtn.getVisibility());

        b.upgradeBtn.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5PurchaseActivity.class.getName(), page.getComponent().getClassName());
        // The from extra tags the purchase page with the button that opened it.
        assertEquals("UserCenterActivity@Upgrade", page.getStringExtra("from"));
        // the purchase page's address is a hidden key that nothing here can read
        assertEquals("", page.getStringExtra("url"));
    }
}
