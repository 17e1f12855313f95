/*
 * Maps the nine views of the cloud file layout, under a FrameLayout root, onto typed final fields.
 * inflate builds the layout and hands its root to bind. bind checks each required id in turn, from
 * iv_back to view_status_bar_placeholder, and constructs the binding only once all are found. A
 * missing view aborts with a NullPointerException naming the first id that failed, so every public
 * field of a built instance is non-null.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityCloudBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNewFolder;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivStaticStorage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCloudFile;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewStatusBarPlaceholder;

  /**
   * Only bind calls this, after every lookup has returned a view; each argument lands once in its
   * final field.
   */
  private ActivityCloudBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNewFolder, @NonNull ImageView ivSearch,
      @NonNull ImageView ivStaticStorage, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvCloudFile, @NonNull TextView tvCapacity, @NonNull TextView tvTitle,
      @NonNull View viewStatusBarPlaceholder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNewFolder = ivNewFolder;
    this.ivSearch = ivSearch;
    this.ivStaticStorage = ivStaticStorage;
    this.refreshLayout = refreshLayout;
    this.rvCloudFile = rvCloudFile;
    this.tvCapacity = tvCapacity;
    this.tvTitle = tvTitle;
    this.viewStatusBarPlaceholder = viewStatusBarPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root carries no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call because inflating with attach true would return the
    // parent, not the new root that bind must receive. The parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_cloud, parent, false);
    // A true flag with a null parent fails on this dereference, so a parent is required whenever
    // attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. With both iv_search and tv_title absent, the
      // search stops at iv_search and only that name appears in the message.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_new_folder;
      ImageView ivNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFolder == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_static_storage;
      ImageView ivStaticStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivStaticStorage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The result's type comes from the local's declaration, so a view with this id that is not a
      // SmartRefreshLayout throws ClassCastException here instead of reaching the null check.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_cloud_file;
      RecyclerView rvCloudFile = ViewBindings.findChildViewById(rootView, id);
      if (rvCloudFile == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      TextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar_placeholder;
      View viewStatusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarPlaceholder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new ActivityCloudBinding((FrameLayout) rootView, ivBack, ivNewFolder, ivSearch,
          ivStaticStorage, refreshLayout, rvCloudFile, tvCapacity, tvTitle,
          viewStatusBarPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
