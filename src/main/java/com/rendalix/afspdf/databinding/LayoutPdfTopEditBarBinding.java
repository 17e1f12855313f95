/*
 * Binds the layout_pdf_top_edit_bar layout, rooted in a ConstraintLayout, to a close ImageView,
 * two DrawableCenterButtonCenter views, a RadioGroup, and an included view wrapped in its own
 * ViewImageTextBinding. bind looks up children in a fixed order, binds the included view as soon
 * as it is found, and reuses the root as pdfEditTop. LayoutPdfTopMenuBinding calls this bind on
 * its pdf_edit_bar child, so a failure here surfaces while that outer layout is being bound.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.widget.DrawableCenterButtonCenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutPdfTopEditBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewImageTextBinding pdfEditCancel;

  @NonNull
  public final ImageView pdfEditClose;

  @NonNull
  public final DrawableCenterButtonCenter pdfEditImage;

  @NonNull
  public final DrawableCenterButtonCenter pdfEditText;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout pdfEditTop;

  @NonNull
  public final RadioGroup pdfEditType;

  private LayoutPdfTopEditBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewImageTextBinding pdfEditCancel, @NonNull ImageView pdfEditClose,
      @NonNull DrawableCenterButtonCenter pdfEditImage,
      @NonNull DrawableCenterButtonCenter pdfEditText, @NonNull ConstraintLayout pdfEditTop,
      @NonNull RadioGroup pdfEditType) {
    this.rootView = rootView;
    this.pdfEditCancel = pdfEditCancel;
    this.pdfEditClose = pdfEditClose;
    this.pdfEditImage = pdfEditImage;
    this.pdfEditText = pdfEditText;
    this.pdfEditTop = pdfEditTop;
    this.pdfEditType = pdfEditType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfTopEditBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfTopEditBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's root, which bind
    // expects. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_pdf_top_edit_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfTopEditBarBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.pdf_edit_cancel;
      View pdfEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (pdfEditCancel == null) {
        break missingId;
      }
      // Runs right after the lookup, so anything ViewImageTextBinding.bind throws propagates out
      // of this method before pdf_edit_close is checked.
      ViewImageTextBinding binding_pdfEditCancel = ViewImageTextBinding.bind(pdfEditCancel);

      id = R.id.pdf_edit_close;
      ImageView pdfEditClose = ViewBindings.findChildViewById(rootView, id);
      if (pdfEditClose == null) {
        break missingId;
      }

      id = R.id.pdf_edit_image;
      DrawableCenterButtonCenter pdfEditImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfEditImage == null) {
        break missingId;
      }

      id = R.id.pdf_edit_text;
      DrawableCenterButtonCenter pdfEditText = ViewBindings.findChildViewById(rootView, id);
      if (pdfEditText == null) {
        break missingId;
      }

      // The root is cast and reused instead of looked up. A root that is not a ConstraintLayout
      // throws ClassCastException here, after four successful lookups.
      ConstraintLayout pdfEditTop = (ConstraintLayout) rootView;

      id = R.id.pdf_edit_type;
      RadioGroup pdfEditType = ViewBindings.findChildViewById(rootView, id);
      if (pdfEditType == null) {
        break missingId;
      }

      return new LayoutPdfTopEditBarBinding((ConstraintLayout) rootView, binding_pdfEditCancel,
          pdfEditClose, pdfEditImage, pdfEditText, pdfEditTop, pdfEditType);
    }
    // Turns the id of the first missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
