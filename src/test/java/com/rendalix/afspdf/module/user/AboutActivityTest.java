/*
 * Drives the About screen and the launch-time update check through Robolectric activities, against
 * the backend that BackendTestBase provides. The first test reads the version label and checks two
 * things: the rate and check-update rows each start a Play store view intent for the app's own
 * package, and the agreement link opens WebViewActivity. The second test makes the server report a
 * newer version and lets MainActivity's launch tasks find it. It then taps the dialog's right
 * button and expects About to mark the update row with its red dot. The finally block clears the
 * server's version so later tests find no update.
 */
package com.rendalix.afspdf.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.ActivityAboutBinding;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppLaunchTasks;

public class AboutActivityTest extends BackendTestBase {

    @Test
    public void showsTheVersionAndOpensTheStoreAndTheAgreement() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActivityAboutBinding b = activity.getBinding();
        assertEquals("1.0.0", b.versionTextView.getText().toString());

        // Both rows are expected to lead to the same listing, so one loop checks each.
        // getNextStartedActivity consumes the intent, so each pass sees only the intent its own
        // tap started.
        for (View row : new View[]{b.layoutRateUs, b.layoutCheckUpdate}) {
            touch(laidOut(row));
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                    store.getData().toString());
        }

        b.tvUserAgreement.performClick();
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startOffersANewerVersionWhoseButtonOpensTheStoreListing() {
        server().setLatestVersion("9.0.0", "Version 9", "Faster pages");
        // AppLaunchTasks keeps a static started flag, so its launch work runs once per process.
        // Resetting the flag lets this MainActivity run the update check even when an earlier test
        // already launched the app in the same process.
        ReflectionHelpers.setStaticField(AppLaunchTasks.class, "started", false); // once a process
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The dialog appears only after the check has come back from the server, so the test
            // polls for it instead of looking it up at once.
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Version 9", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("Faster pages", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

            dialog.findViewById(R.id.tv_right).performClick();
            // The right button must both dismiss the dialog and start the store intent read next.
            assertFalse(dialog.isShowing());
            assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                    shadowOf(main).getNextStartedActivity().getDataString());
            // About marks the row of the update found
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            assertEquals(View.VISIBLE, about.getBinding().imgUpdateRedDot.getVisibility());
        } finally {
            server().setLatestVersion(null, null, null);
        }
    }
}
