/*
 * Starts WebViewActivity with a url extra that points at the test server, and checks that the web
 * view loaded exactly that url. It then taps the title bar's second child, the back control, and
 * expects the activity to finish because the page has no history.
 */
package com.rendalix.afspdf.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rendalix.afspdf.BackendTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewActivityTest extends BackendTestBase {

    @Test
    public void loadsThePageItWasStartedWith() {
        String url = SERVER_URL + "google-login?uuid=1";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf(activity.getBinding().webView).getLastLoadedUrl());

        // the title bar's back leaves the page when it has no history
        activity.getBinding().titleBar.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }
}
