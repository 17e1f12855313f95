/*
 * Binds the layout_search layout, rooted in a RelativeLayout, to a ClearEditText, four ImageViews,
 * two LinearLayout containers, a RecyclerView and four TextViews. Both inflate overloads end in
 * bind, which checks twelve ids in alphabetical order of their names and throws a
 * NullPointerException naming the first one missing. The fields that result give callers typed
 * access to each bound view without any further lookups.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.widget.ClearEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final LinearLayout llContainerPreNext;

  @NonNull
  public final LinearLayout llContainerSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvProgressDesc;

  @NonNull
  public final TextView tvResultNum;

  @NonNull
  public final TextView tvSearch;

  private LayoutSearchBinding(@NonNull RelativeLayout rootView, @NonNull ClearEditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull LinearLayout llContainerPreNext,
      @NonNull LinearLayout llContainerSearch, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvKeyword, @NonNull TextView tvProgressDesc, @NonNull TextView tvResultNum,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.llContainerPreNext = llContainerPreNext;
    this.llContainerSearch = llContainerSearch;
    this.recyclerView = recyclerView;
    this.tvKeyword = tvKeyword;
    this.tvProgressDesc = tvProgressDesc;
    this.tvResultNum = tvResultNum;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root has no layout params from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, so the returned view is
    // always the RelativeLayout root.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked from et_search through tv_search, so with et_search and tv_keyword both
      // missing, the message names et_search.
      id = R.id.et_search;
      // The declared type is enforced by a cast at this assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out with the missing-id
      // message.
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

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

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ll_container_pre_next;
      LinearLayout llContainerPreNext = ViewBindings.findChildViewById(rootView, id);
      if (llContainerPreNext == null) {
        break missingId;
      }

      id = R.id.ll_container_search;
      LinearLayout llContainerSearch = ViewBindings.findChildViewById(rootView, id);
      if (llContainerSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The same cast applies here, so a view with this id must be a RecyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_progress_desc;
      TextView tvProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDesc == null) {
        break missingId;
      }

      id = R.id.tv_result_num;
      TextView tvResultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNum == null) {
        break missingId;
      }

      // Checked last: a missing tv_search is reported only after the eleven earlier lookups have
      // succeeded.
      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException, and it is only
      // reached once all twelve children are found.
      return new LayoutSearchBinding((RelativeLayout) rootView, etSearch, ivBack, ivClose, ivNext,
          ivPre, llContainerPreNext, llContainerSearch, recyclerView, tvKeyword, tvProgressDesc,
          tvResultNum, tvSearch);
    }
    // For example, a missing iv_next yields a message ending in com.rendalix.afspdf:id/iv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
