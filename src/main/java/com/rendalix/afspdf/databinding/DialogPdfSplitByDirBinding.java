/*
 * Binds the dialog_pdf_split_by_dir layout's close ImageView, a DialogXRecyclerView from the app's
 * widget package, and an included button layout under a LinearLayout root. inflate creates the
 * tree unattached, optionally adds it to a parent, and then calls bind. bind resolves iv_close,
 * rv_dir and tv_confirm in order. The tv_confirm view is wrapped by
 * LayoutButtonR6dpSolidBinding.bind and stored as that nested binding. A missing id throws a
 * NullPointerException naming it, so no instance is built with a null member.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.widget.DialogXRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPdfSplitByDirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Assigned from a generic lookup, so the view under rv_dir must be a DialogXRecyclerView or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final DialogXRecyclerView rvDir;

  /**
   * A nested binding rather than a View; it is built in bind from the view found under tv_confirm.
   */
  @NonNull
  public final LayoutButtonR6dpSolidBinding tvConfirm;

  private DialogPdfSplitByDirBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull DialogXRecyclerView rvDir, @NonNull LayoutButtonR6dpSolidBinding tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvDir = rvDir;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfSplitByDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfSplitByDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root; any attaching is done once, by
    // addView below.
    View root = inflater.inflate(R.layout.dialog_pdf_split_by_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfSplitByDirBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_dir;
      DialogXRecyclerView rvDir = ViewBindings.findChildViewById(rootView, id);
      if (rvDir == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // Fetched as a plain View because only the nested binding keeps a reference to it.
      View tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // tv_confirm is the last lookup, so this nested bind runs only after the other two views
      // have been found.
      LayoutButtonR6dpSolidBinding binding_tvConfirm = LayoutButtonR6dpSolidBinding.bind(tvConfirm);

      return new DialogPdfSplitByDirBinding((LinearLayout) rootView, ivClose, rvDir,
          binding_tvConfirm);
    }
    // If rv_dir is missing, id is R.id.rv_dir and tv_confirm is neither looked up nor bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
