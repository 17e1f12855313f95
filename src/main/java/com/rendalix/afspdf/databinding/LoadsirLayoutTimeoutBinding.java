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
 * A view binding class for the 'R.layout.loadsir_layout_timeout' layout resource file. It
 * simplifies access to the views defined in the layout.
 *
 * <p>To use this binding, inflate it in a fragment or activity using:
 * {@code LoadsirLayoutTimeoutBinding.inflate(getLayoutInflater(), parent, attachToParent);}</p>
 *
 * @see androidx.viewbinding.ViewBinding
 * 
 */
public final class LoadsirLayoutTimeoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view associated with the 'iv_loadsir_timeout' ID in the
   * 'R.layout.loadsir_layout_timeout' layout resource file.
   */
  @NonNull
  public final ImageView ivLoadsirTimeout;

  /**
   * The view associated with the 'll_loadsir_timeout' ID in the
   * 'R.layout.loadsir_layout_timeout' layout resource file.
   */
  @NonNull
  public final LinearLayout llLoadsirTimeout;

  /**
   * The view associated with the 'tv_loadsir_timeout' ID in the
   * 'R.layout.loadsir_layout_timeout' layout resource file.
   */
  @NonNull
  public final TextView tvLoadsirTimeout;

  /**
   * The view associated with the 'tv_operate' ID in the 'R.layout.loadsir_layout_timeout'
   * layout resource file.
   */
  @NonNull
  public final TextView tvOperate;

  private LoadsirLayoutTimeoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivLoadsirTimeout,
      @NonNull LinearLayout llLoadsirTimeout,
      @NonNull TextView tvLoadsirTimeout,
      @NonNull TextView tvOperate) {
    this.rootView = rootView;
    this.ivLoadsirTimeout = ivLoadsirTimeout;
    this.llLoadsirTimeout = llLoadsirTimeout;
    this.tvLoadsirTimeout = tvLoadsirTimeout;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link LoadsirLayoutTimeoutBinding} from the specified layout
   * inflater.
   *
   * <p>This method inflates the layout associated with the binding and returns a new instance
   * of {@link LoadsirLayoutTimeoutBinding}.
   *
   * @param inflater The layout inflater used to inflate the layout resource.
   * @return A new instance of {@link LoadsirLayoutTimeoutBinding}.
   */
  @NonNull
  public static LoadsirLayoutTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link LoadsirLayoutTimeoutBinding} from the specified layout
   * inflater and attaches it to the specified parent view group.
   *
   * <p>This method inflates the layout associated with the binding and returns a new instance
   * of {@link LoadsirLayoutTimeoutBinding}. The view is optionally attached to the provided
   * parent view group.
   *
   * @param inflater The layout inflater used to inflate the layout resource.
   * @param parent The parent view group to which the inflated view will be attached.
   * @param attachToParent Whether to attach the inflated view to the parent view group.
   * @return A new instance of {@link LoadsirLayoutTimeoutBinding}.
   */
  @NonNull
  public static LoadsirLayoutTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind can cast it directly.
    View root = inflater.inflate(R.layout.loadsir_layout_timeout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link LoadsirLayoutTimeoutBinding}.
   *
   * <p>This method maps the views defined in the 'R.layout.loadsir_layout_timeout' layout
   * resource file to their corresponding references in the binding class.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of {@link LoadsirLayoutTimeoutBinding}.
   * @throws NullPointerException If any of the required views are missing in the layout.
   */
  @NonNull
  @SuppressWarnings("ReplaceNullCheckWithElvisOperator")
  public static LoadsirLayoutTimeoutBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Views are checked in order: image, message, operate. The first missing one ends binding, and
    // its ID names the failure.
    missingId: {
      id = R.id.iv_loadsir_timeout;
      ImageView ivLoadsirTimeout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoadsirTimeout == null) {
        break missingId;
      }

      // The root itself serves as llLoadsirTimeout, so it needs no lookup and cannot be missing;
      // it must be a LinearLayout.
      LinearLayout llLoadsirTimeout = (LinearLayout) rootView;

      id = R.id.tv_loadsir_timeout;
      TextView tvLoadsirTimeout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadsirTimeout == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      // rootView and llLoadsirTimeout are the same object.
      return new LoadsirLayoutTimeoutBinding((LinearLayout) rootView, ivLoadsirTimeout,
          llLoadsirTimeout, tvLoadsirTimeout, tvOperate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
