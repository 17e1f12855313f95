/*
 * Binds the splash layout, R.layout.activity_splash, whose only required view is the ImageView
 * with ID icon_logo. inflate creates the tree and passes it to bind. bind checks that one view and
 * otherwise returns an instance with the root cast to LinearLayout.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconLogo;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLogo) {
    this.rootView = rootView;
    this.iconLogo = iconLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block. The ID is used directly both for the search
    // and, on failure, for the error message.
    ImageView iconLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_logo);
    if (iconLogo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.icon_logo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root passed in is not a LinearLayout.
    return new ActivitySplashBinding((LinearLayout) rootView, iconLogo);
  }
}
