/*
 * Gives typed access to the activity_file_search layout: its root ConstraintLayout, four child
 * views and one nested binding built from the child with id file_empty. inflate builds the tree
 * and defers to bind. bind checks each child in order and wraps the file_empty child in
 * LayoutEmptyViewSearchBinding. It then either returns a fully populated instance or throws naming
 * the first absent id.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public final class ActivityFileSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the LayoutEmptyViewSearchBinding that bind built from the file_empty child, not that
   * child view itself.
   */
  @NonNull
  public final LayoutEmptyViewSearchBinding fileEmpty;

  @NonNull
  public final LinearLayout pdfAppbarLayout;

  @NonNull
  public final SuperRecyclerView rlvFileSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final EditText tvFileSearch;

  private ActivityFileSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyViewSearchBinding fileEmpty, @NonNull LinearLayout pdfAppbarLayout,
      @NonNull SuperRecyclerView rlvFileSearch, @NonNull TextView tvCancel,
      @NonNull EditText tvFileSearch) {
    this.rootView = rootView;
    this.fileEmpty = fileEmpty;
    this.pdfAppbarLayout = pdfAppbarLayout;
    this.rlvFileSearch = rlvFileSearch;
    this.tvCancel = tvCancel;
    this.tvFileSearch = tvFileSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required, since addView is called on it;
    // otherwise the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_file_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.file_empty;
      // Taken as a plain View because its typed access comes from the nested binding class on the
      // next step, not from this lookup.
      View fileEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fileEmpty == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws, that exception is what
      // the caller sees even when later ids here are also missing.
      LayoutEmptyViewSearchBinding binding_fileEmpty = LayoutEmptyViewSearchBinding.bind(fileEmpty);

      id = R.id.pdf_appbar_layout;
      LinearLayout pdfAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfAppbarLayout == null) {
        break missingId;
      }

      id = R.id.rlv_file_search;
      SuperRecyclerView rlvFileSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlvFileSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_file_search;
      EditText tvFileSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSearch == null) {
        break missingId;
      }

      // The cast is the last check: a root that is not a ConstraintLayout throws
      // ClassCastException only after all five children have resolved.
      return new ActivityFileSearchBinding((ConstraintLayout) rootView, binding_fileEmpty,
          pdfAppbarLayout, rlvFileSearch, tvCancel, tvFileSearch);
    }
    // id holds whichever lookup broke out. For example, tv_cancel is named if it is the first
    // absent of the five in order, even when tv_file_search is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
