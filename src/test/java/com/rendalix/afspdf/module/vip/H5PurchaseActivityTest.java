/*
 * Opens H5PurchaseActivity for a logged-in account, with an intent that carries a url and the
 * upgrade entry tag. A VIP account gets the subscribing toast and the page finishes at once. A
 * free account keeps the page open. After the activity goes through pause, stop and destroy, the
 * session is still logged in and still not VIP, because no Play store answers the subscription
 * check.
 */
package com.rendalix.afspdf.module.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginSession;

public class H5PurchaseActivityTest extends BackendTestBase {

    /**
     * Returns the controller rather than the activity, so a test can drive the later lifecycle
     * steps itself.
     */
    private static ActivityController<H5PurchaseActivity> open() {
        return Robolectric.buildActivity(H5PurchaseActivity.class, new Intent()
                .putExtra("url", "")
                .putExtra("from", "UserCenterActivity@Upgrade")).setup();
    }

    private static String loggedInAccount() {
        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        return email;
    }

    @Test
    public void aMemberIsToldAndThePageCloses() {
        String email = loggedInAccount();
        server().setVip(email, 30);
        // The first login happened before the account was VIP. Logging in again lets the session
        // pick up the status the server now reports, which the page checks on start.
        logIn(email, PASSWORD);

        H5PurchaseActivity activity = open().get();
        // isFinishing is already true right after setup, so the page closes during its own
        // start-up for a member.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.pur_subscribing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAStoreNothingIsBought() {
        loggedInAccount();
        ActivityController<H5PurchaseActivity> controller = open();
        H5PurchaseActivity activity = controller.get();
        // the hidden page address stays empty
        assertEquals("", shadowOf(activity.getBinding().webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        // the subscription check finds no Play store here: the account stays free
        settle();
        // settle runs before and after the teardown, so the subscription check the page started
        // can run to its end and touch the session before the session is read.
        controller.pause().stop().destroy();
        settle();
        assertTrue(LoginSession.getInstance().isLoggedIn());
        assertFalse(LoginSession.getInstance().isVip());
    }
}
