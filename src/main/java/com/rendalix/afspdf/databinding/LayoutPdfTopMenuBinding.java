/*
 * Binds the layout_pdf_top_menu layout, rooted in a ConstraintLayout, to a MagicIndicator, a
 * ViewPager2 and three included views, each wrapped in its own binding. bind finds each child by
 * id and passes every included view straight to that layout's bind, so the whole tree of nested
 * bindings is built in one call. The nested LayoutPdfTopEditBarBinding in turn binds its own
 * ViewImageTextBinding, which gives three levels of bindings under one root.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.rendalix.afspdf.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutPdfTopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator miEditIndicator;

  @NonNull
  public final LayoutPdfTopEditBarBinding pdfEditBar;

  @NonNull
  public final LayoutPdfEditImageBinding pdfEditMenuImage;

  @NonNull
  public final LayoutPdfEditTextBinding pdfEditMenuText;

  @NonNull
  public final ViewPager2 temp;

  private LayoutPdfTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator miEditIndicator, @NonNull LayoutPdfTopEditBarBinding pdfEditBar,
      @NonNull LayoutPdfEditImageBinding pdfEditMenuImage,
      @NonNull LayoutPdfEditTextBinding pdfEditMenuText, @NonNull ViewPager2 temp) {
    this.rootView = rootView;
    this.miEditIndicator = miEditIndicator;
    this.pdfEditBar = pdfEditBar;
    this.pdfEditMenuImage = pdfEditMenuImage;
    this.pdfEditMenuText = pdfEditMenuText;
    this.temp = temp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns this layout's root. Attaching, if
    // requested, happens once below.
    View root = inflater.inflate(R.layout.layout_pdf_top_menu, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfTopMenuBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.mi_edit_indicator;
      MagicIndicator miEditIndicator = ViewBindings.findChildViewById(rootView, id);
      if (miEditIndicator == null) {
        break missingId;
      }

      id = R.id.pdf_edit_bar;
      View pdfEditBar = ViewBindings.findChildViewById(rootView, id);
      if (pdfEditBar == null) {
        break missingId;
      }
      // The included view must itself be a ConstraintLayout that holds pdf_edit_cancel,
      // pdf_edit_close, pdf_edit_image, pdf_edit_text and pdf_edit_type, or the nested bind
      // throws. Its NullPointerException names the id missing inside the included layout, not
      // pdf_edit_bar.
      LayoutPdfTopEditBarBinding binding_pdfEditBar = LayoutPdfTopEditBarBinding.bind(pdfEditBar);

      id = R.id.pdf_edit_menu_image;
      View pdfEditMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfEditMenuImage == null) {
        break missingId;
      }
      // Runs before pdf_edit_menu_text is looked up, so any exception from
      // LayoutPdfEditImageBinding.bind propagates first.
      LayoutPdfEditImageBinding binding_pdfEditMenuImage = LayoutPdfEditImageBinding.bind(pdfEditMenuImage);

      id = R.id.pdf_edit_menu_text;
      View pdfEditMenuText = ViewBindings.findChildViewById(rootView, id);
      if (pdfEditMenuText == null) {
        break missingId;
      }
      LayoutPdfEditTextBinding binding_pdfEditMenuText = LayoutPdfEditTextBinding.bind(pdfEditMenuText);

      id = R.id.temp;
      ViewPager2 temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      // Reached only after all five lookups and all three nested binds succeed. A root that is not
      // a ConstraintLayout still throws ClassCastException at this cast.
      return new LayoutPdfTopMenuBinding((ConstraintLayout) rootView, miEditIndicator, binding_pdfEditBar, binding_pdfEditMenuImage, binding_pdfEditMenuText, temp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
