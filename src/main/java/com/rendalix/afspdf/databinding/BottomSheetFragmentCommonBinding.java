/*
 * Binds the bottom_sheet_fragment_common layout, a LinearLayout root holding three ShadowLayout
 * action views for delete, rename and share, plus a RecyclerView. inflate inflates the layout and
 * hands its root to bind; bind can also take an existing view. bind checks the four children in
 * order and returns a binding only if all exist. Otherwise it throws an exception naming the first
 * one it did not find.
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

public final class BottomSheetFragmentCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three action fields are held as ShadowLayout containers, so callers attach click handling
   * to these containers. Nothing here sets listeners.
   */
  @NonNull
  public final ShadowLayout actionDelete;

  @NonNull
  public final ShadowLayout actionRename;

  @NonNull
  public final ShadowLayout actionShare;

  /**
   * Uses R.id.list like the other sheet bindings; the lookup is confined to this layout's root.
   */
  @NonNull
  public final RecyclerView list;

  private BottomSheetFragmentCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout actionDelete, @NonNull ShadowLayout actionRename,
      @NonNull ShadowLayout actionShare, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionRename = actionRename;
    this.actionShare = actionShare;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static BottomSheetFragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root; the optional attach is
    // done by hand next.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_common, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentCommonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if action_share is missing, delete and rename are found, id is R.id.action_share at
    // the break, and list is never checked.
    missingId: {
      id = R.id.action_delete;
      ShadowLayout actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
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

      // Only reached once all four children were found; the root must also be a LinearLayout for
      // this cast to succeed.
      return new BottomSheetFragmentCommonBinding((LinearLayout) rootView, actionDelete,
          actionRename, actionShare, list);
    }
    // Turns the numeric ID left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
