/*
 * Holds typed references to the views of a split-by-size panel whose root is a LinearLayout.
 * inflate creates the tree and hands it to bind. bind fetches six child views by id in a fixed
 * order, uses the root itself as llSplitBySize, and throws a NullPointerException naming the first
 * id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class LayoutSplitBySizeBinding implements ViewBinding {
  /**
   * Returned by getRoot; llSplitBySize points at this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSplitSizeBack;

  @NonNull
  public final LinearLayout llSplitBySize;

  @NonNull
  public final LinearLayout llSplitSizeContent;

  @NonNull
  public final TextView tvSplitSizeCancel;

  @NonNull
  public final TextView tvSplitSizeNum;

  @NonNull
  public final TextView tvSplitSizeRange;

  @NonNull
  public final TextView tvSplitSizeTitle;

  private LayoutSplitBySizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSplitSizeBack, @NonNull LinearLayout llSplitBySize,
      @NonNull LinearLayout llSplitSizeContent, @NonNull TextView tvSplitSizeCancel,
      @NonNull TextView tvSplitSizeNum, @NonNull TextView tvSplitSizeRange,
      @NonNull TextView tvSplitSizeTitle) {
    this.rootView = rootView;
    this.ivSplitSizeBack = ivSplitSizeBack;
    this.llSplitBySize = llSplitBySize;
    this.llSplitSizeContent = llSplitSizeContent;
    this.tvSplitSizeCancel = tvSplitSizeCancel;
    this.tvSplitSizeNum = tvSplitSizeNum;
    this.tvSplitSizeRange = tvSplitSizeRange;
    this.tvSplitSizeTitle = tvSplitSizeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplitBySizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplitBySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attachToRoot stays false, so the call
    // returns the new root rather than the parent. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_split_by_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplitBySizeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.iv_split_size_back;
      ImageView ivSplitSizeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitSizeBack == null) {
        break missingId;
      }

      // Cast rather than looked up, so no missing id can ever be reported for this field. A
      // different root type throws ClassCastException.
      LinearLayout llSplitBySize = (LinearLayout) rootView;

      id = R.id.ll_split_size_content;
      LinearLayout llSplitSizeContent = ViewBindings.findChildViewById(rootView, id);
      if (llSplitSizeContent == null) {
        break missingId;
      }

      id = R.id.tv_split_size_cancel;
      TextView tvSplitSizeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitSizeCancel == null) {
        break missingId;
      }

      id = R.id.tv_split_size_num;
      TextView tvSplitSizeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitSizeNum == null) {
        break missingId;
      }

      id = R.id.tv_split_size_range;
      TextView tvSplitSizeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitSizeRange == null) {
        break missingId;
      }

      id = R.id.tv_split_size_title;
      TextView tvSplitSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitSizeTitle == null) {
        break missingId;
      }

      return new LayoutSplitBySizeBinding((LinearLayout) rootView, ivSplitSizeBack, llSplitBySize,
          llSplitSizeContent, tvSplitSizeCancel, tvSplitSizeNum, tvSplitSizeRange, tvSplitSizeTitle);
    }
    // Only a break from the block reaches this line. getResourceName gives a name of the form
    // package:type/entry, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
