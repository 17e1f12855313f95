/*
 * Binds the bottom_sheet_fragment_color layout. That layout combines a preset color list, a
 * ColorPickerView, a CommonPropHintView, a close icon and hint text under a FrameLayout root.
 * inflate inflates the layout and passes the root to bind, and bind can also be called on an
 * existing view. bind looks up nine children in a fixed order and builds the binding only when all
 * are present. A missing child stops the lookups and raises an exception naming it. The binding
 * keeps references only and runs no logic after construction.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.annotool.markup.annote.CommonPropHintView;
import com.rendalix.afspdf.view.colorpicker.ColorPickerView;

/**
 * All nine child fields and the root are final and assigned once by the private constructor.
 */
public final class BottomSheetFragmentColorBinding implements ViewBinding {
  /**
   * Exposed through getRoot as FrameLayout; bind's cast requires the layout root to be that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView annotateColorChoose;

  @NonNull
  public final RelativeLayout annotationColorBack;

  @NonNull
  public final LinearLayout annotationColorControl;

  @NonNull
  public final LinearLayout annotationInfoCheck;

  @NonNull
  public final TextView bottomSheetColorName;

  /**
   * Found under R.id.colorPickerView, the same ID the font menu binding uses. The lookup is scoped
   * to this binding's root, so the two do not interfere.
   */
  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final CommonPropHintView commonPropHintView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHint;

  /**
   * Private; bind is the only caller and has already rejected null for every argument.
   */
  private BottomSheetFragmentColorBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView annotateColorChoose, @NonNull RelativeLayout annotationColorBack,
      @NonNull LinearLayout annotationColorControl, @NonNull LinearLayout annotationInfoCheck,
      @NonNull TextView bottomSheetColorName, @NonNull ColorPickerView colorPickerView,
      @NonNull CommonPropHintView commonPropHintView, @NonNull ImageView ivClose,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.annotateColorChoose = annotateColorChoose;
    this.annotationColorBack = annotationColorBack;
    this.annotationColorControl = annotationColorControl;
    this.annotationInfoCheck = annotationInfoCheck;
    this.bottomSheetColorName = bottomSheetColorName;
    this.colorPickerView = colorPickerView;
    this.commonPropHintView = commonPropHintView;
    this.ivClose = ivClose;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching.
   */
  @NonNull
  public static BottomSheetFragmentColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, which would otherwise return the parent and
    // break the lookups in bind. parent only provides layout params here.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_color, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentColorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if ivClose is absent, the first seven lookups succeed, id becomes R.id.ivClose, the
    // break skips the return, and tvHint is never looked up.
    missingId: {
      id = R.id.annotate_color_choose;
      RecyclerView annotateColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (annotateColorChoose == null) {
        break missingId;
      }

      id = R.id.annotation_color_back;
      RelativeLayout annotationColorBack = ViewBindings.findChildViewById(rootView, id);
      if (annotationColorBack == null) {
        break missingId;
      }

      id = R.id.annotation_color_control;
      LinearLayout annotationColorControl = ViewBindings.findChildViewById(rootView, id);
      if (annotationColorControl == null) {
        break missingId;
      }

      id = R.id.annotation_info_check;
      LinearLayout annotationInfoCheck = ViewBindings.findChildViewById(rootView, id);
      if (annotationInfoCheck == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_color_name;
      TextView bottomSheetColorName = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetColorName == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.commonPropHintView;
      CommonPropHintView commonPropHintView = ViewBindings.findChildViewById(rootView, id);
      if (commonPropHintView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so no field of the new binding is null.
      return new BottomSheetFragmentColorBinding((FrameLayout) rootView, annotateColorChoose,
          annotationColorBack, annotationColorControl, annotationInfoCheck, bottomSheetColorName,
          colorPickerView, commonPropHintView, ivClose, tvHint);
    }
    // Resolves the numeric ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
