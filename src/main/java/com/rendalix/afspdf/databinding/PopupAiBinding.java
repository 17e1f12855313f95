package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the {@code popup_ai.xml} layout resource file.
 * <p>
 * It simplifies access to the views defined in the corresponding layout file.
 *
 * <p>
 * The {@code popup_ai.xml} file contains two {@link LinearLayout} containers:
 * <ul>
 *   <li>{@code ll_clear} - A layout container for clearing items.</li>
 *   <li>{@code ll_history} - A layout container for displaying history items.</li>
 * </ul>
 *
 * <p>
 * Usage example:
 * <pre>
 *     PopupAiBinding binding = PopupAiBinding.inflate(
 *             LayoutInflater.from(context), parent, false);
 *     LinearLayout rootView = binding.getRoot();
 * </pre>
 *
 * @see androidx.viewbinding.ViewBinding
 * @see android.view.LayoutInflater
 * 
 */
public final class PopupAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout container for clearing items.
   */
  @NonNull
  public final LinearLayout llClear;

  /**
   * The layout container for displaying history items.
   */
  @NonNull
  public final LinearLayout llHistory;

  private PopupAiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llHistory) {
    this.rootView = rootView;
    this.llClear = llClear;
    this.llHistory = llHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link PopupAiBinding} from the provided {@link LayoutInflater}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @return A new instance of {@link PopupAiBinding}.
   */
  @NonNull
  public static PopupAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link PopupAiBinding} from the provided {@link LayoutInflater}
   * and attaches it to the specified parent {@link ViewGroup}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @param parent The parent {@link ViewGroup} to attach the inflated layout.
   * @param attachToParent Whether the inflated layout should be attached to the parent {@link ViewGroup}.
   * @return A new instance of {@link PopupAiBinding}.
   */
  @NonNull
  public static PopupAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind can cast it directly.
    View root = inflater.inflate(R.layout.popup_ai, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link PopupAiBinding}.
   *
   * @param rootView The root {@link View} of the view hierarchy.
   * @return A new instance of {@link PopupAiBinding}.
   * @throws NullPointerException If any required views are missing in the provided view hierarchy.
   */
  @NonNull
  @SuppressWarnings("ReplaceNullCheckWithElvisOperator")
  public static PopupAiBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Lookups run in order: clear, then history. The first missing one ends binding, and its ID
    // names the failure.
    missingId: {
      id = R.id.ll_clear;
      // The cast throws ClassCastException if the view with this ID is not a LinearLayout.
      LinearLayout llClear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      return new PopupAiBinding((LinearLayout) rootView, llClear, llHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
