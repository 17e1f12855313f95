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
 * A view binding class for the 'R.layout.loadsir_layout_empty' layout resource file. It
 * simplifies access to the views defined in the layout.
 *
 * <p>To use this binding, inflate it in a fragment or activity using:
 * {@code LoadsirLayoutEmptyBinding.inflate(getLayoutInflater(), parent, attachToParent);}</p>
 *
 * @see androidx.viewbinding.ViewBinding
 * 
 */
public final class LoadsirLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding for the included layout 'R.layout.layout_button_r6dp_solid'.
   */
  @NonNull
  public final LayoutButtonR6dpSolidBinding tvConfirm;

  /**
   * The view associated with the 'iv_loadsir_empty' ID in the
   * 'R.layout.loadsir_layout_empty' layout resource file.
   */
  @NonNull
  public final ImageView ivLoadsirEmpty;

  /**
   * The view associated with the 'll_loadsir_empty' ID in the
   * 'R.layout.loadsir_layout_empty' layout resource file.
   */
  @NonNull
  public final LinearLayout llLoadsirEmpty;

  /**
   * The view associated with the 'tv_loadsir_empty' ID in the
   * 'R.layout.loadsir_layout_empty' layout resource file.
   */
  @NonNull
  public final TextView tvLoadsirEmpty;

  private LoadsirLayoutEmptyBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivLoadsirEmpty,
      @NonNull LinearLayout llLoadsirEmpty,
      @NonNull LayoutButtonR6dpSolidBinding tvConfirm,
      @NonNull TextView tvLoadsirEmpty) {
    this.rootView = rootView;
    this.ivLoadsirEmpty = ivLoadsirEmpty;
    this.llLoadsirEmpty = llLoadsirEmpty;
    this.tvConfirm = tvConfirm;
    this.tvLoadsirEmpty = tvLoadsirEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link LoadsirLayoutEmptyBinding} from the specified layout
   * inflater.
   *
   * <p>This method inflates the layout associated with the binding and returns a new instance
   * of {@link LoadsirLayoutEmptyBinding}.
   *
   * @param inflater The layout inflater used to inflate the layout resource.
   * @return A new instance of {@link LoadsirLayoutEmptyBinding}.
   */
  @NonNull
  public static LoadsirLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link LoadsirLayoutEmptyBinding} from the specified layout
   * inflater and attaches it to the specified parent view group.
   *
   * <p>This method inflates the layout associated with the binding and returns a new instance
   * of {@link LoadsirLayoutEmptyBinding}. The view is optionally attached to the provided
   * parent view group.
   *
   * @param inflater The layout inflater used to inflate the layout resource.
   * @param parent The parent view group to which the inflated view will be attached.
   * @param attachToParent Whether to attach the inflated view to the parent view group.
   * @return A new instance of {@link LoadsirLayoutEmptyBinding}.
   */
  @NonNull
  public static LoadsirLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind can cast it directly.
    View root = inflater.inflate(R.layout.loadsir_layout_empty, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view hierarchy to a new instance of {@link LoadsirLayoutEmptyBinding}.
   *
   * <p>This method maps the views defined in the 'R.layout.loadsir_layout_empty' layout resource
   * file to their corresponding references in the binding class.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of {@link LoadsirLayoutEmptyBinding}.
   * @throws NullPointerException If any of the required views are missing in the layout.
   */
  @NonNull
  @SuppressWarnings("ReplaceNullCheckWithElvisOperator")
  public static LoadsirLayoutEmptyBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Views are checked in order: image, confirm button, text. The first missing one ends binding,
    // and its ID names the failure.
    missingId: {
      id = R.id.iv_loadsir_empty;
      ImageView ivLoadsirEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoadsirEmpty == null) {
        break missingId;
      }

      // The root itself serves as llLoadsirEmpty, so it needs no lookup and cannot be missing; it
      // must be a LinearLayout.
      LinearLayout llLoadsirEmpty = (LinearLayout) rootView;

      id = R.id.tv_confirm;
      // This is looked up as a plain View because it is the root of an included layout, bound next
      // through its own binding class.
      View tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // The nested bind may throw its own exception for views missing inside the included layout.
      LayoutButtonR6dpSolidBinding bindingTvConfirm = LayoutButtonR6dpSolidBinding.bind(tvConfirm);

      id = R.id.tv_loadsir_empty;
      TextView tvLoadsirEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadsirEmpty == null) {
        break missingId;
      }

      // rootView and llLoadsirEmpty are the same object.
      return new LoadsirLayoutEmptyBinding((LinearLayout) rootView, ivLoadsirEmpty, llLoadsirEmpty,
          bindingTvConfirm, tvLoadsirEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
