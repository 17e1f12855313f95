/*
 * Launcher screen that, once its view is attached, starts either the first-run guide or the main
 * screen and then closes itself.
 */
package com.rendalix.afspdf.module.main;

import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.databinding.ActivitySplashBinding;
import com.rendalix.afspdf.module.user.guide.UserGuideActivity;

import unnamed.AppConfig;

/** The launcher: shows the logo, then the first-run guide once, else the main screen. */
public class SplashActivity extends AppActivity<ActivitySplashBinding> {

    @Override
    protected void initData() {
        // Posting to the root view defers the choice to a later turn of the main thread, after the
        // view has been attached.
        binding.getRoot().post(() -> {
            if (AppConfig.isShowGuide()) {
                UserGuideActivity.launch(this);
            } else {
                MainActivity.start(this);
            }
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        });
    }
}
