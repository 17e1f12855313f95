/*
 * Binds the layout_pdf_operate_view layout, whose root is a ShadowLayout, to five LinearLayout
 * children so callers can reach them as typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each child by id in a fixed order and builds the
 * instance through the private constructor. bind can also be called on a view that was inflated
 * elsewhere, and every field then points into the hierarchy that getRoot returns.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rendalix.afspdf.R;
import com.lihang.ShadowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutPdfOperateViewBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LinearLayout llPdfOperatePrint;

  @NonNull
  public final LinearLayout llPdfOperateSave;

  @NonNull
  public final LinearLayout llPdfOperateSaveOther;

  @NonNull
  public final LinearLayout llPdfOperateShare;

  @NonNull
  public final LinearLayout llPdfOperateView;

  private LayoutPdfOperateViewBinding(@NonNull ShadowLayout rootView,
      @NonNull LinearLayout llPdfOperatePrint, @NonNull LinearLayout llPdfOperateSave,
      @NonNull LinearLayout llPdfOperateSaveOther, @NonNull LinearLayout llPdfOperateShare,
      @NonNull LinearLayout llPdfOperateView) {
    this.rootView = rootView;
    this.llPdfOperatePrint = llPdfOperatePrint;
    this.llPdfOperateSave = llPdfOperateSave;
    this.llPdfOperateSaveOther = llPdfOperateSaveOther;
    this.llPdfOperateShare = llPdfOperateShare;
    this.llPdfOperateView = llPdfOperateView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfOperateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfOperateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root from that
    // parent without attaching it. The root is then attached below, at most once.
    View root = inflater.inflate(R.layout.layout_pdf_operate_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfOperateViewBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so when several children are missing the exception names
      // the first one. For example, ll_pdf_operate_print is named before ll_pdf_operate_share.
      id = R.id.ll_pdf_operate_print;
      LinearLayout llPdfOperatePrint = ViewBindings.findChildViewById(rootView, id);
      if (llPdfOperatePrint == null) {
        break missingId;
      }

      id = R.id.ll_pdf_operate_save;
      LinearLayout llPdfOperateSave = ViewBindings.findChildViewById(rootView, id);
      if (llPdfOperateSave == null) {
        break missingId;
      }

      id = R.id.ll_pdf_operate_save_other;
      LinearLayout llPdfOperateSaveOther = ViewBindings.findChildViewById(rootView, id);
      if (llPdfOperateSaveOther == null) {
        break missingId;
      }

      id = R.id.ll_pdf_operate_share;
      LinearLayout llPdfOperateShare = ViewBindings.findChildViewById(rootView, id);
      if (llPdfOperateShare == null) {
        break missingId;
      }

      id = R.id.ll_pdf_operate_view;
      LinearLayout llPdfOperateView = ViewBindings.findChildViewById(rootView, id);
      if (llPdfOperateView == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ShadowLayout. Any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new LayoutPdfOperateViewBinding((ShadowLayout) rootView, llPdfOperatePrint,
          llPdfOperateSave, llPdfOperateSaveOther, llPdfOperateShare, llPdfOperateView);
    }
    // getResourceName turns the int id into its full name, such as
    // com.rendalix.afspdf:id/ll_pdf_operate_view, so the message names the layout id instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
