/*
 * Binds R.layout.item_pdf_merge to six typed views under a SuperSwipeMenuLayout root: two
 * ImageViews, two TextViews, a ConstraintLayout with id sm_contentView and a LinearLayout with id
 * sm_menuView. inflate builds the tree and calls bind. bind finds the views in a fixed order and
 * throws on the first one that is missing. getRoot() returns the swipe container already typed as
 * SuperSwipeMenuLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPdfMergeBinding implements ViewBinding {
  /**
   * Typed as SuperSwipeMenuLayout, not as a plain View, so getRoot() hands callers the swipe
   * container without a cast.
   */
  @NonNull
  private final SuperSwipeMenuLayout rootView;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivFilePoint;

  /**
   * Found by id under the root; it is a separate view from the SuperSwipeMenuLayout root.
   */
  @NonNull
  public final ConstraintLayout smContentView;

  @NonNull
  public final LinearLayout smMenuView;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileTime;

  private ItemPdfMergeBinding(@NonNull SuperSwipeMenuLayout rootView, @NonNull ImageView ivFile,
      @NonNull ImageView ivFilePoint, @NonNull ConstraintLayout smContentView,
      @NonNull LinearLayout smMenuView, @NonNull TextView tvFileName,
      @NonNull TextView tvFileTime) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.ivFilePoint = ivFilePoint;
    this.smContentView = smContentView;
    this.smMenuView = smMenuView;
    this.tvFileName = tvFileName;
    this.tvFileTime = tvFileTime;
  }

  @Override
  @NonNull
  public SuperSwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pdf_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfMergeBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id set to the first view that is not found.
    int id;
    missingId: {
      // The two image lookups run before the container lookups, so a layout missing both iv_file
      // and sm_contentView reports iv_file.
      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_filePoint;
      ImageView ivFilePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePoint == null) {
        break missingId;
      }

      id = R.id.sm_contentView;
      ConstraintLayout smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }

      id = R.id.sm_menuView;
      LinearLayout smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ItemPdfMergeBinding((SuperSwipeMenuLayout) rootView, ivFile, ivFilePoint,
          smContentView, smMenuView, tvFileName, tvFileTime);
    }
    // Only a break reaches this line; id holds the first id that findChildViewById could not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
