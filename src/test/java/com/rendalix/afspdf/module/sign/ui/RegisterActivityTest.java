/*
 * Drives the screen that serves three flows: sign-up (`page_type` 0), reset of a forgotten
 * password (1) and password change while logged in (2). Each flow runs against the test backend.
 * `requestCode` taps "get code" and reads the code from the server's record, so the e-mail step is
 * exercised without a mailbox. `passwordWorks` then checks the outcome by logging in through the
 * API. The last test goes through the form's checks, the server's refusals and being offline.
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
import com.rendalix.afspdf.databinding.ActivityRegisterBinding;
import com.rendalix.afspdf.module.sign.data.EmailCodeReq;
import com.rendalix.afspdf.module.sign.data.LoginByPwdReq;
import com.rendalix.afspdf.module.user.UserCenterActivity;
import com.rendalix.afspdf.module.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginSession;

public class RegisterActivityTest extends BackendTestBase {

    /**
     * Differs from `PASSWORD`, so a working new password and a failing old one show the change
     * took effect.
     */
    private static final String NEW_PASSWORD = "xyz98765";

    private static RegisterActivity open(int pageType) {
        return Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("page_type", pageType)).setup().get();
    }

    /** Asks for the e-mail code from the screen and reads it from the server's record. */
    private static String requestCode(ActivityRegisterBinding b, String email, int scene) {
        assertTrue(b.tvGetCode.isEnabled());
        b.tvGetCode.performClick();
        // Waits both for the server to hold a code for this address and scene and for the button
        // to turn off after sending.
        waitFor("the code", () -> server().emailCode(email, scene) != null && !b.tvGetCode.isEnabled());
        return server().emailCode(email, scene);
    }

    private static boolean passwordWorks(String email, String password) {
        // A direct login through the API. Code 200 means the server accepts the pair.
        return api().loginByPassword(new LoginByPwdReq(email, password)).blockingFirst().code == 200;
    }

    @Test
    public void signsUpAndIsLoggedIn() {
        String email = newEmail();
        RegisterActivity activity = open(0);
        ActivityRegisterBinding b = activity.getBinding();

        b.etEmail.setText(email);
        // A sign-up code is asked for in the REGISTER scene. Reset and change ask for it in
        // MODIFY.
        String code = requestCode(b, email, EmailCodeReq.Scene.REGISTER);
        b.etCode.setText(code);
        b.etPwd.setText(PASSWORD);
        b.llAgree.performClick();
        assertTrue(b.tvRegister.getRoot().isEnabled());
        b.tvRegister.getRoot().performClick();

        waitFor("the session", () -> LoginSession.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
        assertEquals(email, LoginSession.getInstance().getUserInfo().email);
        assertTrue(passwordWorks(email, PASSWORD));
    }

    @Test
    public void resetsAForgottenPassword() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        RegisterActivity activity = open(1);
        ActivityRegisterBinding b = activity.getBinding();
        // The reset page has no agreement row, so the form is sent without ticking anything.
        assertEquals(View.GONE, b.llAgree.getVisibility());

        b.etEmail.setText(email);
        b.etCode.setText(requestCode(b, email, EmailCodeReq.Scene.MODIFY));
        b.etPwd.setText(NEW_PASSWORD);
        b.tvRegister.getRoot().performClick();

        waitFor("the page to close", activity::isFinishing);
        assertTrue(passwordWorks(email, NEW_PASSWORD));
        // The old password must fail now, which proves the reset replaced it and did not add a
        // second one.
        assertFalse(passwordWorks(email, PASSWORD));
    }

    @Test
    public void changesThePasswordAndLogsInAgain() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        RegisterActivity activity = open(2);
        ActivityRegisterBinding b = activity.getBinding();
        // When logged in, the change page fills in the account's address and locks the field.
        assertEquals(email, b.etEmail.getText().toString());
        assertFalse(b.etEmail.isEnabled());

        b.etCode.setText(requestCode(b, email, EmailCodeReq.Scene.MODIFY));
        b.etPwd.setText(NEW_PASSWORD);
        b.tvRegister.getRoot().performClick();

        // A password change ends the session. The screen then opens login with the address in
        // `login_email`.
        waitFor("the logout", () -> !LoginSession.getInstance().isLoggedIn());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(email, login.getStringExtra("login_email"));
        assertTrue(passwordWorks(email, NEW_PASSWORD));
    }

    @Test
    public void changingThePasswordClosesTheAccountPages() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        // The user centre and user info screens are opened first, so the test can see them close.
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RegisterActivity activity = open(2);
        ActivityRegisterBinding b = activity.getBinding();

        b.etCode.setText(requestCode(b, email, EmailCodeReq.Scene.MODIFY));
        b.etPwd.setText(NEW_PASSWORD);
        // Uses `touch` on the laid-out button rather than `performClick`.
        touch(laidOut(b.tvRegister.getRoot()));

        waitFor("the logout", () -> !LoginSession.getInstance().isLoggedIn());
        assertTrue(center.isFinishing() && info.isFinishing() && activity.isFinishing());
    }

    @Test
    public void refusesWhatTheFormAndTheServerCheck() {
        String email = newEmail();
        RegisterActivity activity = open(0);
        ActivityRegisterBinding b = activity.getBinding();

        // malformed e-mail: no code can be asked for; missing code: the button stays off
        b.etEmail.setText("someone@");
        // A malformed address keeps "get code" off and shows the address hint.
        assertFalse(b.tvGetCode.isEnabled());
        assertEquals(View.VISIBLE, b.tvEmailErrorHint.getVisibility());
        b.etEmail.setText(email);
        b.etPwd.setText(PASSWORD);
        b.etCode.setText("");
        assertEquals(View.VISIBLE, b.tvCodeErrorHint.getVisibility());
        assertFalse(b.tvRegister.getRoot().isEnabled());

        // agreement not ticked
        b.etCode.setText("123456");
        b.tvRegister.getRoot().performClick();
        assertEquals(activity.getString(R.string.str_register_agree_hint), ShadowToast.getTextOfLatestToast());

        // no code asked for yet: the server refuses the missing token (600001), shown as taken
        b.llAgree.performClick();
        b.tvRegister.getRoot().performClick();
        waitFor("the refusal", () -> activity.getString(R.string.str_account_already_exists)
                .equals(ShadowToast.getTextOfLatestToast()));

        // wrong code
        String code = requestCode(b, email, EmailCodeReq.Scene.REGISTER);
        // Sends "000000", or "111111" when the real code is "000000", so the sent code always
        // differs from the one issued.
        b.etCode.setText(code.equals("000000") ? "111111" : "000000");
        b.tvRegister.getRoot().performClick();
        waitFor("the refusal", () -> "verification code is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginSession.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());

        // no network
        goOffline();
        // Puts the right code back, so being offline is the only reason for the refusal.
        b.etCode.setText(code);
        b.tvRegister.getRoot().performClick();
        assertEquals(activity.getString(R.string.str_request_network_error), ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(LoginSession.getInstance().isLoggedIn());
    }
}
