package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the {@code menu_action_sheet_item_layout.xml} layout resource file.
 * <p>
 * It simplifies access to views defined in the corresponding layout file.
 *
 * <p>
 * The {@code menu_action_sheet_item_layout.xml} file contains the layout structure for an action
 * sheet menu item, which includes an icon and text view.
 *
 * <p>
 * Usage example:
 * <pre>
 *     MenuActionSheetItemLayoutBinding binding = MenuActionSheetItemLayoutBinding.inflate(
 *             LayoutInflater.from(context), parent, false);
 *     View rootView = binding.getRoot();
 * </pre>
 *
 * @see androidx.viewbinding.ViewBinding
 * @see android.view.LayoutInflater
 */
public final class MenuActionSheetItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout container for the action sheet item.
   */
  @NonNull
  public final ConstraintLayout OSMASItem;

  /**
   * The icon view for the action sheet item.
   */
  @NonNull
  public final ImageView OSMASItemIcon;

  /**
   * The text view for the action sheet item.
   */
  @NonNull
  public final TextView OSMASItemText;

  private MenuActionSheetItemLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout OSMASItem,
      @NonNull ImageView OSMASItemIcon,
      @NonNull TextView OSMASItemText) {
    this.rootView = rootView;
    this.OSMASItem = OSMASItem;
    this.OSMASItemIcon = OSMASItemIcon;
    this.OSMASItemText = OSMASItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link MenuActionSheetItemLayoutBinding} from the provided {@link LayoutInflater}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @return A new instance of {@link MenuActionSheetItemLayoutBinding}.
   */
  @NonNull
  public static MenuActionSheetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link MenuActionSheetItemLayoutBinding} from the provided {@link LayoutInflater}
   * and attaches it to the specified parent {@link ViewGroup}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @param parent The parent {@link ViewGroup} to attach the inflated layout.
   * @param attachToParent Whether the inflated layout should be attached to the parent {@link ViewGroup}.
   * @return A new instance of {@link MenuActionSheetItemLayoutBinding}.
   */
  @NonNull
  public static MenuActionSheetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind can cast it directly.
    View root = inflater.inflate(R.layout.menu_action_sheet_item_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link MenuActionSheetItemLayoutBinding}.
   *
   * @param rootView The root {@link View} of the view hierarchy.
   * @return A new instance of {@link MenuActionSheetItemLayoutBinding}.
   * @throws NullPointerException If any required views are missing in the provided view hierarchy.
   */
  @NonNull
  @SuppressWarnings("ReplaceNullCheckWithElvisOperator")
  public static MenuActionSheetItemLayoutBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Lookups run in order: icon, then text. The first missing one ends binding, and its ID names
    // the failure.
    missingId: {
      // The root itself serves as OSMASItem, so it needs no lookup and cannot be missing; it must
      // be a ConstraintLayout.
      ConstraintLayout OSMASItem = (ConstraintLayout) rootView;

      id = R.id.OSMAS_item_icon;
      ImageView OSMASItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (OSMASItemIcon == null) {
        break missingId;
      }

      id = R.id.OSMAS_item_text;
      TextView OSMASItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (OSMASItemText == null) {
        break missingId;
      }

      // rootView and OSMASItem are the same object.
      return new MenuActionSheetItemLayoutBinding((ConstraintLayout) rootView, OSMASItem,
          OSMASItemIcon, OSMASItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
