package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the {@code menu_action_sheet_layout.xml} layout resource file.
 * <p>
 * It simplifies access to the {@link RecyclerView} defined in the corresponding layout file.
 *
 * <p>
 * The {@code menu_action_sheet_layout.xml} file contains a {@link RecyclerView} used for
 * displaying items in an action sheet menu.
 *
 * <p>
 * Usage example:
 * <pre>
 *     MenuActionSheetLayoutBinding binding = MenuActionSheetLayoutBinding.inflate(
 *             LayoutInflater.from(context), parent, false);
 *     RecyclerView rootView = binding.getRoot();
 * </pre>
 *
 * @see androidx.viewbinding.ViewBinding
 * @see android.view.LayoutInflater
 * @see androidx.recyclerview.widget.RecyclerView
 * 
 */
public final class MenuActionSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The {@link RecyclerView} used to display action sheet items.
   */
  @NonNull
  public final RecyclerView OSMASItemsView;

  private MenuActionSheetLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView OSMASItemsView) {
    this.rootView = rootView;
    this.OSMASItemsView = OSMASItemsView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link MenuActionSheetLayoutBinding} from the provided {@link LayoutInflater}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @return A new instance of {@link MenuActionSheetLayoutBinding}.
   */
  @NonNull
  public static MenuActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link MenuActionSheetLayoutBinding} from the provided {@link LayoutInflater}
   * and attaches it to the specified parent {@link ViewGroup}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @param parent The parent {@link ViewGroup} to attach the inflated layout.
   * @param attachToParent Whether the inflated layout should be attached to the parent {@link ViewGroup}.
   * @return A new instance of {@link MenuActionSheetLayoutBinding}.
   */
  @NonNull
  public static MenuActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind can cast it directly.
    View root = inflater.inflate(R.layout.menu_action_sheet_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link MenuActionSheetLayoutBinding}.
   *
   * @param rootView The root {@link View} of the view hierarchy.
   * @return A new instance of {@link MenuActionSheetLayoutBinding}.
   * @throws NullPointerException If the provided root view is null.
   */
  @NonNull
  public static MenuActionSheetLayoutBinding bind(@NonNull View rootView) {
    // No child lookup happens, so a null root is the only failure reported by name; any
    // non-RecyclerView root fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the items view itself, so both fields hold the same RecyclerView.
    return new MenuActionSheetLayoutBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
