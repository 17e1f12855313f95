/*
 * Exposes the activity_image_to_pdf layout through typed fields: a LinearLayout root, a
 * SuperRecyclerView, a TitleBar and two nested button bindings, one of type
 * LayoutButtonR6dpNullBinding and one of type LayoutButtonR6dpSolidBinding. inflate creates the
 * tree and calls bind. bind resolves the children in order and either returns a complete instance
 * or throws for the first absent id.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rendalix.afspdf.R;
import com.hjq.bar.TitleBar;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImageToPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperRecyclerView rvImage;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the binding built from the tv_add child rather than the view; tvSave below follows the
   * same pattern with the other button binding type.
   */
  @NonNull
  public final LayoutButtonR6dpNullBinding tvAdd;

  @NonNull
  public final LayoutButtonR6dpSolidBinding tvSave;

  private ActivityImageToPdfBinding(@NonNull LinearLayout rootView,
      @NonNull SuperRecyclerView rvImage, @NonNull TitleBar titleBar,
      @NonNull LayoutButtonR6dpNullBinding tvAdd, @NonNull LayoutButtonR6dpSolidBinding tvSave) {
    this.rootView = rootView;
    this.rvImage = rvImage;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_image_to_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageToPdfBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.rv_image;
      SuperRecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      // Each button child is found as a plain View and bound at once, so if its nested bind
      // throws, that happens before the tv_save lookup.
      View tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }
      LayoutButtonR6dpNullBinding binding_tvAdd = LayoutButtonR6dpNullBinding.bind(tvAdd);

      id = R.id.tv_save;
      View tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }
      LayoutButtonR6dpSolidBinding binding_tvSave = LayoutButtonR6dpSolidBinding.bind(tvSave);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityImageToPdfBinding((LinearLayout) rootView, rvImage, titleBar,
          binding_tvAdd, binding_tvSave);
    }
    // If tv_add and tv_save are both absent, id still holds tv_add, the earlier of the two, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
