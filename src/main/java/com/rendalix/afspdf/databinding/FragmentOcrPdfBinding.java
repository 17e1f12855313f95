/*
 * Binds the views of the fragment_ocr_pdf layout to typed fields, so fragment code can reach them
 * without repeated id lookups. Callers get an instance either from inflate, which builds the view
 * tree and then calls bind, or from bind directly on a root that is already inflated. bind
 * resolves every required view in a fixed order and stops at the first one absent, so a
 * constructed binding holds no null references. The included empty-state layout is exposed as its
 * own nested binding rather than as a plain view.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rendalix.afspdf.R;
import com.google.android.material.card.MaterialCardView;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances do not change after construction: every field is final and set once by the private
 * constructor, which only bind calls.
 */
public final class FragmentOcrPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvEmptyView1;

  @NonNull
  public final MaterialCardView cvSplitStart;

  /**
   * Nested binding for the included empty-state layout; its children are reached through this
   * object rather than through this class.
   */
  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final SuperSwipeMenuRecyclerView ocrList;

  @NonNull
  public final TextView ocrSelectFile;

  @NonNull
  public final TextView ocrStart;

  @NonNull
  public final TextView tvOcrPdf;

  private FragmentOcrPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvEmptyView1, @NonNull MaterialCardView cvSplitStart,
      @NonNull LayoutEmptyViewBinding empty, @NonNull Guideline guideline,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull SuperSwipeMenuRecyclerView ocrList, @NonNull TextView ocrSelectFile,
      @NonNull TextView ocrStart, @NonNull TextView tvOcrPdf) {
    this.rootView = rootView;
    this.cvEmptyView1 = cvEmptyView1;
    this.cvSplitStart = cvSplitStart;
    this.empty = empty;
    this.guideline = guideline;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ocrList = ocrList;
    this.ocrSelectFile = ocrSelectFile;
    this.ocrStart = ocrStart;
    this.tvOcrPdf = tvOcrPdf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOcrPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOcrPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the explicit addView below. When attachToParent is true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_ocr_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOcrPdfBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // naming the first view not found, and all later lookups are skipped.
    missingId: {
      id = R.id.cvEmptyView1;
      MaterialCardView cvEmptyView1 = ViewBindings.findChildViewById(rootView, id);
      if (cvEmptyView1 == null) {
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
      // Wraps the included layout's root in its own binding type before the next lookup runs.
      LayoutEmptyViewBinding binding_empty = LayoutEmptyViewBinding.bind(empty);

      // This guideline's id comes from the Material components R class, not the app's R class, so
      // the layout must use that same id.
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

      id = R.id.ocrList;
      SuperSwipeMenuRecyclerView ocrList = ViewBindings.findChildViewById(rootView, id);
      if (ocrList == null) {
        break missingId;
      }

      id = R.id.ocrSelectFile;
      TextView ocrSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (ocrSelectFile == null) {
        break missingId;
      }

      id = R.id.ocrStart;
      TextView ocrStart = ViewBindings.findChildViewById(rootView, id);
      if (ocrStart == null) {
        break missingId;
      }

      id = R.id.tvOcrPdf;
      TextView tvOcrPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrPdf == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast requires the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new FragmentOcrPdfBinding((ConstraintLayout) rootView, cvEmptyView1, cvSplitStart,
          binding_empty, guideline, guidelineLeft, guidelineRight, ocrList, ocrSelectFile,
          ocrStart, tvOcrPdf);
    }
    // getResourceName returns the fully qualified package:type/name form, so if, say, ocrList is
    // absent, the message ends with the qualified name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
