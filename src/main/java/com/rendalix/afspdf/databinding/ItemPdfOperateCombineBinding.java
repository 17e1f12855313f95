/*
 * Binds R.layout.item_pdf_operate_combine, whose SuperSwipeMenuLayout root holds two nested
 * layouts. bind finds the sm_contentView and sm_menuView children and passes each to the bind
 * method of its own binding class. Callers reach inner views through those nested bindings, for
 * example smContentView.itemPdfOperateTitle.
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

public final class ItemPdfOperateCombineBinding implements ViewBinding {
  @NonNull
  private final SuperSwipeMenuLayout rootView;

  /**
   * A nested binding, not a View; its getRoot() returns the child found by R.id.sm_contentView.
   */
  @NonNull
  public final ItemPdfOperateBinding smContentView;

  @NonNull
  public final ItemSwipeMenuBinding smMenuView;

  private ItemPdfOperateCombineBinding(@NonNull SuperSwipeMenuLayout rootView,
      @NonNull ItemPdfOperateBinding smContentView, @NonNull ItemSwipeMenuBinding smMenuView) {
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
  public static ItemPdfOperateCombineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfOperateCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only sets layout params; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_pdf_operate_combine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfOperateCombineBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.sm_contentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // Runs before sm_menuView is looked up. If an inner view is missing, the nested bind throws
      // its own exception naming that inner id, and this method's missingId path is skipped.
      ItemPdfOperateBinding binding_smContentView = ItemPdfOperateBinding.bind(smContentView);

      id = R.id.sm_menuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      ItemSwipeMenuBinding binding_smMenuView = ItemSwipeMenuBinding.bind(smMenuView);

      // The root is cast only after both nested bindings are built; a root that is not a
      // SuperSwipeMenuLayout throws ClassCastException.
      return new ItemPdfOperateCombineBinding((SuperSwipeMenuLayout) rootView,
          binding_smContentView, binding_smMenuView);
    }
    // Reports only the two container ids; failures inside the nested rows are reported by their
    // own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
