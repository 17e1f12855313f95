/*
 * Binds the views of the dialog_pdf_split_by_range layout to typed final fields: an ImageView, a
 * DialogXRecyclerView, a nested button binding and a TextView. inflate produces the view tree, and
 * bind resolves every child from it exactly once before the private constructor stores them. A
 * missing child makes bind throw, so a binding never holds a partial set of views.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.widget.DialogXRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPdfSplitByRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final DialogXRecyclerView rvRange;

  @NonNull
  public final LayoutButtonR6dpSolidBinding tvConfirm;

  @NonNull
  public final TextView tvPageCount;

  private DialogPdfSplitByRangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull DialogXRecyclerView rvRange, @NonNull LayoutButtonR6dpSolidBinding tvConfirm,
      @NonNull TextView tvPageCount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvRange = rvRange;
    this.tvConfirm = tvConfirm;
    this.tvPageCount = tvPageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfSplitByRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only for layout params, with attach false. addView then attaches
   * the root when asked, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogPdfSplitByRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pdf_split_by_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfSplitByRangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id, looks the view up under rootView and breaks on null. The exception after
    // the block therefore names only the first missing view in this order.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvRange;
      DialogXRecyclerView rvRange = ViewBindings.findChildViewById(rootView, id);
      if (rvRange == null) {
        break missingId;
      }

      // Found as a plain View because it is wrapped in LayoutButtonR6dpSolidBinding below rather
      // than stored directly.
      id = R.id.tvConfirm;
      View tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      LayoutButtonR6dpSolidBinding binding_tvConfirm = LayoutButtonR6dpSolidBinding.bind(tvConfirm);

      id = R.id.tvPageCount;
      TextView tvPageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPageCount == null) {
        break missingId;
      }

      return new DialogPdfSplitByRangeBinding((LinearLayout) rootView, ivClose, rvRange,
          binding_tvConfirm, tvPageCount);
    }
    // Resolves the numeric id to its resource name for a readable message, then throws
    // NullPointerException. For example, a layout without rvRange fails here with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
