/*
 * Wraps the PDF color bottom sheet, a LinearLayout whose one required child is a RecyclerView of
 * color choices. Both inflate methods pass the new root to bind, which finds that list by id or
 * throws naming the missing id.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class BottomSheetFragmentPdfColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only exposes the list; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView pdfColorChoose;

  private BottomSheetFragmentPdfColorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pdfColorChoose) {
    this.rootView = rootView;
    this.pdfColorChoose = pdfColorChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentPdfColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentPdfColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own root, which bind
    // requires; the optional addView after it performs the attach.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_pdf_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentPdfColorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, a failure always reports pdf_color_choose.
    missingId: {
      id = R.id.pdf_color_choose;
      RecyclerView pdfColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (pdfColorChoose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BottomSheetFragmentPdfColorBinding((LinearLayout) rootView, pdfColorChoose);
    }
    // The numeric id is turned into its resource name for the message; an unknown id makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
