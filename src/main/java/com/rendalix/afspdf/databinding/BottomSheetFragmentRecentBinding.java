/*
 * Wraps the recent-files bottom sheet, a LinearLayout with four ShadowLayout action views and a
 * RecyclerView list. Both inflate methods pass the new root to bind, which finds each of the five
 * children by id in a fixed order. A missing view stops the search and raises a
 * NullPointerException naming that id, so a returned binding always has every field set.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.lihang.ShadowLayout;

public final class BottomSheetFragmentRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four action fields are ShadowLayout containers from the com.lihang library, bound by type
   * only; their click handling is set up by the caller.
   */
  @NonNull
  public final ShadowLayout actionDelete;

  @NonNull
  public final ShadowLayout actionRemove;

  @NonNull
  public final ShadowLayout actionRename;

  @NonNull
  public final ShadowLayout actionShare;

  /**
   * The binding only exposes the list; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView list;

  private BottomSheetFragmentRecentBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout actionDelete, @NonNull ShadowLayout actionRemove,
      @NonNull ShadowLayout actionRename, @NonNull ShadowLayout actionShare,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionRemove = actionRemove;
    this.actionRename = actionRename;
    this.actionShare = actionShare;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentRecentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The four action views are checked before the list, so with both action_share and list
    // missing the message names action_share.
    missingId: {
      id = R.id.action_delete;
      ShadowLayout actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_remove;
      ShadowLayout actionRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionRemove == null) {
        break missingId;
      }

      id = R.id.action_rename;
      ShadowLayout actionRename = ViewBindings.findChildViewById(rootView, id);
      if (actionRename == null) {
        break missingId;
      }

      id = R.id.action_share;
      ShadowLayout actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BottomSheetFragmentRecentBinding((LinearLayout) rootView, actionDelete,
          actionRemove, actionRename, actionShare, list);
    }
    // The failed id is turned into its resource name for the message; an unknown id makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
