/*
 * Binds R.layout.item_page_manager_tool to three typed fields: an ImageView icon, a TextView label
 * and the LinearLayout root itself. inflate builds the tree and hands it to bind. bind finds the
 * icon and the label by id and stores the root as pageManagerToolInfo.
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

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPageManagerToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pageManagerToolIcon;

  /**
   * bind does not find this by id; it is the root cast to LinearLayout, the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout pageManagerToolInfo;

  @NonNull
  public final TextView pageManagerToolText;

  private ItemPageManagerToolBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pageManagerToolIcon, @NonNull LinearLayout pageManagerToolInfo,
      @NonNull TextView pageManagerToolText) {
    this.rootView = rootView;
    this.pageManagerToolIcon = pageManagerToolIcon;
    this.pageManagerToolInfo = pageManagerToolInfo;
    this.pageManagerToolText = pageManagerToolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageManagerToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageManagerToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params match it; when attachToParent is true,
    // it must not be null.
    View root = inflater.inflate(R.layout.item_page_manager_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageManagerToolBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.page_manager_tool_icon;
      ImageView pageManagerToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageManagerToolIcon == null) {
        break missingId;
      }

      // This cast runs between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException before the text view is checked.
      LinearLayout pageManagerToolInfo = (LinearLayout) rootView;

      id = R.id.page_manager_tool_text;
      TextView pageManagerToolText = ViewBindings.findChildViewById(rootView, id);
      if (pageManagerToolText == null) {
        break missingId;
      }

      return new ItemPageManagerToolBinding((LinearLayout) rootView, pageManagerToolIcon,
          pageManagerToolInfo, pageManagerToolText);
    }
    // Reached only after a break; because the icon is checked first, id names the icon whenever
    // both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
