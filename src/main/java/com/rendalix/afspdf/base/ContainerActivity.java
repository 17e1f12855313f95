/*
 * Hosts a single fragment whose class name, toolbar flag and arguments arrive in the launching
 * Intent's "fragment", "toolbar" and "bundle" extras. onCreate sets a transparent light status bar
 * and a toolbar as action bar. It then either reuses the fragment saved under
 * "content_fragment_tag" or creates one by reflection, and places it in fragment_content with the
 * tag "container". Back key and home button go first to a BaseBindingFragment's handleBackPressed.
 * Activity results are pushed to every fragment and its children, and onSaveInstanceState stores
 * the fragment so a recreated activity skips reflection.
 */
package com.rendalix.afspdf.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rendalix.afspdf.widget.MyToolbar;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.autosize.R;

import unnamed.ActivitySetup;
import unnamed.BaseBindingFragment;
import unnamed.Logger;

/**
 *  包含Fragment的Activity场景介入
 */
public class ContainerActivity extends AppCompatActivity {

    /**
     * Runtime class name of the concrete activity, used only as the log tag.
     */
    private final String className = this.getClass().getName();
    /**
     * Defaults to true and is overwritten from the "toolbar" extra in both branches of onCreate.
     */
    private boolean toolbarVisible = true;
    /**
     * Weak so this activity does not hold the fragment itself; the FragmentManager keeps it alive
     * while it is attached, and onSaveInstanceState reads it from here.
     */
    protected WeakReference<Fragment> fragmentRef;
    protected MyToolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected boolean isFullscreen = false;

    /**
     * The named class needs a public no-argument constructor because newInstance is used. A null
     * intent, a missing or empty name, and each of the three caught reflective errors all end in a
     * RuntimeException subclass. A class that is not a Fragment fails the cast with
     * ClassCastException, which the catches here do not cover.
     */
    protected Fragment createFragment(@Nullable Intent intent) {
        if (intent == null) {
            throw new RuntimeException("you must provide a page info to display");
        }
        try {
            String fragmentName = intent.getStringExtra("fragment");
            // Read before the name is validated, so the toolbar flag is set even when creation
            // then throws.
            toolbarVisible = intent.getBooleanExtra("toolbar", true);
            if (null == fragmentName || "".equals(fragmentName)) {
                throw new IllegalArgumentException(
                        "can not find page fragmentName");
            }
            Class<?> fragmentClass = Class.forName(fragmentName);
            Fragment fragment = (Fragment) fragmentClass.newInstance();
            Bundle args = intent.getBundleExtra("bundle");
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only after one of the three catches has printed its trace.
        throw new RuntimeException("fragment initialization failed!");
    }

    private void onToolbarClick(View v) {
        onToolbarNavigate();
    }



    public boolean shouldShowHomeAsUp() {
        return true;
    }

    /**
     * Empty hook run when the toolbar view is clicked; subclasses override it to react.
     */
    public void onToolbarNavigate() {
    }

    public boolean isToolbarVisible() {
        return toolbarVisible;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.rendalix.afspdf.R.anim.slide_in_left, com.rendalix.afspdf.R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // getFragments() is re-read on each pass; a null entry is only logged, e.g. requestCode
        // 255 is written as "0xff".
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment == null) {
                Logger.error(className, "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 父fragment 先通知，再 递归通知子fragment
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Parent first, then each non-null child by recursion, so nested fragments at any depth
        // receive the result after their parent.
        fragment.onActivityResult(requestCode, resultCode, data);
        Logger.debug(className,  "baseToolbarActivity");
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    dispatchActivityResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
        if (childFragments == null) {
            Logger.debug(className, "baseToolbarActivity");
        }
    }


    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Found by the "container" tag given in onCreate, so only the hosted fragment can consume
        // the back key; if handleBackPressed returns true the activity stays open.
        final Fragment fragment = fragmentManager.findFragmentByTag("container");
        //拦截返回按键
        if (fragment instanceof BaseBindingFragment) {
            if (!((BaseBindingFragment) fragment).handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySetup.apply(this);
        // ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);



        setContentView(com.rendalix.afspdf.R.layout.activity_container);
        appBarLayout = findViewById(com.rendalix.afspdf.R.id.pdf_appbar_layout);
        toolbar = findViewById(com.rendalix.afspdf.R.id.pdf_toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        // Clicks on the toolbar view itself are routed to onToolbarNavigate.
        toolbar.setOnClickListener(this::onToolbarClick);
        setSupportActionBar(toolbar);

        if (shouldShowHomeAsUp()) {
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        // On recreation the fragment stored by onSaveInstanceState is fetched back, so
        // createFragment and its reflection run only on a fresh start.
        Fragment fragment = savedInstanceState != null
                ? fm.getFragment(savedInstanceState, "content_fragment_tag") : null;
        if (fragment == null) {
            fragment = createFragment(getIntent());
        } else {
            // createFragment is skipped on this path, so the toolbar flag has to be read from the
            // intent here.
            toolbarVisible = getIntent().getBooleanExtra("toolbar", true);
        }
        // hide toolbar if you need
        if (!isToolbarVisible()) {
            toolbar.setVisibility(View.GONE);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.rendalix.afspdf.R.id.fragment_content, fragment, "container");
        // commitAllowingStateLoss lets the transaction proceed even after state has been saved,
        // accepting that it may then be lost.
        transaction.commitAllowingStateLoss();
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled when shouldShowHomeAsUp returns true; it is
        // handled exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fm = getSupportFragmentManager();
        // Pairs with the getFragment lookup in onCreate under the same key.
        fm.putFragment(outState, "content_fragment_tag", fragmentRef.get());
    }
}
