package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding implementation for the 'R.layout.list_item' layout resource file.
 * <p>
 * Gives type-safe access to the views defined in the corresponding layout resource file.
 *
 * @see androidx.viewbinding.ViewBinding
 * 
 */
public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view associated with the 'text_content' ID in the 'R.layout.list_item'
   * layout resource file.
   */
  @NonNull
  public final TextView textContent;

  private ListItemBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ListItemBinding} from the provided {@link LayoutInflater}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @return A new instance of {@link ListItemBinding}.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ListItemBinding} from the provided {@link LayoutInflater}
   * and attaches it to the specified parent {@link ViewGroup}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @param parent The parent {@link ViewGroup} to attach the inflated layout.
   * @param attachToParent Whether the inflated layout should be attached to the parent {@link ViewGroup}.
   * @return A new instance of {@link ListItemBinding}.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind always receives the RelativeLayout itself.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link ListItemBinding}.
   *
   * @param rootView The root {@link View} of the view hierarchy.
   * @return A new instance of {@link ListItemBinding}.
   * @throws NullPointerException If any required views are missing in the provided view hierarchy.
   */
  @NonNull
  @SuppressWarnings("ReplaceNullCheckWithElvisOperator")
  public static ListItemBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this block on a miss, so only a complete set of views ever reaches
    // the constructor.
    missingId: {
      id = R.id.text_content;
      TextView textContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given hierarchy is not a
      // RelativeLayout.
      return new ListItemBinding((RelativeLayout) rootView, textContent);
    }
    // getResourceName turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
