package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the {@code view_image.xml} layout resource file.
 * <p>
 * It simplifies access to the {@link ImageButton} defined in the corresponding layout file.
 *
 * <p>
 * Usage example:
 * <pre>
 *     ViewImageBinding binding = ViewImageBinding.inflate(LayoutInflater.from(context));
 *     ImageButton rootView = binding.getRoot();
 * </pre>
 *
 * @see androidx.viewbinding.ViewBinding
 * @see android.view.LayoutInflater
 * @see android.widget.ImageButton
 * 
 */
public final class ViewImageBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  /**
   * The ImageButton view instance.
   */
  @NonNull
  public final ImageButton ivBack;

  private ViewImageBinding(@NonNull ImageButton rootView, @NonNull ImageButton ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ViewImageBinding} from the provided {@link LayoutInflater}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @return A new instance of {@link ViewImageBinding}.
   */
  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ViewImageBinding} from the provided {@link LayoutInflater}
   * and attaches it to the specified parent {@link ViewGroup}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @param parent The parent {@link ViewGroup} to attach the inflated layout.
   * @param attachToParent Whether the inflated layout should be attached to the parent {@link ViewGroup}.
   * @return A new instance of {@link ViewImageBinding}.
   */
  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind can cast it directly.
    View root = inflater.inflate(R.layout.view_image, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link ViewImageBinding}.
   *
   * @param rootView The root {@link View} of the view hierarchy.
   * @return A new instance of {@link ViewImageBinding}.
   * @throws NullPointerException If the provided root view is null.
   */
  @NonNull
  public static ViewImageBinding bind(@NonNull View rootView) {
    // No child lookup happens, so a null root is the only failure reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the ivBack button itself, so both fields end up holding the same ImageButton.
    ImageButton imageButton = (ImageButton) rootView;

    return new ViewImageBinding((ImageButton) rootView, imageButton);
  }
}
