/*
 * Holds typed references to the views of a split-by-range panel whose root is a LinearLayout and
 * which includes a SuperRecyclerView list. Both inflate overloads end in bind. bind looks up five
 * children by id, reuses the root as llSplitByRange, and throws a NullPointerException naming the
 * first id it fails to find.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSplitByRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSplitRangeBack;

  /**
   * Refers to the same view as rootView, because bind casts the root into this field instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout llSplitByRange;

  @NonNull
  public final SuperRecyclerView srSplitFileRangeList;

  @NonNull
  public final TextView tvSplitFileRange;

  @NonNull
  public final TextView tvSplitRangeCancel;

  @NonNull
  public final TextView tvSplitRangeTitle;

  private LayoutSplitByRangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSplitRangeBack, @NonNull LinearLayout llSplitByRange,
      @NonNull SuperRecyclerView srSplitFileRangeList, @NonNull TextView tvSplitFileRange,
      @NonNull TextView tvSplitRangeCancel, @NonNull TextView tvSplitRangeTitle) {
    this.rootView = rootView;
    this.ivSplitRangeBack = ivSplitRangeBack;
    this.llSplitByRange = llSplitByRange;
    this.srSplitFileRangeList = srSplitFileRangeList;
    this.tvSplitFileRange = tvSplitFileRange;
    this.tvSplitRangeCancel = tvSplitRangeCancel;
    this.tvSplitRangeTitle = tvSplitRangeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplitByRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplitByRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent while bind
    // needs the inflated root. Attachment is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_split_by_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplitByRangeBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id is reported when several are missing: the first
    // null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.iv_split_range_back;
      ImageView ivSplitRangeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitRangeBack == null) {
        break missingId;
      }

      // The root is taken as it is, so this step can only fail with a ClassCastException, when the
      // root is not a LinearLayout.
      LinearLayout llSplitByRange = (LinearLayout) rootView;

      id = R.id.sr_split_file_range_list;
      SuperRecyclerView srSplitFileRangeList = ViewBindings.findChildViewById(rootView, id);
      if (srSplitFileRangeList == null) {
        break missingId;
      }

      id = R.id.tv_split_file_range;
      TextView tvSplitFileRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitFileRange == null) {
        break missingId;
      }

      id = R.id.tv_split_range_cancel;
      TextView tvSplitRangeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitRangeCancel == null) {
        break missingId;
      }

      id = R.id.tv_split_range_title;
      TextView tvSplitRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitRangeTitle == null) {
        break missingId;
      }

      return new LayoutSplitByRangeBinding((LinearLayout) rootView, ivSplitRangeBack, llSplitByRange,
          srSplitFileRangeList, tvSplitFileRange, tvSplitRangeCancel, tvSplitRangeTitle);
    }
    // getResourceName turns the failed integer id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
