/*
 * Binds the fragment_create_pdf layout, whose root is a ConstraintLayout, to twelve typed child
 * fields. The one-argument inflate delegates to the three-argument form, which inflates the
 * resource, optionally adds the result to a parent, and hands the root to bind. bind resolves each
 * child id in a fixed order and either builds the immutable holder or throws on the first id with
 * no matching view. The holder keeps only references into the view tree it was built from, and
 * getRoot returns that tree's top view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentCreatePdfBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so this field's type decides what the layout's top
   * element must be.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createPdfFromEmpty;

  @NonNull
  public final TextView createPdfFromFile;

  @NonNull
  public final TextView createPdfFromOcr;

  @NonNull
  public final TextView createPdfFromPic;

  @NonNull
  public final MaterialCardView cvEmptyView3;

  @NonNull
  public final MaterialCardView cvFromFile;

  @NonNull
  public final MaterialCardView cvFromScan;

  @NonNull
  public final MaterialCardView cvSplitStart;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView tvCreatePdf;

  private FragmentCreatePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createPdfFromEmpty, @NonNull TextView createPdfFromFile,
      @NonNull TextView createPdfFromOcr, @NonNull TextView createPdfFromPic,
      @NonNull MaterialCardView cvEmptyView3, @NonNull MaterialCardView cvFromFile,
      @NonNull MaterialCardView cvFromScan, @NonNull MaterialCardView cvSplitStart,
      @NonNull Guideline guideline, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull TextView tvCreatePdf) {
    this.rootView = rootView;
    this.createPdfFromEmpty = createPdfFromEmpty;
    this.createPdfFromFile = createPdfFromFile;
    this.createPdfFromOcr = createPdfFromOcr;
    this.createPdfFromPic = createPdfFromPic;
    this.cvEmptyView3 = cvEmptyView3;
    this.cvFromFile = cvFromFile;
    this.cvFromScan = cvFromScan;
    this.cvSplitStart = cvSplitStart;
    this.guideline = guideline;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.tvCreatePdf = tvCreatePdf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so layout attributes on the
    // root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's root instead of the parent.
    // addView then does the attaching, and bind always sees the root. A true flag with a null
    // parent reaches addView on null.
    View root = inflater.inflate(R.layout.fragment_create_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePdfBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    // Lookups run in the same order as the constructor parameters. When several views are missing,
    // the error names the earliest in this sequence, for example create_pdf_from_empty rather than
    // tv_create_pdf.
    missingId: {
      id = R.id.create_pdf_from_empty;
      TextView createPdfFromEmpty = ViewBindings.findChildViewById(rootView, id);
      if (createPdfFromEmpty == null) {
        break missingId;
      }

      id = R.id.create_pdf_from_file;
      TextView createPdfFromFile = ViewBindings.findChildViewById(rootView, id);
      if (createPdfFromFile == null) {
        break missingId;
      }

      id = R.id.create_pdf_from_ocr;
      TextView createPdfFromOcr = ViewBindings.findChildViewById(rootView, id);
      if (createPdfFromOcr == null) {
        break missingId;
      }

      id = R.id.create_pdf_from_pic;
      TextView createPdfFromPic = ViewBindings.findChildViewById(rootView, id);
      if (createPdfFromPic == null) {
        break missingId;
      }

      id = R.id.cv_empty_view3;
      MaterialCardView cvEmptyView3 = ViewBindings.findChildViewById(rootView, id);
      if (cvEmptyView3 == null) {
        break missingId;
      }

      id = R.id.cv_from_file;
      MaterialCardView cvFromFile = ViewBindings.findChildViewById(rootView, id);
      if (cvFromFile == null) {
        break missingId;
      }

      id = R.id.cv_from_scan;
      MaterialCardView cvFromScan = ViewBindings.findChildViewById(rootView, id);
      if (cvFromScan == null) {
        break missingId;
      }

      id = R.id.cv_split_start;
      MaterialCardView cvSplitStart = ViewBindings.findChildViewById(rootView, id);
      if (cvSplitStart == null) {
        break missingId;
      }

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

      id = R.id.tv_create_pdf;
      TextView tvCreatePdf = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePdf == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned a view, so every argument passed here is
      // non-null.
      return new FragmentCreatePdfBinding((ConstraintLayout) rootView, createPdfFromEmpty,
          createPdfFromFile, createPdfFromOcr, createPdfFromPic, cvEmptyView3, cvFromFile,
          cvFromScan, cvSplitStart, guideline, guidelineLeft, guidelineRight, tvCreatePdf);
    }
    // getResourceName turns the numeric id back into its package:id/name form so the message names
    // the missing layout entry. For example, when the cv_from_scan card is absent, the message
    // ends in id/cv_from_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
