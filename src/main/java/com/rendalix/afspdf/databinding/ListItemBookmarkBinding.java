package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the 'R.layout.list_item_bookmark' layout resource file.
 * It simplifies access to the views defined in the layout file.
 *
 * <p>To use this binding, inflate it in a fragment or activity using:
 * {@code ListItemBookmarkBinding.inflate(getLayoutInflater(), parent, attachToParent);}
 *
 * @see androidx.viewbinding.ViewBinding
 * 
 */
public final class ListItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view associated with the 'icon' ID in the 'R.layout.list_item_bookmark'
   * layout resource file.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The view associated with the 'tv_treenode_label' ID in the 'R.layout.list_item_bookmark'
   * layout resource file.
   */
  @NonNull
  public final TextView tvTreenodeLabel;

  private ListItemBookmarkBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView tvTreenodeLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvTreenodeLabel = tvTreenodeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ListItemBookmarkBinding} from the provided {@link LayoutInflater}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @return A new instance of {@link ListItemBookmarkBinding}.
   */
  @NonNull
  public static ListItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ListItemBookmarkBinding} from the provided {@link LayoutInflater}
   * and attaches it to the specified parent {@link ViewGroup}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @param parent The parent {@link ViewGroup} to attach the inflated layout.
   * @param attachToParent Whether the inflated layout should be attached to the parent {@link ViewGroup}.
   * @return A new instance of {@link ListItemBookmarkBinding}.
   */
  @NonNull
  public static ListItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's own R class, while the view IDs below mix in the imported R,
    // so both must resolve to the same IDs at runtime.
    View root = inflater.inflate(com.rendalix.afspdf.R.layout.list_item_bookmark, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link ListItemBookmarkBinding}.
   *
   * @param rootView The root {@link View} of the view hierarchy.
   * @return A new instance of {@link ListItemBookmarkBinding}.
   * @throws NullPointerException If any required views are missing in the provided view hierarchy.
   */
  @NonNull
  @SuppressWarnings("ReplaceNullCheckWithElvisOperator")
  public static ListItemBookmarkBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first missing view stops binding, and its ID is the one
    // reported.
    missingId: {
      // This ID is read from the imported R class rather than the app's R; it must match the
      // 'icon' ID in the inflated layout, or binding fails here.
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.rendalix.afspdf.R.id.tv_treenode_label;
      TextView tvTreenodeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTreenodeLabel == null) {
        break missingId;
      }

      // The root is cast unchecked and must be a RelativeLayout.
      return new ListItemBookmarkBinding((RelativeLayout) rootView, icon, tvTreenodeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
