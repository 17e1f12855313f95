/*
 * Binds the layout_permission_tip layout, rooted in a ConstraintLayout, to four TextViews and one
 * ImageView. Both inflate overloads funnel into bind, which checks five ids in a fixed order and
 * throws on the first one missing. It holds the same children as LayoutPermissionCameraTipBinding
 * but inflates a different layout.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutPermissionTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goToSetting;

  @NonNull
  public final TextView goToSettingNoNow;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleImage;

  private LayoutPermissionTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goToSetting, @NonNull TextView goToSettingNoNow, @NonNull TextView tips,
      @NonNull TextView title, @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.goToSetting = goToSetting;
    this.goToSettingNoNow = goToSettingNoNow;
    this.tips = tips;
    this.title = title;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree whose root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root for bind. The parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.layout_permission_tip, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionTipBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first: if go_to_setting and title are both missing, the exception names
      // go_to_setting.
      id = R.id.go_to_setting;
      TextView goToSetting = ViewBindings.findChildViewById(rootView, id);
      if (goToSetting == null) {
        break missingId;
      }

      id = R.id.go_to_setting_no_now;
      TextView goToSettingNoNow = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingNoNow == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The id is taken from com.google.firebase.R instead of the app's R, so the layout's title
      // TextView has to use that id to be found.
      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, and only
      // after every lookup succeeds.
      return new LayoutPermissionTipBinding((ConstraintLayout) rootView, goToSetting,
          goToSettingNoNow, tips, title, titleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
