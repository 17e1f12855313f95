/*
 * Opens PurchaseActivity with no login and no store. The price query fails and shows
 * ErrorMessages.DEFAULT_ERROR as a toast, after which a tap on the yearly plan leaves its tick
 * unchanged. Tapping buy then starts LoginActivity tagged "PurchaseActivity@Buy", and the session
 * stays free.
 */
package com.rendalix.afspdf.module.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.databinding.ActivityPurchaseBinding;
import com.rendalix.afspdf.module.sign.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.ErrorMessages;
import unnamed.LoginSession;

public class PurchaseActivityTest extends BackendTestBase {

    @Test
    public void withoutAStoreNoPlanIsPricedAndBuyingAsksForALogin() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class,
                new Intent().putExtra("from", "UserCenterActivity@Upgrade")).setup().get();
        ActivityPurchaseBinding b = activity.getBinding();

        // Play Billing finds no store under the host: no price comes, the plans can't be picked
        waitFor("the price error", () -> ErrorMessages.DEFAULT_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        // The tick's visibility is recorded, not compared with a fixed value, so the check claims
        // only that the tap did not change it.
        int tick = b.ivTickYear.getVisibility();
        b.llContainerPriceInfoYear.performClick();
        assertEquals(tick, b.ivTickYear.getVisibility());

        // With nobody logged in, buy leads to login instead of starting a purchase.
        b.tvBuy.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("PurchaseActivity@Buy", login.getStringExtra("from"));
        assertFalse(LoginSession.getInstance().isVip());
    }
}
