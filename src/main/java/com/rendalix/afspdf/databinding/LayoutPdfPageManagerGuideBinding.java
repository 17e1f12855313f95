/*
 * Binds the layout_pdf_page_manager_guide layout, rooted in a ShadowLayout, to its single TextView
 * child tvPdfPageManagerGuideOk. inflate builds the view tree and hands the root to bind, which
 * finds the child by id and wraps both in a new instance. bind also works on a view inflated
 * elsewhere.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.lihang.ShadowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutPdfPageManagerGuideBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView tvPdfPageManagerGuideOk;

  private LayoutPdfPageManagerGuideBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView tvPdfPageManagerGuideOk) {
    this.rootView = rootView;
    this.tvPdfPageManagerGuideOk = tvPdfPageManagerGuideOk;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfPageManagerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfPageManagerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_pdf_page_manager_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfPageManagerGuideBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_pdf_page_manager_guide_ok;
      TextView tvPdfPageManagerGuideOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfPageManagerGuideOk == null) {
        break missingId;
      }

      // The root must be a ShadowLayout or this cast throws ClassCastException; it is reached only
      // after the child lookup succeeds.
      return new LayoutPdfPageManagerGuideBinding((ShadowLayout) rootView,
          tvPdfPageManagerGuideOk);
    }
    // Resolves the failing id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
