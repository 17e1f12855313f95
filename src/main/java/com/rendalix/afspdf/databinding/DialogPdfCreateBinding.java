/*
 * Exposes the four LinearLayout children of the dialog_pdf_create layout as final fields under a
 * LinearLayout root. Either inflate overload creates the tree without attaching it, adds it to a
 * parent only when asked, and funnels into bind. bind checks ll_create_blank_page,
 * ll_create_from_image, ll_create_from_scan and ll_open_from_document in that order. It returns a
 * binding only when all four are present; otherwise it throws a NullPointerException for the first
 * absent id.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPdfCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other three fields, this is assigned once from a non-null lookup and never
   * reassigned.
   */
  @NonNull
  public final LinearLayout llCreateBlankPage;

  @NonNull
  public final LinearLayout llCreateFromImage;

  @NonNull
  public final LinearLayout llCreateFromScan;

  @NonNull
  public final LinearLayout llOpenFromDocument;

  private DialogPdfCreateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCreateBlankPage, @NonNull LinearLayout llCreateFromImage,
      @NonNull LinearLayout llCreateFromScan, @NonNull LinearLayout llOpenFromDocument) {
    this.rootView = rootView;
    this.llCreateBlankPage = llCreateBlankPage;
    this.llCreateFromImage = llCreateFromImage;
    this.llCreateFromScan = llCreateFromScan;
    this.llOpenFromDocument = llOpenFromDocument;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and its layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to generate LayoutParams here; attachment, if any, happens
    // through addView below.
    View root = inflater.inflate(R.layout.dialog_pdf_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfCreateBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_create_blank_page;
      // Each assignment casts the generic result to LinearLayout, so a view of another class under
      // this id throws a ClassCastException rather than breaking out.
      LinearLayout llCreateBlankPage = ViewBindings.findChildViewById(rootView, id);
      if (llCreateBlankPage == null) {
        break missingId;
      }

      id = R.id.ll_create_from_image;
      LinearLayout llCreateFromImage = ViewBindings.findChildViewById(rootView, id);
      if (llCreateFromImage == null) {
        break missingId;
      }

      id = R.id.ll_create_from_scan;
      LinearLayout llCreateFromScan = ViewBindings.findChildViewById(rootView, id);
      if (llCreateFromScan == null) {
        break missingId;
      }

      id = R.id.ll_open_from_document;
      LinearLayout llOpenFromDocument = ViewBindings.findChildViewById(rootView, id);
      if (llOpenFromDocument == null) {
        break missingId;
      }

      // All four ids have been found by this point, and the root cast still requires a
      // LinearLayout.
      return new DialogPdfCreateBinding((LinearLayout) rootView, llCreateBlankPage,
          llCreateFromImage, llCreateFromScan, llOpenFromDocument);
    }
    // For example, if ll_create_from_scan is missing, the first two lookups pass, id holds
    // ll_create_from_scan, and ll_open_from_document is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
