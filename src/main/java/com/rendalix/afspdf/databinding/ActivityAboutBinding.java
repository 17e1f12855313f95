/*
 * View binding for the activity_about layout. The one-argument inflate delegates to the
 * three-argument form, which inflates the layout and hands its root to bind. bind resolves ten
 * required child views by id in field order. It either builds the binding or throws a
 * NullPointerException naming the first id not found, so a layout that drops any of these ids
 * fails when inflated rather than at first use.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.widget.RoundedImageView;
import com.hjq.bar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the layout's top element must be a
   * LinearLayout for the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final LinearLayout footer;

  /**
   * This field and titleBar require the layout to use exactly these view classes under their ids.
   */
  @NonNull
  public final RoundedImageView imgAboutLogo;

  @NonNull
  public final ImageView imgUpdateRedDot;

  @NonNull
  public final LinearLayout layoutCheckUpdate;

  @NonNull
  public final LinearLayout layoutRateUs;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView versionTextView;

  /**
   * Private, so instances come only from bind, after every field has been found non-null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTextView,
      @NonNull LinearLayout footer, @NonNull RoundedImageView imgAboutLogo,
      @NonNull ImageView imgUpdateRedDot, @NonNull LinearLayout layoutCheckUpdate,
      @NonNull LinearLayout layoutRateUs, @NonNull TitleBar titleBar,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUserAgreement,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.bottomTextView = bottomTextView;
    this.footer = footer;
    this.imgAboutLogo = imgAboutLogo;
    this.imgUpdateRedDot = imgUpdateRedDot;
    this.layoutCheckUpdate = layoutCheckUpdate;
    this.layoutRateUs = layoutRateUs;
    this.titleBar = titleBar;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; with attachToParent true the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the view that was missing.
    // For example, a layout without footer stops right after bottomTextView is found and reports
    // footer's resource name.
    missingId: {
      id = R.id.bottomTextView;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.img_about_logo;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException here instead of the missing-view message.
      RoundedImageView imgAboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAboutLogo == null) {
        break missingId;
      }

      id = R.id.img_update_red_dot;
      ImageView imgUpdateRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateRedDot == null) {
        break missingId;
      }

      id = R.id.layout_check_update;
      LinearLayout layoutCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckUpdate == null) {
        break missingId;
      }

      id = R.id.layout_rate_us;
      LinearLayout layoutRateUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateUs == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, bottomTextView, footer, imgAboutLogo,
          imgUpdateRedDot, layoutCheckUpdate, layoutRateUs, titleBar, tvPrivacyPolicy,
          tvUserAgreement, versionTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
