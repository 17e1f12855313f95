package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.widget.ProgressWheel;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the 'R.layout.loadsir_layout_loading' layout resource file. It
 * simplifies access to the views defined in the layout.
 *
 * <p>To use this binding, inflate it in a fragment or activity using:
 * {@code LoadsirLayoutLoadingBinding.inflate(getLayoutInflater(), parent, attachToParent);}</p>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class LoadsirLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The {@link ProgressWheel} view associated with the 'pw_spinner' ID in
   * the 'R.layout.loadsir_layout_loading' layout resource file.
   */
  @NonNull
  public final ProgressWheel pwSpinner;

  private LoadsirLayoutLoadingBinding(
      @NonNull LinearLayout rootView,
      @NonNull ProgressWheel pwSpinner) {
    this.rootView = rootView;
    this.pwSpinner = pwSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link LoadsirLayoutLoadingBinding} from the specified layout
   * inflater.
   *
   * <p>This method inflates the layout associated with the binding and returns a new instance
   * of {@link LoadsirLayoutLoadingBinding}.
   *
   * @param inflater The layout inflater used to inflate the layout resource.
   * @return A new instance of {@link LoadsirLayoutLoadingBinding}.
   */
  @NonNull
  public static LoadsirLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link LoadsirLayoutLoadingBinding} from the specified layout
   * inflater and attaches it to the specified parent view group.
   *
   * <p>This method inflates the layout associated with the binding and returns a new instance
   * of {@link LoadsirLayoutLoadingBinding}. The view is optionally attached to the provided
   * parent view group.
   *
   * @param inflater The layout inflater used to inflate the layout resource.
   * @param parent The parent view group to which the inflated view will be attached.
   * @param attachToParent Whether to attach the inflated view to the parent view group.
   * @return A new instance of {@link LoadsirLayoutLoadingBinding}.
   */
  @NonNull
  public static LoadsirLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind can cast it directly.
    View root = inflater.inflate(R.layout.loadsir_layout_loading, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link LoadsirLayoutLoadingBinding}.
   *
   * <p>This method maps the views defined in the 'R.layout.loadsir_layout_loading' layout
   * resource file to their corresponding references in the binding class.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of {@link LoadsirLayoutLoadingBinding}.
   * @throws NullPointerException If any of the required views are missing in the layout.
   */
  @NonNull
  public static LoadsirLayoutLoadingBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // There is only one required view here, so the labelled block exits at most once, before the
    // exception is built.
    missingId: {
      id = R.id.pw_spinner;
      // The cast throws ClassCastException if the view with this ID is not a ProgressWheel.
      ProgressWheel pwSpinner = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
      if (pwSpinner == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      return new LoadsirLayoutLoadingBinding((LinearLayout) rootView, pwSpinner);
    }
    // getResourceName turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
