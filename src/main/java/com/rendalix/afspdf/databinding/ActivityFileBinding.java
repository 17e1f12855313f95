/*
 * Wraps the file list layout's views in typed final fields: a SuperRecyclerView list, two
 * RelativeLayout panels, a progress bar, an app bar and its toolbar. activitySdcard is the root
 * itself, cast rather than searched for, so it can never be the missing view. bind resolves the
 * other six ids in order and throws a NullPointerException naming the first one absent. Otherwise
 * every field is non-null.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.widget.MyToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound straight from the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout activitySdcard;

  @NonNull
  public final RelativeLayout fileEmpty;

  @NonNull
  public final RelativeLayout fileLoading;

  @NonNull
  public final AppBarLayout pdfAppbarLayout;

  @NonNull
  public final MyToolbar pdfToolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SuperRecyclerView rlvSdCard;

  /**
   * Private; bind supplies every argument, passing the root twice, as rootView and as
   * activitySdcard.
   */
  private ActivityFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activitySdcard, @NonNull RelativeLayout fileEmpty,
      @NonNull RelativeLayout fileLoading, @NonNull AppBarLayout pdfAppbarLayout,
      @NonNull MyToolbar pdfToolbar, @NonNull ProgressBar progress,
      @NonNull SuperRecyclerView rlvSdCard) {
    this.rootView = rootView;
    this.activitySdcard = activitySdcard;
    this.fileEmpty = fileEmpty;
    this.fileLoading = fileLoading;
    this.pdfAppbarLayout = pdfAppbarLayout;
    this.pdfToolbar = pdfToolbar;
    this.progress = progress;
    this.rlvSdCard = rlvSdCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is built without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflating with attach true would return the parent rather than
    // the root that bind needs. Attaching is done by hand next, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException rather than with a missing-id message.
      ConstraintLayout activitySdcard = (ConstraintLayout) rootView;

      // The first lookup that can fail. If file_empty and progress are both absent, id holds
      // R.id.file_empty when the break runs, and only file_empty is named.
      id = R.id.file_empty;
      RelativeLayout fileEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fileEmpty == null) {
        break missingId;
      }

      id = R.id.file_loading;
      RelativeLayout fileLoading = ViewBindings.findChildViewById(rootView, id);
      if (fileLoading == null) {
        break missingId;
      }

      id = R.id.pdfAppbarLayout;
      AppBarLayout pdfAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfAppbarLayout == null) {
        break missingId;
      }

      id = R.id.pdfToolbar;
      MyToolbar pdfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlvSdCard;
      SuperRecyclerView rlvSdCard = ViewBindings.findChildViewById(rootView, id);
      if (rlvSdCard == null) {
        break missingId;
      }

      return new ActivityFileBinding((ConstraintLayout) rootView, activitySdcard, fileEmpty,
          fileLoading, pdfAppbarLayout, pdfToolbar, progress, rlvSdCard);
    }
    // Only the six looked-up ids can reach this message, since the root-derived field never breaks
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
