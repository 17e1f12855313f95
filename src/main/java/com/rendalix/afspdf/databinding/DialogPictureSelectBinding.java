/*
 * Exposes the views of the dialog_picture_select layout as final typed fields: an ImageView, two
 * DrawableCenterTextView instances and a TextView. inflate builds the tree, and bind resolves the
 * four children by id in a fixed order. The binding is constructed only when all four are present;
 * otherwise bind throws NullPointerException with the first missing id's resource name.
 */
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
import com.rendalix.afspdf.afs.widget.DrawableCenterTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPictureSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final DrawableCenterTextView tvOpenCamera;

  @NonNull
  public final DrawableCenterTextView tvOpenGallery;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so the NonNull fields
   * hold real views.
   */
  private DialogPictureSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull DrawableCenterTextView tvOpenCamera,
      @NonNull DrawableCenterTextView tvOpenGallery, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvOpenCamera = tvOpenCamera;
    this.tvOpenGallery = tvOpenGallery;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes layout params, since attach is false. When attachToParent
    // is true the root is added afterwards, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_picture_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPictureSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvOpenCamera;
      // The lookup result is assigned to a DrawableCenterTextView variable, so a view with this id
      // of another type fails with ClassCastException rather than null.
      DrawableCenterTextView tvOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCamera == null) {
        break missingId;
      }

      id = R.id.tvOpenGallery;
      DrawableCenterTextView tvOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenGallery == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPictureSelectBinding((LinearLayout) rootView, ivClose, tvOpenCamera,
          tvOpenGallery, tvTitle);
    }
    // Reached only through a break, with id holding the missing view; for example, R.id.tvTitle if
    // every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
