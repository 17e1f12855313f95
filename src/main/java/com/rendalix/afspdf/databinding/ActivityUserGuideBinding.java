/*
 * Wraps the activity_user_guide layout: a RelativeLayout root with a dot container, a start button
 * and a ViewPager2. The inflate overloads create the tree and hand it to bind, which resolves the
 * three ids in order and either builds the binding or throws with the first missing id.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserGuideBinding implements ViewBinding {
  /**
   * Read through getRoot as a RelativeLayout, which matches the cast bind makes when it builds the
   * instance.
   */
  private final RelativeLayout rootView;

  public final LinearLayout dotsContainer;

  public final Button guideStartButton;

  public final ViewPager2 guideViewPager;

  private ActivityUserGuideBinding(RelativeLayout rootView,
      LinearLayout dotsContainer, Button guideStartButton,
      ViewPager2 guideViewPager) {
    this.rootView = rootView;
    this.dotsContainer = dotsContainer;
    this.guideStartButton = guideStartButton;
    this.guideViewPager = guideViewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityUserGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is done below so that the inflated
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserGuideBinding bind(View rootView) {
    int id;
    missingId: {
      // dotsContainer is looked up first, so when several ids are absent the error names this one.
      id = R.id.dotsContainer;
      LinearLayout dotsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.guide_start_button;
      Button guideStartButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (guideStartButton == null) {
        break missingId;
      }

      id = R.id.guide_view_pager;
      // Must be the androidx ViewPager2 class; the older ViewPager or another view with this id
      // fails at the cast.
      ViewPager2 guideViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (guideViewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three children are found.
      return new ActivityUserGuideBinding((RelativeLayout) rootView, dotsContainer,
          guideStartButton, guideViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
