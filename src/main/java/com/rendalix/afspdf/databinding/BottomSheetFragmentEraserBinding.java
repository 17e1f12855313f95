/*
 * Holds typed references to the views of the eraser bottom sheet layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated view to bind. Both paths end in bind, which looks up each of the fourteen
 * child views by id and hands them to the private constructor. The fields are final and set once,
 * so a binding describes one view tree for its whole life. A layout lacking any required id makes
 * bind throw instead of returning a partial binding.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.CheckableImageView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root view
 * through getRoot.
 */
public final class BottomSheetFragmentEraserBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomSheetEraserName;

  /**
   * The five size choices are separate CheckableImageView fields, one per size view in the layout,
   * so code that treats them as a group must name each one.
   */
  @NonNull
  public final CheckableImageView checkRubberSize10;

  @NonNull
  public final CheckableImageView checkRubberSize15;

  @NonNull
  public final CheckableImageView checkRubberSize20;

  @NonNull
  public final CheckableImageView checkRubberSize25;

  @NonNull
  public final CheckableImageView checkRubberSize30;

  @NonNull
  public final CheckedTextView checkRubberTypeAll;

  @NonNull
  public final CheckedTextView checkRubberTypeApart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvEraserSize;

  @NonNull
  public final TextView tvModeAll;

  @NonNull
  public final TextView tvModePart;

  /**
   * Private so that every instance comes out of bind, which has already checked that each argument
   * is non-null.
   */
  private BottomSheetFragmentEraserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomSheetEraserName, @NonNull CheckableImageView checkRubberSize10,
      @NonNull CheckableImageView checkRubberSize15, @NonNull CheckableImageView checkRubberSize20,
      @NonNull CheckableImageView checkRubberSize25, @NonNull CheckableImageView checkRubberSize30,
      @NonNull CheckedTextView checkRubberTypeAll, @NonNull CheckedTextView checkRubberTypeApart,
      @NonNull ImageView ivClose, @NonNull ImageView ivHint, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView tvEraserSize, @NonNull TextView tvModeAll, @NonNull TextView tvModePart) {
    this.rootView = rootView;
    this.bottomSheetEraserName = bottomSheetEraserName;
    this.checkRubberSize10 = checkRubberSize10;
    this.checkRubberSize15 = checkRubberSize15;
    this.checkRubberSize20 = checkRubberSize20;
    this.checkRubberSize25 = checkRubberSize25;
    this.checkRubberSize30 = checkRubberSize30;
    this.checkRubberTypeAll = checkRubberTypeAll;
    this.checkRubberTypeApart = checkRubberTypeApart;
    this.ivClose = ivClose;
    this.ivHint = ivHint;
    this.seekBar = seekBar;
    this.tvEraserSize = tvEraserSize;
    this.tvModeAll = tvModeAll;
    this.tvModePart = tvModePart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static BottomSheetFragmentEraserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static BottomSheetFragmentEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because LayoutInflater would otherwise return the
    // parent rather than the layout's own root, and bind needs that root. Passing parent still
    // lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_eraser, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree as letting the inflater attach,
      // while root keeps pointing at the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss, so the error names only the first
   * absent id even when several are missing.
   */
  @NonNull
  public static BottomSheetFragmentEraserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, when a break leaves the block, it still holds
      // the id that failed. For example, if every view through seek_bar is found but
      // tv_eraser_size is not, the exception message names tv_eraser_size.
      id = R.id.bottom_sheet_eraser_name;
      TextView bottomSheetEraserName = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetEraserName == null) {
        break missingId;
      }

      id = R.id.check_rubber_size_10;
      CheckableImageView checkRubberSize10 = ViewBindings.findChildViewById(rootView, id);
      if (checkRubberSize10 == null) {
        break missingId;
      }

      id = R.id.check_rubber_size_15;
      CheckableImageView checkRubberSize15 = ViewBindings.findChildViewById(rootView, id);
      if (checkRubberSize15 == null) {
        break missingId;
      }

      id = R.id.check_rubber_size_20;
      CheckableImageView checkRubberSize20 = ViewBindings.findChildViewById(rootView, id);
      if (checkRubberSize20 == null) {
        break missingId;
      }

      id = R.id.check_rubber_size_25;
      CheckableImageView checkRubberSize25 = ViewBindings.findChildViewById(rootView, id);
      if (checkRubberSize25 == null) {
        break missingId;
      }

      id = R.id.check_rubber_size_30;
      CheckableImageView checkRubberSize30 = ViewBindings.findChildViewById(rootView, id);
      if (checkRubberSize30 == null) {
        break missingId;
      }

      id = R.id.check_rubber_type_all;
      CheckedTextView checkRubberTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (checkRubberTypeAll == null) {
        break missingId;
      }

      id = R.id.check_rubber_type_apart;
      CheckedTextView checkRubberTypeApart = ViewBindings.findChildViewById(rootView, id);
      if (checkRubberTypeApart == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_eraser_size;
      TextView tvEraserSize = ViewBindings.findChildViewById(rootView, id);
      if (tvEraserSize == null) {
        break missingId;
      }

      id = R.id.tv_mode_all;
      TextView tvModeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvModeAll == null) {
        break missingId;
      }

      id = R.id.tv_mode_part;
      TextView tvModePart = ViewBindings.findChildViewById(rootView, id);
      if (tvModePart == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BottomSheetFragmentEraserBinding((LinearLayout) rootView, bottomSheetEraserName,
          checkRubberSize10, checkRubberSize15, checkRubberSize20, checkRubberSize25,
          checkRubberSize30, checkRubberTypeAll, checkRubberTypeApart, ivClose, ivHint, seekBar,
          tvEraserSize, tvModeAll, tvModePart);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
