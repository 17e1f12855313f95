/*
 * Gathers the views of the dialog_pdf_split_by_page layout into typed final fields: an EditText,
 * an ImageView, a nested button binding and a TextView. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child once and then calls the private constructor, so
 * bind is the only way an instance is made.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPdfSplitByPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSplitPageCount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LayoutButtonR6dpSolidBinding tvConfirm;

  @NonNull
  public final TextView tvPageCount;

  private DialogPdfSplitByPageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSplitPageCount, @NonNull ImageView ivClose,
      @NonNull LayoutButtonR6dpSolidBinding tvConfirm, @NonNull TextView tvPageCount) {
    this.rootView = rootView;
    this.etSplitPageCount = etSplitPageCount;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvPageCount = tvPageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfSplitByPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false, so a non-null parent only supplies layout params.
   * Attaching is done by addView, so attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static DialogPdfSplitByPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pdf_split_by_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfSplitByPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the failed view's id. The
    // first absent view in this order is the one reported; for example, ivClose is reported before
    // tvPageCount.
    missingId: {
      id = R.id.etSplitPageCount;
      EditText etSplitPageCount = ViewBindings.findChildViewById(rootView, id);
      if (etSplitPageCount == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      View tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // The field keeps this nested binding, not the raw view found under tvConfirm.
      LayoutButtonR6dpSolidBinding binding_tvConfirm = LayoutButtonR6dpSolidBinding.bind(tvConfirm);

      id = R.id.tvPageCount;
      TextView tvPageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPageCount == null) {
        break missingId;
      }

      // Because of this cast, bind fails with ClassCastException if the view passed in is not a
      // LinearLayout.
      return new DialogPdfSplitByPageBinding((LinearLayout) rootView, etSplitPageCount, ivClose,
          binding_tvConfirm, tvPageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
