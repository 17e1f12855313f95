/*
 * Checks the app's start under AppTestRunner. The package's launch intent must name
 * SplashActivity, which then starts either the user guide or the main screen, depending on
 * AppConfig's guide flag. The guide test polls the Room database until the welcome PDF has a
 * recent-file record whose size matches the copied file, then taps start and expects the main
 * screen with the flag cleared. The tab test clicks the bottom navigation and checks, by simple
 * class-name tags, that each fragment is shown or hidden and created only once.
 */
package com.rendalix.afspdf.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rendalix.afspdf.AppTestRunner;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.cloud.CloudFragment;
import com.rendalix.afspdf.module.user.guide.UserGuideActivity;
import com.rendalix.afspdf.room.PDFDocumentDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;
import unnamed.AppFilePaths;
import unnamed.DocumentFragment;
import unnamed.HomeFragment;
import unnamed.RecentFile;

/** The start: launcher, first-run guide, main screen and its tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {

    /**
     * Builds the splash from the launcher intent and idles the main looper, so the work the splash
     * queued has run before nextScreen reads what was started.
     */
    private static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static String nextScreen(Activity from) {
        // Reads and removes the next recorded start; if nothing was started, getComponent is
        // called on null and the test fails with a NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherShowsTheGuideOnTheFirstRunAndTheMainScreenAfter() {
        // Before the guide flag is turned off, the first launch goes to the guide; after
        // setShowGuide(false), the same launch goes to the main screen.
        assertEquals(UserGuideActivity.class.getName(), nextScreen(launch()));
        AppConfig.setShowGuide(false);
        assertEquals(MainActivity.class.getName(), nextScreen(launch()));
    }

    @Test
    public void guideStartCopiesTheWelcomePdfRecordsItAndOpensTheMainScreen() throws Exception {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        String path = AppFilePaths.getWelcomePath();
        RecentFile recent = null;
        // Polls up to 200 times with a 20 ms sleep, about four seconds in all, because the record
        // shows up later than setup.
        for (int i = 0; i < 200 && recent == null; i++) {
            Thread.sleep(20);
            recent = PDFDocumentDatabase.getInstance(guide).recentFileDao().get(path);
        }
        assertNotNull("the welcome PDF is recorded", recent);
        assertTrue(new File(path).length() > 0);
        // The record stores the byte length as a decimal string, so the file length is converted
        // before comparing.
        assertEquals(String.valueOf(new File(path).length()), recent.getFileSize());

        guide.findViewById(R.id.guide_start_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextScreen(guide));
        assertTrue(!AppConfig.isShowGuide());
    }

    @Test
    public void bottomNavigationSwitchesTheTabsKeepingOneOfEach() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment home = fragments.findFragmentByTag(HomeFragment.class.getSimpleName());
        assertTrue(home.isVisible());

        // document is visited before cloud and again before home, so all three tabs exist; the
        // count of 3 at the end shows that switching back reused them.
        main.findViewById(R.id.document).performClick();
        main.findViewById(R.id.cloud).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment cloud = fragments.findFragmentByTag(CloudFragment.class.getSimpleName());
        assertTrue(cloud.isVisible());
        assertTrue(home.isHidden());

        main.findViewById(R.id.document).performClick();
        main.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame proves that returning to home showed the same fragment instance instead of
        // creating a new one.
        assertSame(home, fragments.findFragmentByTag(HomeFragment.class.getSimpleName()));
        assertTrue(home.isVisible());
        assertTrue(fragments.findFragmentByTag(DocumentFragment.class.getSimpleName()).isHidden());
        assertEquals(3, fragments.getFragments().size());
    }
}
