package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the {@code page_decoration.xml} layout resource file.
 * <p>
 * It simplifies access to the {@link ImageView} defined in the corresponding layout file.
 *
 * <p>
 * The {@code page_decoration.xml} file contains an {@link ImageView} inside a
 * {@link LinearLayout} root.
 *
 * <p>
 * Usage example:
 * <pre>
 *     PageDecorationBinding binding = PageDecorationBinding.inflate(
 *             LayoutInflater.from(context), parent, false);
 *     LinearLayout rootView = binding.getRoot();
 * </pre>
 *
 * @see androidx.viewbinding.ViewBinding
 * @see android.view.LayoutInflater
 * 
 */
public final class PageDecorationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The {@link ImageView} associated with the 'image' ID in the layout.
   */
  @NonNull
  public final ImageView image;

  private PageDecorationBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link PageDecorationBinding} from the provided {@link LayoutInflater}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @return A new instance of {@link PageDecorationBinding}.
   */
  @NonNull
  public static PageDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link PageDecorationBinding} from the provided {@link LayoutInflater}
   * and attaches it to the specified parent {@link ViewGroup}.
   *
   * @param inflater The {@link LayoutInflater} to inflate the layout.
   * @param parent The parent {@link ViewGroup} to attach the inflated layout.
   * @param attachToParent Whether the inflated layout should be attached to the parent {@link ViewGroup}.
   * @return A new instance of {@link PageDecorationBinding}.
   */
  @NonNull
  public static PageDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R class, while the image ID below comes from the imported R;
    // both must resolve to the same IDs at runtime.
    View root = inflater.inflate(com.rendalix.afspdf.R.layout.page_decoration, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link PageDecorationBinding}.
   *
   * @param rootView The root {@link View} of the view hierarchy.
   * @return A new instance of {@link PageDecorationBinding}.
   * @throws NullPointerException If the 'image' view is missing in the provided view hierarchy.
   */
  @NonNull
  public static PageDecorationBinding bind(@NonNull View rootView) {
    // Only one view is required, so the lookup and the failure path sit inline without a labelled
    // block.
    int id = R.id.image;
    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout.
    return new PageDecorationBinding((LinearLayout) rootView, image);
  }
}
