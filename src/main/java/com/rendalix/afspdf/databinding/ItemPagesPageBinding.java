/*
 * Binds R.layout.item_pages_page to four typed fields under a LinearLayout root: a FrameLayout
 * container, two AppCompatImageViews and an AppCompatTextView. inflate builds the tree and calls
 * bind. bind needs all four views and otherwise throws with the name of the first one it could not
 * find. None of the fields holds the root; it is reachable only through getRoot().
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPagesPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainerThumbnail;

  @NonNull
  public final AppCompatImageView itemPage;

  @NonNull
  public final AppCompatImageView pdfSelectIv;

  @NonNull
  public final AppCompatTextView pdfTvNumber;

  /**
   * Private, so bind is the only place that makes instances, after all four lookups have
   * succeeded.
   */
  private ItemPagesPageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainerThumbnail, @NonNull AppCompatImageView itemPage,
      @NonNull AppCompatImageView pdfSelectIv, @NonNull AppCompatTextView pdfTvNumber) {
    this.rootView = rootView;
    this.flContainerThumbnail = flContainerThumbnail;
    this.itemPage = itemPage;
    this.pdfSelectIv = pdfSelectIv;
    this.pdfTvNumber = pdfTvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to set up the root's layout params. Attaching is done by hand below,
    // and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_pages_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagesPageBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id set to the first view that is not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both item_page and pdf_tv_number absent,
      // the message names item_page because its check runs first.
      id = R.id.fl_container_thumbnail;
      FrameLayout flContainerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (flContainerThumbnail == null) {
        break missingId;
      }

      id = R.id.item_page;
      AppCompatImageView itemPage = ViewBindings.findChildViewById(rootView, id);
      if (itemPage == null) {
        break missingId;
      }

      id = R.id.pdf_select_iv;
      AppCompatImageView pdfSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (pdfSelectIv == null) {
        break missingId;
      }

      id = R.id.pdf_tv_number;
      AppCompatTextView pdfTvNumber = ViewBindings.findChildViewById(rootView, id);
      if (pdfTvNumber == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass. A root that is not a ViewGroup never
      // gets this far, since findChildViewById returns null and fl_container_thumbnail is reported
      // missing.
      return new ItemPagesPageBinding((LinearLayout) rootView, flContainerThumbnail, itemPage,
          pdfSelectIv, pdfTvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
