/*
 * Hosts three bottom-navigation tabs (home, documents and cloud) in one container. It switches
 * between them by showing and hiding fragments rather than replacing them, so each tab keeps its
 * views and state. currentNavIndex records the visible tab: initState restores it and re-binds the
 * fragments found by tag after recreation, initData shows it, and onSaveInstanceState stores it.
 * Each tab fragment is created on first use and added with its class's simple name as its tag,
 * which the restore lookup relies on. Activity results are forwarded to every attached fragment.
 */
package com.rendalix.afspdf.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.databinding.ActivityMainBinding;
import com.rendalix.afspdf.module.cloud.CloudFragment;
import com.google.android.material.navigation.NavigationBarView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Iterator;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.Analytics2;
import unnamed.AppLaunchTasks;
import unnamed.BaseFragment;
import unnamed.ClickAction;
import unnamed.DocumentFragment;
import unnamed.HomeFragment;
import unnamed.KeyboardAction;
import unnamed.Logger;

public class MainActivity extends AppActivity<ActivityMainBinding> {

  /**
   * -1 means no tab has been shown yet; showFragment treats it as 0 (home).
   */
  private int currentNavIndex = -1;
  private FragmentManager fragmentManager;
  private HomeFragment homeFragment;
  private DocumentFragment documentFragment;
  private CloudFragment cloudFragment;

  /**
   * Applies the fade transition only when the caller is an Activity, because
   * overridePendingTransition needs one.
   */
  public static final void start(Context context) {
    ActivityLauncher.start(context, MainActivity.class);
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      activity.overridePendingTransition(
              R.anim.fade_in, R.anim.fade_out
      );
    }
  }

  static void selectNavIndex(MainActivity activity, int index) {
    activity.showFragment(index);
  }

  @Override
  protected void initData() {
    // On a fresh launch -1 becomes 0 and home is added. After recreation the restored index
    // already equals currentNavIndex, so showFragment does nothing and the fragments restored by
    // the fragment manager stay as they were.
    showFragment(currentNavIndex);
    AppLaunchTasks.run(this);
  }

  @Override
  protected void initView() {
    ImmersionBar.setStatusBarView(this, binding.viewStatusBarPlaceholder);
    binding.bottomNavigationView.setItemIconTintList(null);
    // The item-to-index mapping must match getFragmentForIndex: home 0, document 1, cloud 2.
    // Returning true marks the tapped item as selected.
    binding.bottomNavigationView.setOnItemSelectedListener(
        new NavigationBarView.OnItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
              case R.id.cloud:
                MainActivity.selectNavIndex(MainActivity.this, 2);
                Analytics2.INSTANCE.logEvent("OpenCloudPage");
                break;
              case R.id.document:
                MainActivity.selectNavIndex(MainActivity.this, 1);
                Analytics2.INSTANCE.logEvent("OpenDocumentTab");
                break;
              case R.id.home:
                MainActivity.selectNavIndex(MainActivity.this, 0);
                break;
              default:
                break;
            }
            return true;
          }
        }
    );
    // Tapping the tab that is already selected does nothing.
    binding.bottomNavigationView.setOnItemReselectedListener(
        item -> handleNavReselected(item)
    );
  }

  /**
   * Any index other than 1 or 2 falls through to home. Fragments are cached in fields so that
   * repeated switches reuse the same instance, and isAdded() later decides between add and show.
   */
  private Fragment getFragmentForIndex(int index) {
    BaseFragment fragment;
    switch (index) {
      case 1:
        if (documentFragment == null) {
          documentFragment = DocumentFragment.newInstance();
        }
        fragment = documentFragment;
        break;
      case 2:
        if (cloudFragment == null) {
          cloudFragment = CloudFragment.newInstance();
        }
        fragment = cloudFragment;
        break;
      default:
        if (homeFragment == null) {
          homeFragment = HomeFragment.newInstance();
        }
        fragment = homeFragment;
        break;
    }
    return fragment;
  }

  private static void handleNavReselected(MenuItem item) {
  }

  @Override
  protected void initState(Bundle bundle) {
    // showFragment depends on this field being set here.
    fragmentManager = getSupportFragmentManager();
    if (bundle != null) {
      currentNavIndex = bundle.getInt("cur_nav_index", -1);
      Logger.log("恢复数据：mCurNavIndex=" + currentNavIndex);
      // The tags are the classes' simple names, which match the tag showFragment adds with.
      // Without this lookup, getFragmentForIndex would build fresh instances and add them on top
      // of the restored ones.
      homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
      documentFragment = (DocumentFragment) fragmentManager.findFragmentByTag(DocumentFragment.class.getSimpleName());
      cloudFragment = (CloudFragment) fragmentManager.findFragmentByTag(CloudFragment.class.getSimpleName());
    }
  }

  @Override
  public void hideKeyboard(View view) {
    KeyboardAction.hideKeyboard(this, view);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      Intent data
  ) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result to every fragment, hidden ones included, so whichever fragment started
    // the request can handle it.
    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
    if (fragmentList != null && fragmentList.size() > 0) {
      Iterator iterator = fragmentList.iterator();

      while (iterator.hasNext()) {
        Fragment fragment = (Fragment) iterator.next();
        fragment.onActivityResult(requestCode, resultCode, data);
      }
    }

  }

  @Override
  public void onClick(View view) {
    ClickAction.onClick(this, view);
  }

  @Override
  protected void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putInt("cur_nav_index", currentNavIndex);
    Logger.log("保存数据：mCurNavIndex=" + currentNavIndex);
  }

  private void showFragment(int index) {
    // Negative indices, including the initial -1, mean home.
    if (index < 0) {
      index = 0;
    }

    // Selecting the tab already shown skips the transaction entirely.
    if (index != currentNavIndex) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      Fragment targetFragment = getFragmentForIndex(index);
      if (!targetFragment.isAdded()) {
        transaction.add(R.id.fl_fragment_container, targetFragment,
            targetFragment.getClass().getSimpleName()
        );
      } else {
        transaction.show(targetFragment);
      }

      // The previous tab is hidden, not removed, so its state survives. A value of -1 means there
      // is nothing to hide.
      if (currentNavIndex != -1) {
        Fragment currentFragment = getFragmentForIndex(currentNavIndex);
        if (currentFragment.isAdded()) {
          transaction.hide(currentFragment);
        }
      }

      // commit() runs asynchronously. currentNavIndex is still updated at once, so the next call
      // compares against the new tab.
      transaction.commit();
      currentNavIndex = index;
    }
  }

  @Override
  public void showKeyboard(View view) {
    KeyboardAction.showKeyboard(this, view);
  }

  @Override
  public void toggleSoftInput(View view) {
    KeyboardAction.toggleSoftInput(this, view);
  }
}
