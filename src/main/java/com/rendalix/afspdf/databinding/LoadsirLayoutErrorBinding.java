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

/**
 * A view binding class for the 'R.layout.loadsir_layout_error' layout resource file. It
 * simplifies access to the views defined in the layout.
 *
 * <p>To use this binding, inflate it in a fragment or activity using:
 * {@code LoadsirLayoutErrorBinding.inflate(getLayoutInflater(), parent, attachToParent);}</p>
 *
 * @see androidx.viewbinding.ViewBinding
 * 
 */
public final class LoadsirLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view associated with the 'iv_loadsir_error' ID in the
   * 'R.layout.loadsir_layout_error' layout resource file.
   */
  @NonNull
  public final ImageView ivLoadsirError;

  /**
   * The view associated with the 'll_loadsir_error' ID in the
   * 'R.layout.loadsir_layout_error' layout resource file.
   */
  @NonNull
  public final LinearLayout llLoadsirError;

  /**
   * The view associated with the 'tv_loadsir_error' ID in the
   * 'R.layout.loadsir_layout_error' layout resource file.
   */
  @NonNull
  public final TextView tvLoadsirError;

  /**
   * The view associated with the 'tv_operate' ID in the 'R.layout.loadsir_layout_error'
   * layout resource file.
   */
  @NonNull
  public final TextView tvOperate;

  private LoadsirLayoutErrorBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivLoadsirError,
      @NonNull LinearLayout llLoadsirError,
      @NonNull TextView tvLoadsirError,
      @NonNull TextView tvOperate) {
    this.rootView = rootView;
    this.ivLoadsirError = ivLoadsirError;
    this.llLoadsirError = llLoadsirError;
    this.tvLoadsirError = tvLoadsirError;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link LoadsirLayoutErrorBinding} from the specified layout
   * inflater.
   *
   * <p>This method inflates the layout associated with the binding and returns a new instance
   * of {@link LoadsirLayoutErrorBinding}.
   *
   * @param inflater The layout inflater used to inflate the layout resource.
   * @return A new instance of {@link LoadsirLayoutErrorBinding}.
   */
  @NonNull
  public static LoadsirLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link LoadsirLayoutErrorBinding} from the specified layout
   * inflater and attaches it to the specified parent view group.
   *
   * <p>This method inflates the layout associated with the binding and returns a new instance
   * of {@link LoadsirLayoutErrorBinding}. The view is optionally attached to the provided
   * parent view group.
   *
   * @param inflater The layout inflater used to inflate the layout resource.
   * @param parent The parent view group to which the inflated view will be attached.
   * @param attachToParent Whether to attach the inflated view to the parent view group.
   * @return A new instance of {@link LoadsirLayoutErrorBinding}.
   */
  @NonNull
  public static LoadsirLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind can cast it directly.
    View root = inflater.inflate(R.layout.loadsir_layout_error, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link LoadsirLayoutErrorBinding}.
   *
   * <p>This method maps the views defined in the 'R.layout.loadsir_layout_error' layout resource
   * file to their corresponding references in the binding class.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of {@link LoadsirLayoutErrorBinding}.
   * @throws NullPointerException If any of the required views are missing in the layout.
   */
  @NonNull
  @SuppressWarnings("ReplaceNullCheckWithElvisOperator")
  public static LoadsirLayoutErrorBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Views are checked in order: image, message, operate. The first missing one ends binding, and
    // its ID names the failure.
    missingId: {
      id = R.id.iv_loadsir_error;
      ImageView ivLoadsirError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoadsirError == null) {
        break missingId;
      }

      // The root itself serves as llLoadsirError, so it needs no lookup and cannot be missing; it
      // must be a LinearLayout.
      LinearLayout llLoadsirError = (LinearLayout) rootView;

      id = R.id.tv_loadsir_error;
      TextView tvLoadsirError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadsirError == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      // rootView and llLoadsirError are the same object.
      return new LoadsirLayoutErrorBinding((LinearLayout) rootView, ivLoadsirError, llLoadsirError,
          tvLoadsirError, tvOperate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
