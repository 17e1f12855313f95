/*
 * About screen that shows the app version and an update red dot, and routes taps to web pages, the
 * store listing and a hidden debug trigger. setupViews fills the views and then installs the
 * listeners, and tapCount and lastTapTime persist across logo taps to count a run of quick taps.
 */
package com.rendalix.afspdf.module.user;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.databinding.ActivityAboutBinding;
import com.rendalix.afspdf.module.web.WebViewActivity;
import com.blankj.utilcode.util.AppUtils;

import unnamed.DebugMode;
import unnamed.GuideState;
import unnamed.WebUrls;

public class AboutActivity extends AppActivity<ActivityAboutBinding> {


    /**
     * Length of the current run of logo taps; a slow tap resets it to 1, and it drops to 0 once
     * debug mode fires.
     */
    private int tapCount = 0;
    /**
     * Time of the previous logo tap in ms; because it starts at 0, the first tap always begins a
     * new run.
     */
    private long lastTapTime = 0;

    /**
     * Opens the Play listing for this package in a new document task that leaves no history; if no
     * activity handles it, the same URL is tried again without the flags, and a failure there
     * reaches the caller.
     */
    public static void openStoreListing(Context context) {
        final String appPackageName = AppUtils.getAppPackageName();

        final Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // retry the same listing URL with a plain view intent
            final Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            final Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
            context.startActivity(webIntent);
        }
    }


    protected void setClickListeners() {
        binding.tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(AboutActivity.this, WebUrls.get("c1"));
            }
        });
        binding.tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(context, WebUrls.get("p"));
            }
        });
        binding.layoutRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing(AboutActivity.this);
            }
        });
        // Check update opens the same store listing as Rate us.
        binding.layoutCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing(AboutActivity.this);
            }
        });

        // ten logo taps, each within 3 s of the previous one, activate the debug mode
        binding.imgAboutLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Taps 1 s apart give counts 1, 2, ..., 10, and on the tenth debug mode activates
                // and the count returns to 0; a gap over 3000 ms restarts the count at 1.
                if (now - lastTapTime <= 3000L) {
                    tapCount++;
                    if (tapCount >= 10) {
                        DebugMode.activate();
                        tapCount = 0;
                    }
                } else {
                    tapCount = 1;
                }
                lastTapTime = now;
            }
        });

    }

    @Override
    protected void setupViews() {
        binding.versionTextView.setText(AppUtils.getAppVersionName());
        binding.footer.setVisibility(View.GONE);

        // A non-empty update version shows the dot; INVISIBLE keeps its space in the layout,
        // unlike the footer's GONE.
        if (GuideState.getUpdateVersion().equals("")) {
            binding.imgUpdateRedDot.setVisibility(View.INVISIBLE);
        } else {
            binding.imgUpdateRedDot.setVisibility(View.VISIBLE);
        }

        setClickListeners();
    }



}
