/*
 * Holds the views of the dialog_pdf_split_by_size layout as final fields: an EditText, an
 * ImageView, a nested button binding and a TextView. Callers either inflate the layout through one
 * of the inflate overloads or hand an existing tree to bind. Both paths end in bind, which finds
 * each required child and throws if any is absent.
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

public final class DialogPdfSplitBySizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSplitSize;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LayoutButtonR6dpSolidBinding tvConfirm;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private DialogPdfSplitBySizeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSplitSize, @NonNull ImageView ivClose,
      @NonNull LayoutButtonR6dpSolidBinding tvConfirm, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.etSplitSize = etSplitSize;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfSplitBySizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfSplitBySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false here; the attachToParent flag is honoured by the addView call
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_pdf_split_by_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfSplitBySizeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup skip the constructor with id still set to the view
    // that was not found. etSplitSize is checked first and tvSize last.
    missingId: {
      id = R.id.etSplitSize;
      EditText etSplitSize = ViewBindings.findChildViewById(rootView, id);
      if (etSplitSize == null) {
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
      // The view under tvConfirm is wrapped by its own binding's bind before the remaining lookup.
      LayoutButtonR6dpSolidBinding binding_tvConfirm = LayoutButtonR6dpSolidBinding.bind(tvConfirm);

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new DialogPdfSplitBySizeBinding((LinearLayout) rootView, etSplitSize, ivClose,
          binding_tvConfirm, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
