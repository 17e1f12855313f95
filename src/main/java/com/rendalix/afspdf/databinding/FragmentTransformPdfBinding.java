/*
 * Binds the fragment_transform_pdf layout to typed fields: a swipeable file list, file selection
 * and start controls, a radio group of four target types, an image-type segmented control,
 * guidelines and an included empty-state layout. inflate builds the tree and calls bind. bind
 * looks up fifteen views in a fixed order, binds the included layout as soon as its root appears,
 * and throws on the first missing id. Every field is checked before the private constructor runs,
 * so a returned binding never holds a null reference.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.segmentview.SegmentedControlView;
import com.google.android.material.card.MaterialCardView;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTransformPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperSwipeMenuRecyclerView convertList;

  @NonNull
  public final CardView convertSelectFile;

  @NonNull
  public final TextView convertStart;

  /**
   * The radio group and the four radio buttons below are bound separately; each button is looked
   * up by its own id, not read from the group.
   */
  @NonNull
  public final RadioGroup convertType;

  @NonNull
  public final AppCompatRadioButton convertTypeExcel;

  @NonNull
  public final AppCompatRadioButton convertTypePic;

  @NonNull
  public final AppCompatRadioButton convertTypePpt;

  @NonNull
  public final AppCompatRadioButton convertTypeWord;

  @NonNull
  public final MaterialCardView cvSplitStart;

  /**
   * Nested binding for the included empty-state layout, of a different type from the empty field
   * in the OCR screen's binding.
   */
  @NonNull
  public final LayoutEmptyViewConvertBinding empty;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final SegmentedControlView tbTransformImageType;

  @NonNull
  public final TextView tvTransformImageType;

  private FragmentTransformPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperSwipeMenuRecyclerView convertList, @NonNull CardView convertSelectFile,
      @NonNull TextView convertStart, @NonNull RadioGroup convertType,
      @NonNull AppCompatRadioButton convertTypeExcel, @NonNull AppCompatRadioButton convertTypePic,
      @NonNull AppCompatRadioButton convertTypePpt, @NonNull AppCompatRadioButton convertTypeWord,
      @NonNull MaterialCardView cvSplitStart, @NonNull LayoutEmptyViewConvertBinding empty,
      @NonNull Guideline guideline, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull SegmentedControlView tbTransformImageType,
      @NonNull TextView tvTransformImageType) {
    this.rootView = rootView;
    this.convertList = convertList;
    this.convertSelectFile = convertSelectFile;
    this.convertStart = convertStart;
    this.convertType = convertType;
    this.convertTypeExcel = convertTypeExcel;
    this.convertTypePic = convertTypePic;
    this.convertTypePpt = convertTypePpt;
    this.convertTypeWord = convertTypeWord;
    this.cvSplitStart = cvSplitStart;
    this.empty = empty;
    this.guideline = guideline;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.tbTransformImageType = tbTransformImageType;
    this.tvTransformImageType = tvTransformImageType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransformPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransformPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params; attaching is done by the explicit
    // addView below, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transform_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransformPdfBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view. For
    // example, if convertTypePpt is absent, the first six lookups succeed and the message names
    // that id.
    missingId: {
      id = R.id.convertList;
      SuperSwipeMenuRecyclerView convertList = ViewBindings.findChildViewById(rootView, id);
      if (convertList == null) {
        break missingId;
      }

      id = R.id.convertSelectFile;
      CardView convertSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (convertSelectFile == null) {
        break missingId;
      }

      id = R.id.convertStart;
      TextView convertStart = ViewBindings.findChildViewById(rootView, id);
      if (convertStart == null) {
        break missingId;
      }

      id = R.id.convertType;
      RadioGroup convertType = ViewBindings.findChildViewById(rootView, id);
      if (convertType == null) {
        break missingId;
      }

      // The radio buttons are searched from the root, not from convertType, so they are found
      // anywhere beneath the root.
      id = R.id.convertTypeExcel;
      AppCompatRadioButton convertTypeExcel = ViewBindings.findChildViewById(rootView, id);
      if (convertTypeExcel == null) {
        break missingId;
      }

      id = R.id.convertTypePic;
      AppCompatRadioButton convertTypePic = ViewBindings.findChildViewById(rootView, id);
      if (convertTypePic == null) {
        break missingId;
      }

      id = R.id.convertTypePpt;
      AppCompatRadioButton convertTypePpt = ViewBindings.findChildViewById(rootView, id);
      if (convertTypePpt == null) {
        break missingId;
      }

      id = R.id.convertTypeWord;
      AppCompatRadioButton convertTypeWord = ViewBindings.findChildViewById(rootView, id);
      if (convertTypeWord == null) {
        break missingId;
      }

      id = R.id.cvSplitStart;
      MaterialCardView cvSplitStart = ViewBindings.findChildViewById(rootView, id);
      if (cvSplitStart == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Wraps the included layout's root in its nested binding before the next lookup.
      LayoutEmptyViewConvertBinding binding_empty = LayoutEmptyViewConvertBinding.bind(empty);

      // Uses the guideline id from the Material components R class rather than the app's, so the
      // layout must declare that id.
      id = com.google.android.material.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.tb_transform_image_type;
      SegmentedControlView tbTransformImageType = ViewBindings.findChildViewById(rootView, id);
      if (tbTransformImageType == null) {
        break missingId;
      }

      id = R.id.tvTransformImageType;
      TextView tvTransformImageType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransformImageType == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires a ConstraintLayout root.
      return new FragmentTransformPdfBinding((ConstraintLayout) rootView, convertList,
          convertSelectFile, convertStart, convertType, convertTypeExcel, convertTypePic,
          convertTypePpt, convertTypeWord, cvSplitStart, binding_empty, guideline, guidelineLeft,
          guidelineRight, tbTransformImageType, tvTransformImageType);
    }
    // getResourceName gives the qualified package:type/name form of the id left by the break, and
    // the message appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
