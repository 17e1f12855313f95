/*
 * Holds typed references to the views of a split-by-page panel whose root is a LinearLayout.
 * inflate builds the tree and passes it to bind. bind checks six child ids in a fixed order,
 * reuses the root itself for one field, and throws a NullPointerException naming the first absent
 * id.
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

public final class LayoutSplitByPageBinding implements ViewBinding {
  /**
   * This is the same object as llSplitByPage, because bind passes the root view to both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSplitPageBack;

  @NonNull
  public final LinearLayout llSplitByPage;

  @NonNull
  public final LinearLayout llSplitPageContent;

  @NonNull
  public final TextView tvSplitFileRange;

  @NonNull
  public final TextView tvSplitPageCancel;

  @NonNull
  public final TextView tvSplitPageContentNum;

  @NonNull
  public final TextView tvSplitPageTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutSplitByPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSplitPageBack, @NonNull LinearLayout llSplitByPage,
      @NonNull LinearLayout llSplitPageContent, @NonNull TextView tvSplitFileRange,
      @NonNull TextView tvSplitPageCancel, @NonNull TextView tvSplitPageContentNum,
      @NonNull TextView tvSplitPageTitle) {
    this.rootView = rootView;
    this.ivSplitPageBack = ivSplitPageBack;
    this.llSplitByPage = llSplitByPage;
    this.llSplitPageContent = llSplitPageContent;
    this.tvSplitFileRange = tvSplitFileRange;
    this.tvSplitPageCancel = tvSplitPageCancel;
    this.tvSplitPageContentNum = tvSplitPageContentNum;
    this.tvSplitPageTitle = tvSplitPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplitByPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplitByPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true the inflater returns the parent rather than the
    // new root, and bind would get the wrong view. A non-null parent still sets layout params, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_split_by_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplitByPageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labelled block with id still set to the id that failed.
    // The code after the block turns that id into a resource name for the error.
    missingId: {
      id = R.id.iv_split_page_back;
      ImageView ivSplitPageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitPageBack == null) {
        break missingId;
      }

      // Not looked up: the root is cast and used directly, so this field can never be reported
      // missing. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llSplitByPage = (LinearLayout) rootView;

      id = R.id.ll_split_page_content;
      LinearLayout llSplitPageContent = ViewBindings.findChildViewById(rootView, id);
      if (llSplitPageContent == null) {
        break missingId;
      }

      id = R.id.tv_split_file_range;
      TextView tvSplitFileRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitFileRange == null) {
        break missingId;
      }

      id = R.id.tv_split_page_cancel;
      TextView tvSplitPageCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitPageCancel == null) {
        break missingId;
      }

      id = R.id.tv_split_page_content_num;
      TextView tvSplitPageContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitPageContentNum == null) {
        break missingId;
      }

      id = R.id.tv_split_page_title;
      TextView tvSplitPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitPageTitle == null) {
        break missingId;
      }

      return new LayoutSplitByPageBinding((LinearLayout) rootView, ivSplitPageBack, llSplitByPage,
          llSplitPageContent, tvSplitFileRange, tvSplitPageCancel, tvSplitPageContentNum,
          tvSplitPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
