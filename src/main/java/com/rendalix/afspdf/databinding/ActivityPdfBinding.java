/*
 * Binds activity_pdf to typed views, among them a PDFView, a page index label, a floating save
 * button, a SearchLayout and several LinearLayout menus. Four included sub-layouts are held as
 * nested bindings: fontControl, pdfAnnotationMenu, pdfEditMenu and pdfviewTool. Inflation funnels
 * into bind, which resolves thirteen ids in a fixed order and wraps each include by calling its
 * binding's own bind. The first id not found raises a NullPointerException naming it, and the
 * bound root must be a ConstraintLayout.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.pdf.pdf.search.SearchLayout;
import com.rendalix.pdf.view.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as another binding stand for included layouts. Their inner views are reached
   * through that binding, not as direct fields of this class.
   */
  @NonNull
  public final LayoutFontControlBinding fontControl;

  @NonNull
  public final LinearLayout menuPdfAnnote;

  @NonNull
  public final LinearLayout menuPdfB;

  @NonNull
  public final LinearLayout menuPdfBookmark;

  @NonNull
  public final LinearLayout menuPdfPage;

  @NonNull
  public final LayoutPdfAnnotateMenuBinding pdfAnnotationMenu;

  @NonNull
  public final LinearLayout pdfBottomMenu;

  /**
   * The field is named pdfEditMenu and is bound from pdf_edit_menu, but its type is
   * LayoutPdfTopMenuBinding; search by id or type, not only by field name.
   */
  @NonNull
  public final LayoutPdfTopMenuBinding pdfEditMenu;

  @NonNull
  public final TextView pdfPageIndex;

  @NonNull
  public final FloatingActionButton pdfSaveAll;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final LayoutPdfToolbarBinding pdfviewTool;

  @NonNull
  public final SearchLayout searchLayout;

  private ActivityPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFontControlBinding fontControl, @NonNull LinearLayout menuPdfAnnote,
      @NonNull LinearLayout menuPdfB, @NonNull LinearLayout menuPdfBookmark,
      @NonNull LinearLayout menuPdfPage, @NonNull LayoutPdfAnnotateMenuBinding pdfAnnotationMenu,
      @NonNull LinearLayout pdfBottomMenu, @NonNull LayoutPdfTopMenuBinding pdfEditMenu,
      @NonNull TextView pdfPageIndex, @NonNull FloatingActionButton pdfSaveAll,
      @NonNull PDFView pdfView, @NonNull LayoutPdfToolbarBinding pdfviewTool,
      @NonNull SearchLayout searchLayout) {
    this.rootView = rootView;
    this.fontControl = fontControl;
    this.menuPdfAnnote = menuPdfAnnote;
    this.menuPdfB = menuPdfB;
    this.menuPdfBookmark = menuPdfBookmark;
    this.menuPdfPage = menuPdfPage;
    this.pdfAnnotationMenu = pdfAnnotationMenu;
    this.pdfBottomMenu = pdfBottomMenu;
    this.pdfEditMenu = pdfEditMenu;
    this.pdfPageIndex = pdfPageIndex;
    this.pdfSaveAll = pdfSaveAll;
    this.pdfView = pdfView;
    this.pdfviewTool = pdfviewTool;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so getRoot() must be added to a window or parent by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, so bind receives the ConstraintLayout root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // Each lookup sets id first, so after a break id names the failing view. If pdf_bottom_menu is
    // absent, six lookups and the fontControl and pdfAnnotationMenu nested binds have already run,
    // and the message names pdf_bottom_menu.
    missingId: {
      id = R.id.fontControl;
      // An include is found as a plain View because only its id is known; the nested binding below
      // gives access to its contents.
      View fontControl = ViewBindings.findChildViewById(rootView, id);
      if (fontControl == null) {
        break missingId;
      }
      // The nested bind searches from the included root, so ids inside the font control resolve
      // within that sub-layout.
      LayoutFontControlBinding binding_fontControl = LayoutFontControlBinding.bind(fontControl);

      id = R.id.menu_pdf_annote;
      LinearLayout menuPdfAnnote = ViewBindings.findChildViewById(rootView, id);
      if (menuPdfAnnote == null) {
        break missingId;
      }

      id = R.id.menu_pdf_b;
      LinearLayout menuPdfB = ViewBindings.findChildViewById(rootView, id);
      if (menuPdfB == null) {
        break missingId;
      }

      id = R.id.menu_pdf_bookmark;
      LinearLayout menuPdfBookmark = ViewBindings.findChildViewById(rootView, id);
      if (menuPdfBookmark == null) {
        break missingId;
      }

      id = R.id.menu_pdf_page;
      LinearLayout menuPdfPage = ViewBindings.findChildViewById(rootView, id);
      if (menuPdfPage == null) {
        break missingId;
      }

      id = R.id.pdf_annotation_menu;
      View pdfAnnotationMenu = ViewBindings.findChildViewById(rootView, id);
      if (pdfAnnotationMenu == null) {
        break missingId;
      }
      LayoutPdfAnnotateMenuBinding binding_pdfAnnotationMenu = LayoutPdfAnnotateMenuBinding.bind(pdfAnnotationMenu);

      id = R.id.pdf_bottom_menu;
      LinearLayout pdfBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (pdfBottomMenu == null) {
        break missingId;
      }

      id = R.id.pdf_edit_menu;
      View pdfEditMenu = ViewBindings.findChildViewById(rootView, id);
      if (pdfEditMenu == null) {
        break missingId;
      }
      LayoutPdfTopMenuBinding binding_pdfEditMenu = LayoutPdfTopMenuBinding.bind(pdfEditMenu);

      id = R.id.pdf_page_index;
      TextView pdfPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageIndex == null) {
        break missingId;
      }

      id = R.id.pdf_save_all;
      FloatingActionButton pdfSaveAll = ViewBindings.findChildViewById(rootView, id);
      if (pdfSaveAll == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // A view with this id that is not this PDFView class fails the assignment with
      // ClassCastException.
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.pdfview_tool;
      View pdfviewTool = ViewBindings.findChildViewById(rootView, id);
      if (pdfviewTool == null) {
        break missingId;
      }
      LayoutPdfToolbarBinding binding_pdfviewTool = LayoutPdfToolbarBinding.bind(pdfviewTool);

      id = R.id.search_layout;
      // Found directly as a SearchLayout rather than through a nested binding, so it is a single
      // custom view, not an include.
      SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen ids were found. The four includes go into the constructor
      // as bindings, not as raw views.
      return new ActivityPdfBinding((ConstraintLayout) rootView, binding_fontControl, menuPdfAnnote,
          menuPdfB, menuPdfBookmark, menuPdfPage, binding_pdfAnnotationMenu, pdfBottomMenu,
          binding_pdfEditMenu, pdfPageIndex, pdfSaveAll, pdfView, binding_pdfviewTool, searchLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing search layout yields a
    // message ending in ":id/search_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
