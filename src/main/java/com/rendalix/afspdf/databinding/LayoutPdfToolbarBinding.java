/*
 * Binds the layout_pdf_toolbar layout, whose root is an AppBarLayout, to a toolbar container, a
 * title TextView and five ImageViews. Both inflate overloads delegate to bind, which looks up
 * seven children by id in a fixed order and fails on the first one missing. The root fills two
 * roles: it is both the private rootView behind getRoot and the public pdfAppbarLayout field, so
 * these two refer to one object.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutPdfToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView pdfAi;

  /**
   * The same object as the root returned by getRoot, not a separate child, so changes made through
   * either reference affect the same view.
   */
  @NonNull
  public final AppBarLayout pdfAppbarLayout;

  @NonNull
  public final ConstraintLayout pdfToolbar;

  @NonNull
  public final ImageView pdfToolbarBack;

  @NonNull
  public final ImageView pdfToolbarBookmark;

  @NonNull
  public final ImageView pdfToolbarMore;

  @NonNull
  public final ImageView pdfToolbarSearch;

  @NonNull
  public final TextView pdfToolbarTitle;

  private LayoutPdfToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView pdfAi,
      @NonNull AppBarLayout pdfAppbarLayout, @NonNull ConstraintLayout pdfToolbar,
      @NonNull ImageView pdfToolbarBack, @NonNull ImageView pdfToolbarBookmark,
      @NonNull ImageView pdfToolbarMore, @NonNull ImageView pdfToolbarSearch,
      @NonNull TextView pdfToolbarTitle) {
    this.rootView = rootView;
    this.pdfAi = pdfAi;
    this.pdfAppbarLayout = pdfAppbarLayout;
    this.pdfToolbar = pdfToolbar;
    this.pdfToolbarBack = pdfToolbarBack;
    this.pdfToolbarBookmark = pdfToolbarBookmark;
    this.pdfToolbarMore = pdfToolbarMore;
    this.pdfToolbarSearch = pdfToolbarSearch;
    this.pdfToolbarTitle = pdfToolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the toolbar detached with no parent layout params; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's own root, not the parent it
    // would return when attaching. This way bind always receives the AppBarLayout.
    View root = inflater.inflate(R.layout.layout_pdf_toolbar, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfToolbarBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a missing pdf_ai is reported even when the root is also of the wrong
      // type.
      id = R.id.pdf_ai;
      ImageView pdfAi = ViewBindings.findChildViewById(rootView, id);
      if (pdfAi == null) {
        break missingId;
      }

      // The root is cast and reused rather than searched for. If the bound view is not an
      // AppBarLayout this throws ClassCastException, but only after pdf_ai has been found.
      AppBarLayout pdfAppbarLayout = (AppBarLayout) rootView;

      id = R.id.pdf_toolbar;
      ConstraintLayout pdfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbar == null) {
        break missingId;
      }

      id = R.id.pdf_toolbar_back;
      ImageView pdfToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbarBack == null) {
        break missingId;
      }

      id = R.id.pdf_toolbar_bookmark;
      ImageView pdfToolbarBookmark = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbarBookmark == null) {
        break missingId;
      }

      id = R.id.pdf_toolbar_more;
      ImageView pdfToolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbarMore == null) {
        break missingId;
      }

      id = R.id.pdf_toolbar_search;
      ImageView pdfToolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbarSearch == null) {
        break missingId;
      }

      // Checked last, so if only pdf_toolbar_title is missing, all six earlier lookups have
      // already succeeded before the exception names this id.
      id = R.id.pdf_toolbar_title;
      TextView pdfToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as pdfAppbarLayout.
      return new LayoutPdfToolbarBinding((AppBarLayout) rootView, pdfAi, pdfAppbarLayout,
          pdfToolbar, pdfToolbarBack, pdfToolbarBookmark, pdfToolbarMore, pdfToolbarSearch,
          pdfToolbarTitle);
    }
    // getResourceName gives a name such as com.rendalix.afspdf:id/pdf_toolbar_more for the id that
    // broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
