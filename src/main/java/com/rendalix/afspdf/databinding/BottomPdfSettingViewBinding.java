/*
 * Wraps the bottom_pdf_setting_view layout, which holds the reader setting controls: layout
 * orientation toggles, dark and light icons with a seek bar between them, and a color list.
 * Callers get it through inflate, which inflates the layout and passes the root to bind, or by
 * calling bind on an existing view. bind checks ten children in a fixed order and either builds
 * the binding or throws, naming the first child it could not find. A returned instance therefore
 * has every field non-null and keeps no other state.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.CheckableImageView;

/**
 * All ten child fields and the root are final and set only by the private constructor.
 */
public final class BottomPdfSettingViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind's cast fails with ClassCastException if the layout root is
   * changed to another view class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The horizontal and vertical CheckableImageView fields are separate views. Nothing in this
   * binding links their checked states; any exclusivity must come from the code that uses them.
   */
  @NonNull
  public final CheckableImageView ciPdfViewHorizontal;

  @NonNull
  public final CheckableImageView ciPdfViewVertical;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final ImageView ivPdfViewDarkView;

  @NonNull
  public final ImageView ivPdfViewLightView;

  @NonNull
  public final RecyclerView pdfColorChoose;

  @NonNull
  public final TextView pdfViewSetting;

  @NonNull
  public final AppCompatSeekBar sbPdfViewDarkLight;

  @NonNull
  public final TextView tvPdfViewHorizontalShow;

  @NonNull
  public final TextView tvPdfViewVerticalShow;

  /**
   * Reachable only from bind, after each argument has passed its null check.
   */
  private BottomPdfSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView ciPdfViewHorizontal,
      @NonNull CheckableImageView ciPdfViewVertical, @NonNull ImageView imgTab,
      @NonNull ImageView ivPdfViewDarkView, @NonNull ImageView ivPdfViewLightView,
      @NonNull RecyclerView pdfColorChoose, @NonNull TextView pdfViewSetting,
      @NonNull AppCompatSeekBar sbPdfViewDarkLight, @NonNull TextView tvPdfViewHorizontalShow,
      @NonNull TextView tvPdfViewVerticalShow) {
    this.rootView = rootView;
    this.ciPdfViewHorizontal = ciPdfViewHorizontal;
    this.ciPdfViewVertical = ciPdfViewVertical;
    this.imgTab = imgTab;
    this.ivPdfViewDarkView = ivPdfViewDarkView;
    this.ivPdfViewLightView = ivPdfViewLightView;
    this.pdfColorChoose = pdfColorChoose;
    this.pdfViewSetting = pdfViewSetting;
    this.sbPdfViewDarkLight = sbPdfViewDarkLight;
    this.tvPdfViewHorizontalShow = tvPdfViewHorizontalShow;
    this.tvPdfViewVerticalShow = tvPdfViewVerticalShow;
  }

  /**
   * Returns the exact root passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the caller places
   * getRoot() in a hierarchy later.
   */
  @NonNull
  public static BottomPdfSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPdfSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left false in the inflater so that the inflated root, not the parent,
    // reaches bind. The parent argument only supplies layout params.
    View root = inflater.inflate(R.layout.bottom_pdf_setting_view, parent, false);
    // When attaching is requested, parent must not be null, since addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the ten IDs below with matching types and whose own
   * class is ConstraintLayout.
   */
  @NonNull
  public static BottomPdfSettingViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if img_tab is missing, the two CheckableImageView lookups succeed, id is set to
    // R.id.img_tab, the break jumps past the return, and the exception names img_tab.
    missingId: {
      id = R.id.ci_pdfView_horizontal;
      CheckableImageView ciPdfViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ciPdfViewHorizontal == null) {
        break missingId;
      }

      id = R.id.ci_pdfView_vertical;
      CheckableImageView ciPdfViewVertical = ViewBindings.findChildViewById(rootView, id);
      if (ciPdfViewVertical == null) {
        break missingId;
      }

      id = R.id.img_tab;
      ImageView imgTab = ViewBindings.findChildViewById(rootView, id);
      if (imgTab == null) {
        break missingId;
      }

      id = R.id.iv_pdf_view_dark_view;
      ImageView ivPdfViewDarkView = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfViewDarkView == null) {
        break missingId;
      }

      id = R.id.iv_pdf_view_light_view;
      ImageView ivPdfViewLightView = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfViewLightView == null) {
        break missingId;
      }

      id = R.id.pdf_color_choose;
      RecyclerView pdfColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (pdfColorChoose == null) {
        break missingId;
      }

      id = R.id.pdf_view_setting;
      TextView pdfViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewSetting == null) {
        break missingId;
      }

      id = R.id.sb_pdf_view_dark_light;
      AppCompatSeekBar sbPdfViewDarkLight = ViewBindings.findChildViewById(rootView, id);
      if (sbPdfViewDarkLight == null) {
        break missingId;
      }

      id = R.id.tv_pdf_view_horizontal_show;
      TextView tvPdfViewHorizontalShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfViewHorizontalShow == null) {
        break missingId;
      }

      id = R.id.tv_pdf_view_vertical_show;
      TextView tvPdfViewVerticalShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfViewVerticalShow == null) {
        break missingId;
      }

      // Only reached once all ten lookups found their views.
      return new BottomPdfSettingViewBinding((ConstraintLayout) rootView, ciPdfViewHorizontal,
          ciPdfViewVertical, imgTab, ivPdfViewDarkView, ivPdfViewLightView, pdfColorChoose,
          pdfViewSetting, sbPdfViewDarkLight, tvPdfViewHorizontalShow, tvPdfViewVerticalShow);
    }
    // Converts the stored numeric ID into its resource name so the error message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
