/*
 * Exposes the seven views of the crop layout as typed final fields; among them are a CropImageView
 * from the smartcropper library and three AppCompatTextView controls. inflate produces the root
 * and passes it to bind. bind resolves each id in declaration order and constructs the binding
 * only if all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;

import me.pqpo.smartcropperlib.view.CropImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityCropBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as a ConstraintLayout, the same type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTextViewBtn;

  @NonNull
  public final TextView confirmTextViewBtn;

  @NonNull
  public final AppCompatTextView cropFullSelect;

  @NonNull
  public final CropImageView cropImgView;

  @NonNull
  public final AppCompatTextView cropLeftRotate;

  @NonNull
  public final AppCompatTextView cropRightRotate;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Private, so instances come only from bind, with every argument already checked non-null.
   */
  private ActivityCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTextViewBtn, @NonNull TextView confirmTextViewBtn,
      @NonNull AppCompatTextView cropFullSelect, @NonNull CropImageView cropImgView,
      @NonNull AppCompatTextView cropLeftRotate, @NonNull AppCompatTextView cropRightRotate,
      @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.cancelTextViewBtn = cancelTextViewBtn;
    this.confirmTextViewBtn = confirmTextViewBtn;
    this.cropFullSelect = cropFullSelect;
    this.cropImgView = cropImgView;
    this.cropLeftRotate = cropLeftRotate;
    this.cropRightRotate = cropRightRotate;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching; the root is left detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because inflating with attach true would return the parent rather
    // than this root; attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups follow this order. With confirm_text_view_btn and loadingView both missing,
      // cancel_text_view_btn is found, the search stops at confirm_text_view_btn, and only that id
      // is named.
      id = R.id.cancel_text_view_btn;
      TextView cancelTextViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextViewBtn == null) {
        break missingId;
      }

      id = R.id.confirm_text_view_btn;
      TextView confirmTextViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextViewBtn == null) {
        break missingId;
      }

      id = R.id.crop_full_select;
      AppCompatTextView cropFullSelect = ViewBindings.findChildViewById(rootView, id);
      if (cropFullSelect == null) {
        break missingId;
      }

      id = R.id.crop_img_view;
      // The local's declared type decides the cast of the generic result, so a view with this id
      // that is not a CropImageView throws ClassCastException before the null check.
      CropImageView cropImgView = ViewBindings.findChildViewById(rootView, id);
      if (cropImgView == null) {
        break missingId;
      }

      id = R.id.crop_left_rotate;
      AppCompatTextView cropLeftRotate = ViewBindings.findChildViewById(rootView, id);
      if (cropLeftRotate == null) {
        break missingId;
      }

      id = R.id.crop_right_rotate;
      AppCompatTextView cropRightRotate = ViewBindings.findChildViewById(rootView, id);
      if (cropRightRotate == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view given to bind is not a
      // ConstraintLayout.
      return new ActivityCropBinding((ConstraintLayout) rootView, cancelTextViewBtn,
          confirmTextViewBtn, cropFullSelect, cropImgView, cropLeftRotate, cropRightRotate,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
