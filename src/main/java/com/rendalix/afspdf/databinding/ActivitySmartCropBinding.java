/*
 * Binds the crop screen's layout, R.layout.activity_smart_crop, to five views: a CropImageView
 * from the smartcropper library, three LinearLayouts and a TitleBar. inflate builds the tree and
 * hands it to bind. bind checks the five IDs in order and throws with the first missing ID's
 * resource name. Otherwise it constructs the instance with the root cast to LinearLayout.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.hjq.bar.TitleBar;

import me.pqpo.smartcropperlib.view.CropImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivitySmartCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its resource ID is crop_img_view, so a missing-view error names that ID rather than the field.
   */
  @NonNull
  public final CropImageView cropImgView;

  @NonNull
  public final LinearLayout llDetect;

  @NonNull
  public final LinearLayout llRotateLeft;

  @NonNull
  public final LinearLayout llRotateRight;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySmartCropBinding(@NonNull LinearLayout rootView,
      @NonNull CropImageView cropImgView, @NonNull LinearLayout llDetect,
      @NonNull LinearLayout llRotateLeft, @NonNull LinearLayout llRotateRight,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cropImgView = cropImgView;
    this.llDetect = llDetect;
    this.llRotateLeft = llRotateLeft;
    this.llRotateRight = llRotateRight;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. It is added to only when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static ActivitySmartCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_smart_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartCropBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id unchanged, so only the first missing view is ever
    // reported.
    missingId: {
      id = R.id.crop_img_view;
      CropImageView cropImgView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (cropImgView == null) {
        break missingId;
      }

      id = R.id.llDetect;
      LinearLayout llDetect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDetect == null) {
        break missingId;
      }

      id = R.id.llRotateLeft;
      LinearLayout llRotateLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRotateLeft == null) {
        break missingId;
      }

      id = R.id.llRotateRight;
      LinearLayout llRotateRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRotateRight == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivitySmartCropBinding((LinearLayout) rootView, cropImgView, llDetect,
          llRotateLeft, llRotateRight, titleBar);
    }
    // Example: if crop_img_view is found but llDetect is missing, id is R.id.llDetect and the
    // message ends in "id/llDetect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
