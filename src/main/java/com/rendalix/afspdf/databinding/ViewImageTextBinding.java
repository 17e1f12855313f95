package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the {@code view_image_text.xml} layout resource file.
 * <p>
 * It simplifies access to the {@link Button} defined in the corresponding layout file.
 *
 * <p>
 * Usage example:
 * <pre>
 *     ViewImageTextBinding binding = ViewImageTextBinding.inflate(LayoutInflater.from(context));
 *     Button rootView = binding.getRoot();
 * </pre>
 *
 * @see androidx.viewbinding.ViewBinding
 * @see android.view.LayoutInflater
 * @see android.widget.Button
 * 
 */
public final class ViewImageTextBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * The Button view instance.
   */
  @NonNull
  public final Button ivBack;

  private ViewImageTextBinding(@NonNull Button rootView, @NonNull Button ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ViewImageTextBinding} from the provided {@link LayoutInflater}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @return A new instance of {@link ViewImageTextBinding}.
   */
  @NonNull
  public static ViewImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ViewImageTextBinding} from the provided {@link LayoutInflater}
   * and attaches it to the specified parent {@link ViewGroup}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @param parent The parent {@link ViewGroup} to attach the inflated layout.
   * @param attachToParent Whether the inflated layout should be attached to the parent {@link ViewGroup}.
   * @return A new instance of {@link ViewImageTextBinding}.
   */
  @NonNull
  public static ViewImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind can cast it directly.
    View root = inflater.inflate(R.layout.view_image_text, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link ViewImageTextBinding}.
   *
   * @param rootView The root {@link View} of the view hierarchy.
   * @return A new instance of {@link ViewImageTextBinding}.
   * @throws NullPointerException If the provided root view is null.
   */
  @NonNull
  public static ViewImageTextBinding bind(@NonNull View rootView) {
    // No child lookup happens, so a null root is the only failure reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the ivBack button itself, so both fields end up holding the same Button.
    Button button = (Button) rootView;

    return new ViewImageTextBinding((Button) rootView, button);
  }
}
