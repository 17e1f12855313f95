/*
 * Binds the dialog_local_file_select layout to typed fields, including one nested binding for an
 * included button layout. inflate inflates without attaching, optionally adds the root to a
 * parent, and then calls bind. bind resolves iv_back, iv_close, rv_file, tv_confirm and tv_title
 * in order. The view found at tv_confirm is handed to LayoutButtonR6dpSolidBinding.bind, and that
 * wrapper, not the raw view, is stored. Any lookup that returns null ends the sequence with a
 * NullPointerException carrying the failed id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLocalFileSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvFile;

  /**
   * Holds the binding of an included layout rather than a View. It is created in bind from the
   * view found under tv_confirm.
   */
  @NonNull
  public final LayoutButtonR6dpSolidBinding tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogLocalFileSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvFile,
      @NonNull LayoutButtonR6dpSolidBinding tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.rvFile = rvFile;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocalFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocalFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps inflate from attaching, so the root is added at most once, by
    // addView below.
    View root = inflater.inflate(R.layout.dialog_local_file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocalFileSelectBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // Looked up as a plain View because it is wrapped by the nested binding below rather than
      // stored directly.
      View tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // This nested bind runs before tv_title is checked, so its work happens even when a later
      // lookup fails and this binding is never built.
      LayoutButtonR6dpSolidBinding binding_tvConfirm = LayoutButtonR6dpSolidBinding.bind(tvConfirm);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLocalFileSelectBinding((LinearLayout) rootView, ivBack, ivClose, rvFile,
          binding_tvConfirm, tvTitle);
    }
    // When tv_confirm is missing, id is R.id.tv_confirm and the nested bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
