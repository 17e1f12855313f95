/*
 * Binds the fragment_split_pdf layout, exposing the start controls and four included sub-layouts,
 * each wrapped in its own nested binding type. inflate creates the view tree and calls bind. bind
 * walks the required ids in order, binds each included layout as soon as its root is found, and
 * throws on the first missing id. The content field is not looked up, because it is the root
 * ConstraintLayout itself.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSplitPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialCardView cvSplitStart;

  /**
   * This field and the next three are nested bindings over included layouts; reach their children
   * through these objects.
   */
  @NonNull
  public final LayoutSplitByPageBinding layoutSplitByPage;

  @NonNull
  public final LayoutSplitByRangeBinding layoutSplitByRange;

  @NonNull
  public final LayoutSplitBySizeBinding layoutSplitBySize;

  @NonNull
  public final LayoutSplitMainBinding layoutSplitMain;

  @NonNull
  public final TextView splitStart;

  private FragmentSplitPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull MaterialCardView cvSplitStart,
      @NonNull LayoutSplitByPageBinding layoutSplitByPage,
      @NonNull LayoutSplitByRangeBinding layoutSplitByRange,
      @NonNull LayoutSplitBySizeBinding layoutSplitBySize,
      @NonNull LayoutSplitMainBinding layoutSplitMain, @NonNull TextView splitStart) {
    this.rootView = rootView;
    this.content = content;
    this.cvSplitStart = cvSplitStart;
    this.layoutSplitByPage = layoutSplitByPage;
    this.layoutSplitByRange = layoutSplitByRange;
    this.layoutSplitBySize = layoutSplitBySize;
    this.layoutSplitMain = layoutSplitMain;
    this.splitStart = splitStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplitPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the explicit addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_split_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplitPdfBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first view absent, and all
    // later lookups and nested binds are skipped.
    missingId: {
      // The root itself serves as content; the cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      final ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.cvSplitStart;
      MaterialCardView cvSplitStart = ViewBindings.findChildViewById(rootView, id);
      if (cvSplitStart == null) {
        break missingId;
      }

      id = R.id.layout_split_by_page;
      View layoutSplitByPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplitByPage == null) {
        break missingId;
      }
      // The nested bind runs right after its included root is found, so the sub-layout's own views
      // are resolved before the next id is tried.
      LayoutSplitByPageBinding binding_layoutSplitByPage = LayoutSplitByPageBinding.bind(layoutSplitByPage);

      id = R.id.layout_split_by_range;
      View layoutSplitByRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplitByRange == null) {
        break missingId;
      }
      LayoutSplitByRangeBinding binding_layoutSplitByRange = LayoutSplitByRangeBinding.bind(layoutSplitByRange);

      id = R.id.layout_split_by_size;
      View layoutSplitBySize = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplitBySize == null) {
        break missingId;
      }
      LayoutSplitBySizeBinding binding_layoutSplitBySize = LayoutSplitBySizeBinding.bind(layoutSplitBySize);

      id = R.id.layout_split_main;
      View layoutSplitMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplitMain == null) {
        break missingId;
      }
      LayoutSplitMainBinding binding_layoutSplitMain = LayoutSplitMainBinding.bind(layoutSplitMain);

      id = R.id.splitStart;
      TextView splitStart = ViewBindings.findChildViewById(rootView, id);
      if (splitStart == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as content, so both fields refer to the same
      // instance.
      return new FragmentSplitPdfBinding((ConstraintLayout) rootView, content, cvSplitStart,
          binding_layoutSplitByPage, binding_layoutSplitByRange, binding_layoutSplitBySize,
          binding_layoutSplitMain, splitStart);
    }
    // Builds the message from the qualified resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
