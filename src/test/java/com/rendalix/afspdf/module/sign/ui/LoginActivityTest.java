/*
 * Drives the login screen against the test backend. Accounts are made with `createAccount` under
 * fresh addresses, and the form is filled through the screen's view binding. Success is judged by
 * `LoginSession` and by the screen finishing. One test covers the form's checks and the server's
 * refusals, including being offline. Others check the Google sign-in page that is opened and the
 * hand-off to the sign-up and forgot-password screens.
 */
package com.rendalix.afspdf.module.sign.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.databinding.ActivityLoginBinding;
import com.rendalix.afspdf.module.sign.data.UserReq;
import com.rendalix.afspdf.module.sign.data.UserRsp;
import com.rendalix.afspdf.module.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginSession;

public class LoginActivityTest extends BackendTestBase {

    /**
     * Kept so that a test can tear the activity down itself.
     */
    private ActivityController<LoginActivity> controller;

    private LoginActivity open() {
        // Started as if it came from the user centre's not-logged-in layout, through the "from"
        // extra.
        controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("from", "UserCenterActivity@NotLoginLayout")).setup();
        return controller.get();
    }

    /**
     * Sets both fields. The asserts after each call rely on the screen checking the fields as
     * their text changes.
     */
    private static void fill(ActivityLoginBinding b, String email, String password) {
        b.etEmail.setText(email);
        b.etPwd.setText(password);
    }

    @Test
    public void logsInWithEmailAndPassword() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        LoginActivity activity = open();
        ActivityLoginBinding b = activity.getBinding();

        fill(b, email, PASSWORD);
        // Ticks the agreement, without which the login button's tap only shows a toast.
        b.llAgree.performClick();
        assertTrue(b.tvLogin.getRoot().isEnabled());
        b.tvLogin.getRoot().performClick();

        // Login goes to the server asynchronously, so the test waits for the session before
        // checking the screen.
        waitFor("the session", () -> LoginSession.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
        assertEquals(email, LoginSession.getInstance().getUserInfo().email);
        // the stored token is the one the server gave out: it opens user info by itself
        NetRsp<UserRsp> info = api().getUserInfo(new UserReq()).blockingFirst();
        assertEquals(200, info.code);
        assertEquals(email, info.data.email);
    }

    @Test
    public void googleSignInOpensTheServersPageAndWaitsForIt() {
        LoginActivity activity = open();
        activity.getBinding().llAgree.performClick();
        activity.getBinding().ivGoogleLogin.performClick();

        // Peeks first and takes the intent only once it is there, so the wait does not use it up.
        waitFor("the sign-in page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The sign-in page is the server's Google login address with a `uuid` query.
        assertTrue(page.getStringExtra("url").startsWith(SERVER_URL + "google-login?uuid="));
        // the token poll goes on while no one completes the sign-in
        settle();
        assertFalse(LoginSession.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
        // Torn down so that the screen does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void opensSignUpAndForgotPassword() {
        LoginActivity activity = open();
        activity.getBinding().llAgree.performClick();
        activity.getBinding().tvRegister.performClick();
        Intent signUp = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), signUp.getComponent().getClassName());
        // `page_type` 0 opens the screen for sign-up. The agreement already ticked here goes along
        // as `is_agree`.
        assertEquals(0, signUp.getIntExtra("page_type", -1));
        assertTrue(signUp.getBooleanExtra("is_agree", false));

        // the agreement comes back as the sign-up page leaves it
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, signUp).setup().get();
        assertTrue(register.getBinding().ivAgree.isSelected());
        // Unticks the agreement on the sign-up screen before it closes, so the result carries it
        // back unticked.
        register.getBinding().llAgree.performClick();
        register.finish();
        // Hands the sign-up screen's result to the login screen as the answer to the request it
        // started.
        shadowOf(activity).receiveResult(signUp, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertFalse(activity.getBinding().ivAgree.isSelected());

        activity.getBinding().tvForgetPwd.performClick();
        Intent forgot = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), forgot.getComponent().getClassName());
        // The same screen opens with `page_type` 1 for a forgotten password.
        assertEquals(1, forgot.getIntExtra("page_type", -1));
    }

    @Test
    public void refusesWhatTheFormChecks() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        LoginActivity activity = open();
        ActivityLoginBinding b = activity.getBinding();

        // empty and malformed e-mail, empty password: hints show and the button stays off
        fill(b, "", "");
        assertFalse(b.tvLogin.getRoot().isEnabled());
        fill(b, "not-an-email", PASSWORD);
        assertEquals(View.VISIBLE, b.tvEmailErrorHint.getVisibility());
        assertFalse(b.tvLogin.getRoot().isEnabled());
        fill(b, email, "");
        // A valid address hides its hint with `INVISIBLE`, not `GONE`, so the layout keeps its
        // space.
        assertEquals(View.INVISIBLE, b.tvEmailErrorHint.getVisibility());
        assertEquals(View.VISIBLE, b.tvPwdErrorHint.getVisibility());
        assertFalse(b.tvLogin.getRoot().isEnabled());

        // agreement not ticked: a toast, no request
        fill(b, email, PASSWORD);
        b.tvLogin.getRoot().performClick();
        // The toast is checked right after the click, with no waiting, so the refusal comes before
        // anything is sent.
        assertEquals(activity.getString(R.string.text_agree_button), ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(LoginSession.getInstance().isLoggedIn());

        // wrong password: the server's refusal is shown and nothing is stored
        b.llAgree.performClick();
        // A password that differs from `PASSWORD`, so the server refuses this account.
        fill(b, email, "abc99999");
        b.tvLogin.getRoot().performClick();
        waitFor("the refusal", () -> "incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginSession.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());

        // no network: told so, nothing sent
        goOffline();
        fill(b, email, PASSWORD);
        b.tvLogin.getRoot().performClick();
        // This check is also immediate, so the screen finds there is no network before any
        // request.
        assertEquals(activity.getString(R.string.str_request_network_error), ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(LoginSession.getInstance().isLoggedIn());
    }
}
