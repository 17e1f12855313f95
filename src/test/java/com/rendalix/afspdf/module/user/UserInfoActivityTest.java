/*
 * Logs in a fresh account and opens UserInfoActivity, then checks that the screen shows the full
 * address as the account and the part before '@' as the user name. It then taps the
 * reset-password, account-centre and delete-account rows in turn, each time reading the next
 * started intent. Reset password goes to RegisterActivity with page_type 2, and the other two rows
 * open WebViewActivity.
 */
package com.rendalix.afspdf.module.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.databinding.ActivityUserInfoBinding;
import com.rendalix.afspdf.module.sign.ui.RegisterActivity;
import com.rendalix.afspdf.module.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserInfoActivityTest extends BackendTestBase {

    @Test
    public void showsTheAccountAndLeadsToItsPages() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ActivityUserInfoBinding b = activity.getBinding();
        assertEquals(email, b.tvUserInfoAccount.getText().toString());
        assertEquals(email.substring(0, email.indexOf('@')), b.tvUserInfoUserName.getText().toString());

        touch(laidOut(b.layoutUserInfoResetPassword));
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), change.getComponent().getClassName());
        // The -1 default makes a missing extra fail this check instead of being read as 0.
        assertEquals(2, change.getIntExtra("page_type", -1));

        // the account centre's address is a hidden key ("ac") that nothing here can read
        b.llAccountCenter.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("", page.getStringExtra("url"));

        touch(b.layoutDeleteAccount);
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
