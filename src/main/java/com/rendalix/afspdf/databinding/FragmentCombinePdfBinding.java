/*
 * Binds the fragment_combine_pdf layout to typed fields. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind looks up each required child by id and stops at the
 * first one it cannot find. On success it wraps the root and every found view in one immutable
 * holder whose public final fields give callers direct access, with getRoot returning the top
 * view. The view found at R.id.empty is not kept as a raw view but passed to
 * LayoutEmptyViewMergeBinding.bind and stored as that nested binding.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.google.android.material.card.MaterialCardView;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView;

public final class FragmentCombinePdfBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the incoming root to ConstraintLayout, so a layout whose
   * top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperSwipeMenuRecyclerView combineList;

  @NonNull
  public final CardView combineSelectFile;

  @NonNull
  public final TextView combineStart;

  @NonNull
  public final MaterialCardView cvSplitStart;

  /**
   * Nested binding for the layout included under R.id.empty, built in bind from the view found at
   * that id; the included layout's own views are reached through it.
   */
  @NonNull
  public final LayoutEmptyViewMergeBinding empty;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  private FragmentCombinePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperSwipeMenuRecyclerView combineList, @NonNull CardView combineSelectFile,
      @NonNull TextView combineStart, @NonNull MaterialCardView cvSplitStart,
      @NonNull LayoutEmptyViewMergeBinding empty, @NonNull Guideline guideline,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight) {
    this.rootView = rootView;
    this.combineList = combineList;
    this.combineSelectFile = combineSelectFile;
    this.combineStart = combineStart;
    this.cvSplitStart = cvSplitStart;
    this.empty = empty;
    this.guideline = guideline;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCombinePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so layout
    // attributes on the layout's top element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCombinePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is left to
    // the explicit addView below, so bind always receives the layout's own root rather than the
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_combine_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCombinePdfBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.combine_list;
      SuperSwipeMenuRecyclerView combineList = ViewBindings.findChildViewById(rootView, id);
      if (combineList == null) {
        break missingId;
      }

      id = R.id.combine_select_file;
      CardView combineSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (combineSelectFile == null) {
        break missingId;
      }

      id = R.id.combine_start;
      TextView combineStart = ViewBindings.findChildViewById(rootView, id);
      if (combineStart == null) {
        break missingId;
      }

      id = R.id.cv_split_start;
      MaterialCardView cvSplitStart = ViewBindings.findChildViewById(rootView, id);
      if (cvSplitStart == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      LayoutEmptyViewMergeBinding binding_empty = LayoutEmptyViewMergeBinding.bind(empty);

      id = R.id.guideline;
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

      return new FragmentCombinePdfBinding((ConstraintLayout) rootView, combineList,
          combineSelectFile, combineStart, cvSplitStart, binding_empty, guideline, guidelineLeft,
          guidelineRight);
    }
    // Example: if combine_start is absent, the first two lookups succeed and id is left at
    // R.id.combine_start. getResourceName then yields a name ending in id/combine_start, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
