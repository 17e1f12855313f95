/*
 * Holds typed references to the pencil bottom sheet, whose root is a FrameLayout with ten required
 * child views: the color list and its containers, the sheet name, a color picker, a close button,
 * a hint view, and a seek bar with its label. Both inflate methods end in bind, which checks each
 * id in a fixed order and stops at the first missing one with a NullPointerException naming it.
 * The first eight fields use the same ids as the marker pen sheet's binding, so both layouts must
 * carry them.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.annotool.markup.annote.PenPropHintView;
import com.rendalix.afspdf.view.colorpicker.ColorPickerView;

/**
 * Final, with every field set once in the private constructor, so a binding always refers to one
 * complete view tree.
 */
public final class BottomSheetFragmentPencilBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding holds the RecyclerView only; its adapter and layout manager are set elsewhere.
   */
  @NonNull
  public final RecyclerView annotateColorChoose;

  @NonNull
  public final RelativeLayout annotationColorBack;

  @NonNull
  public final LinearLayout annotationColorControl;

  @NonNull
  public final LinearLayout annotationInfoCheck;

  @NonNull
  public final TextView bottomSheetPencilName;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PenPropHintView penPropHintView;

  /**
   * seekPencilWight and tvPencilWight are bound independently; nothing here keeps the label in
   * step with the bar.
   */
  @NonNull
  public final AppCompatSeekBar seekPencilWight;

  @NonNull
  public final TextView tvPencilWight;

  /**
   * Private so that instances come only from bind, after all ten views have been found.
   */
  private BottomSheetFragmentPencilBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView annotateColorChoose, @NonNull RelativeLayout annotationColorBack,
      @NonNull LinearLayout annotationColorControl, @NonNull LinearLayout annotationInfoCheck,
      @NonNull TextView bottomSheetPencilName, @NonNull ColorPickerView colorPickerView,
      @NonNull ImageView ivClose, @NonNull PenPropHintView penPropHintView,
      @NonNull AppCompatSeekBar seekPencilWight, @NonNull TextView tvPencilWight) {
    this.rootView = rootView;
    this.annotateColorChoose = annotateColorChoose;
    this.annotationColorBack = annotationColorBack;
    this.annotationColorControl = annotationColorControl;
    this.annotationInfoCheck = annotationInfoCheck;
    this.bottomSheetPencilName = bottomSheetPencilName;
    this.colorPickerView = colorPickerView;
    this.ivClose = ivClose;
    this.penPropHintView = penPropHintView;
    this.seekPencilWight = seekPencilWight;
    this.tvPencilWight = tvPencilWight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentPencilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static BottomSheetFragmentPencilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root instead of parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_pencil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching, so a break leaves id pointing at the view
   * that was missing.
   */
  @NonNull
  public static BottomSheetFragmentPencilBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order sets which id the error names. For example, if iv_close and seek_pencil_wight
      // are both absent, the message names only iv_close, because its lookup comes first.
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

      id = R.id.bottom_sheet_pencil_name;
      TextView bottomSheetPencilName = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPencilName == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      // The same iv_close id is bound by the other bottom sheet bindings, and each binding
      // searches only inside its own root.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pen_prop_hint_view;
      PenPropHintView penPropHintView = ViewBindings.findChildViewById(rootView, id);
      if (penPropHintView == null) {
        break missingId;
      }

      id = R.id.seek_pencil_wight;
      AppCompatSeekBar seekPencilWight = ViewBindings.findChildViewById(rootView, id);
      if (seekPencilWight == null) {
        break missingId;
      }

      id = R.id.tv_pencil_wight;
      TextView tvPencilWight = ViewBindings.findChildViewById(rootView, id);
      if (tvPencilWight == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new BottomSheetFragmentPencilBinding((FrameLayout) rootView, annotateColorChoose,
          annotationColorBack, annotationColorControl, annotationInfoCheck, bottomSheetPencilName,
          colorPickerView, ivClose, penPropHintView, seekPencilWight, tvPencilWight);
    }
    // getResourceName converts the failed id into a readable name, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
