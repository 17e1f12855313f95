/*
 * Wraps the activity_file_list layout so callers get its root ConstraintLayout and five child
 * views as typed final fields, with no id lookups of their own. Either inflate overload builds the
 * view tree and passes it to bind. bind finds each child in a fixed order and throws if any is
 * absent. The private constructor only stores what bind found, so every instance holds non-null
 * views from one tree.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class ActivityFileListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout zfileListEmptyLayout;

  @NonNull
  public final ImageView zfileListEmptyPic;

  @NonNull
  public final RecyclerView zfileListListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout zfileListRefreshLayout;

  @NonNull
  public final Toolbar zfileListToolBar;

  private ActivityFileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout zfileListEmptyLayout, @NonNull ImageView zfileListEmptyPic,
      @NonNull RecyclerView zfileListListRecyclerView,
      @NonNull SwipeRefreshLayout zfileListRefreshLayout, @NonNull Toolbar zfileListToolBar) {
    this.rootView = rootView;
    this.zfileListEmptyLayout = zfileListEmptyLayout;
    this.zfileListEmptyPic = zfileListEmptyPic;
    this.zfileListListRecyclerView = zfileListListRecyclerView;
    this.zfileListRefreshLayout = zfileListRefreshLayout;
    this.zfileListToolBar = zfileListToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's own layout attributes get no parent to read
    // them, so it has no parent-supplied layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can supply layout params for the root while attaching
    // stays under this method's control. When attachToParent is true the parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout lacking any required id fails here with the
    // exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ActivityFileListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // findChildViewById searches the root's children and their descendants, not the root itself,
    // and returns null when nothing matches. Its generic result is cast to each local's declared
    // type.
    missingId: {
      id = R.id.zfile_list_empty_layout;
      FrameLayout zfileListEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (zfileListEmptyLayout == null) {
        break missingId;
      }

      id = R.id.zfile_list_empty_pic;
      ImageView zfileListEmptyPic = ViewBindings.findChildViewById(rootView, id);
      if (zfileListEmptyPic == null) {
        break missingId;
      }

      id = R.id.zfile_list_list_recycler_view;
      RecyclerView zfileListListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (zfileListListRecyclerView == null) {
        break missingId;
      }

      id = R.id.zfile_list_refresh_layout;
      SwipeRefreshLayout zfileListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (zfileListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.zfile_list_tool_bar;
      Toolbar zfileListToolBar = ViewBindings.findChildViewById(rootView, id);
      if (zfileListToolBar == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type throws ClassCastException
      // here, after all five children were found.
      return new ActivityFileListBinding((ConstraintLayout) rootView, zfileListEmptyLayout,
          zfileListEmptyPic, zfileListListRecyclerView, zfileListRefreshLayout, zfileListToolBar);
    }
    // Reached only through a break, so id holds the first missing id in lookup order. For example,
    // if both the empty pic and the toolbar are absent, the message names only the empty pic, as a
    // name of the form package:id/zfile_list_empty_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
