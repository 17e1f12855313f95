/*
 * Checks that the cloud entry on CloudFragment sends a logged-out user to LoginActivity and a
 * logged-in user to CloudActivity. It does this by hosting the fragment in a bare FragmentActivity
 * and reading the intents Robolectric records.
 */
package com.rendalix.afspdf.module.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.sign.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CloudFragmentTest extends BackendTestBase {

    private static FragmentActivity host(CloudFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so requireView returns its view right after
        // host.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void myCloudAsksForALoginFirst() {
        CloudFragment fragment = CloudFragment.newInstance();
        FragmentActivity activity = host(fragment);
        fragment.requireView().findViewById(R.id.rl_afs_cloud).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The "from" extra names where the login was asked for.
        assertEquals("CloudFragment@AfsCloud", login.getStringExtra("from"));

        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        fragment.requireView().findViewById(R.id.rl_afs_cloud).performClick();
        // Logged in, the entry starts the cloud for a result, and the login intent was already
        // taken from the queue above.
        Intent cloud = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CloudActivity.class.getName(), cloud.getComponent().getClassName());
    }
}
