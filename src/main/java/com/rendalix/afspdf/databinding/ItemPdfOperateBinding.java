/*
 * Binds R.layout.item_pdf_operate, a RelativeLayout root holding two ImageViews, an
 * AppCompatTextView and a TextView. inflate builds the tree and calls bind. bind finds the four
 * children by id and reuses the root as itemPdfOperateView. ItemPdfOperateCombineBinding also
 * calls this bind on its sm_contentView child, so the same lookups and casts apply to that nested
 * row.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPdfOperateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemPdfOperateController;

  @NonNull
  public final ImageView itemPdfOperateImage;

  @NonNull
  public final AppCompatTextView itemPdfOperateNumber;

  @NonNull
  public final TextView itemPdfOperateTitle;

  /**
   * Not found by id; bind stores the root here, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout itemPdfOperateView;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private ItemPdfOperateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemPdfOperateController, @NonNull ImageView itemPdfOperateImage,
      @NonNull AppCompatTextView itemPdfOperateNumber, @NonNull TextView itemPdfOperateTitle,
      @NonNull RelativeLayout itemPdfOperateView) {
    this.rootView = rootView;
    this.itemPdfOperateController = itemPdfOperateController;
    this.itemPdfOperateImage = itemPdfOperateImage;
    this.itemPdfOperateNumber = itemPdfOperateNumber;
    this.itemPdfOperateTitle = itemPdfOperateTitle;
    this.itemPdfOperateView = itemPdfOperateView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; if attachToParent is true, a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_pdf_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfOperateBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id set to the first view that is not found.
    int id;
    missingId: {
      // The controller is checked first, so it is the one reported when several views are absent.
      id = R.id.item_pdf_operate_controller;
      ImageView itemPdfOperateController = ViewBindings.findChildViewById(rootView, id);
      if (itemPdfOperateController == null) {
        break missingId;
      }

      id = R.id.item_pdf_operate_image;
      ImageView itemPdfOperateImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPdfOperateImage == null) {
        break missingId;
      }

      id = R.id.item_pdf_operate_number;
      AppCompatTextView itemPdfOperateNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemPdfOperateNumber == null) {
        break missingId;
      }

      id = R.id.item_pdf_operate_title;
      TextView itemPdfOperateTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPdfOperateTitle == null) {
        break missingId;
      }

      // When this bind is called from ItemPdfOperateCombineBinding, the view with id
      // sm_contentView must be a RelativeLayout, or this cast throws ClassCastException.
      RelativeLayout itemPdfOperateView = (RelativeLayout) rootView;

      return new ItemPdfOperateBinding((RelativeLayout) rootView, itemPdfOperateController,
          itemPdfOperateImage, itemPdfOperateNumber, itemPdfOperateTitle, itemPdfOperateView);
    }
    // Names the first missing child of this row; a caller binding this row as a nested part gets
    // this exception, not its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
