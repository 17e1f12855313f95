package com.rendalix.afspdf.module.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.databinding.ActivityAboutBinding;
import com.rendalix.afspdf.module.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends BackendTestBase {

    @Test
    public void showsTheVersionAndOpensTheStoreAndTheAgreement() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActivityAboutBinding b = activity.getBinding();
        assertEquals("1.0.0", b.versionTextView.getText().toString());

        b.layoutRateUs.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                store.getData().toString());

        b.tvUserAgreement.performClick();
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
