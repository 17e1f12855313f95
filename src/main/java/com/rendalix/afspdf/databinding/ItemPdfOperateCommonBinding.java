/*
 * Binds R.layout.item_pdf_operate_common, a SuperSwipeMenuLayout root with a content child and a
 * menu child, each wrapped in its own binding. bind finds the child with id sm_contentView and
 * binds it as ItemPdfOperateNoHoldBinding, then does the same for sm_menuView with
 * ItemSwipeMenuBinding. Callers go through those nested objects to reach the individual views.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPdfOperateCommonBinding implements ViewBinding {
  @NonNull
  private final SuperSwipeMenuLayout rootView;

  /**
   * Holds the ItemPdfOperateNoHoldBinding of the sm_contentView child; its getRoot() is that child
   * view.
   */
  @NonNull
  public final ItemPdfOperateNoHoldBinding smContentView;

  @NonNull
  public final ItemSwipeMenuBinding smMenuView;

  private ItemPdfOperateCommonBinding(@NonNull SuperSwipeMenuLayout rootView,
      @NonNull ItemPdfOperateNoHoldBinding smContentView, @NonNull ItemSwipeMenuBinding smMenuView) {
    this.rootView = rootView;
    this.smContentView = smContentView;
    this.smMenuView = smMenuView;
  }

  @Override
  @NonNull
  public SuperSwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfOperateCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfOperateCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_pdf_operate_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfOperateCommonBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.sm_contentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // Binds the content child at once. A missing inner view throws from
      // ItemPdfOperateNoHoldBinding.bind before sm_menuView is checked, and that child must be a
      // RelativeLayout.
      ItemPdfOperateNoHoldBinding binding_smContentView = ItemPdfOperateNoHoldBinding.bind(smContentView);

      id = R.id.sm_menuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      ItemSwipeMenuBinding binding_smMenuView = ItemSwipeMenuBinding.bind(smMenuView);

      // The root is cast after both nested bindings exist; any other root type throws
      // ClassCastException.
      return new ItemPdfOperateCommonBinding((SuperSwipeMenuLayout) rootView, binding_smContentView,
          binding_smMenuView);
    }
    // Reached only when sm_contentView or sm_menuView is missing, with id naming whichever failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
