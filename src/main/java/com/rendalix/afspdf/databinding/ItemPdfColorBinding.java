/*
 * Binds R.layout.item_pdf_color to a ShadowLayout and an ImageView inside a ConstraintLayout root.
 * inflate builds the tree and passes it to bind. bind finds both views by id and throws
 * NullPointerException with the resource name if either is absent.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPdfColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout annotateColorChoose;

  @NonNull
  public final ImageView pdfViewDark;

  private ItemPdfColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout annotateColorChoose, @NonNull ImageView pdfViewDark) {
    this.rootView = rootView;
    this.annotateColorChoose = annotateColorChoose;
    this.pdfViewDark = pdfViewDark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pdf_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfColorBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id set to the first view that is not found.
    int id;
    missingId: {
      // annotate_color_choose is checked before pdf_view_dark, so a layout missing both reports
      // annotate_color_choose.
      id = R.id.annotate_color_choose;
      ShadowLayout annotateColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (annotateColorChoose == null) {
        break missingId;
      }

      id = R.id.pdf_view_dark;
      ImageView pdfViewDark = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewDark == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed; any other root type
      // throws ClassCastException here.
      return new ItemPdfColorBinding((ConstraintLayout) rootView, annotateColorChoose,
          pdfViewDark);
    }
    // id still holds the failed lookup's value, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
