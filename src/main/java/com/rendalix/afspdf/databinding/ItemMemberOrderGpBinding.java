/*
 * Binds the R.layout.item_member_order_gp layout to typed view references that callers read in
 * place of findViewById. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up twelve descendants by id in a fixed order and then builds an immutable holder from
 * them. If any lookup fails, bind throws instead of returning a partly filled object. The root
 * view is stored twice, as the value of getRoot() and as orderItemContent.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;
import com.google.android.material.card.MaterialCardView;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMemberOrderGpBinding implements ViewBinding {
  /**
   * Holds the inflated root for getRoot(); bind fills it with the same object it stores in
   * orderItemContent, so the two always match.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout memberItem;

  @NonNull
  public final TextView memberItemCurrentPrice;

  @NonNull
  public final TextView memberItemCurrentPriceUnit;

  @NonNull
  public final TextView memberItemLimitPrice;

  @NonNull
  public final TextView memberItemOldPrice;

  @NonNull
  public final TextView memberItemPriceLimit;

  @NonNull
  public final TextView memberItemReorder;

  @NonNull
  public final TextView memberItemTip;

  @NonNull
  public final TextView memberItemTitle;

  @NonNull
  public final MaterialCardView memberRecommend;

  @NonNull
  public final TextView memberRecommendText;

  /**
   * The last view bind looks up by id; once it is found, no later step can fail with the
   * missing-view exception.
   */
  @NonNull
  public final ShadowLayout orderItem;

  /**
   * bind does not look this up by id; it casts the root view, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout orderItemContent;

  /**
   * Private, so instances come only from bind, which passes the constructor only views that were
   * found and are not null.
   */
  private ItemMemberOrderGpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout memberItem, @NonNull TextView memberItemCurrentPrice,
      @NonNull TextView memberItemCurrentPriceUnit, @NonNull TextView memberItemLimitPrice,
      @NonNull TextView memberItemOldPrice, @NonNull TextView memberItemPriceLimit,
      @NonNull TextView memberItemReorder, @NonNull TextView memberItemTip,
      @NonNull TextView memberItemTitle, @NonNull MaterialCardView memberRecommend,
      @NonNull TextView memberRecommendText, @NonNull ShadowLayout orderItem,
      @NonNull ConstraintLayout orderItemContent) {
    this.rootView = rootView;
    this.memberItem = memberItem;
    this.memberItemCurrentPrice = memberItemCurrentPrice;
    this.memberItemCurrentPriceUnit = memberItemCurrentPriceUnit;
    this.memberItemLimitPrice = memberItemLimitPrice;
    this.memberItemOldPrice = memberItemOldPrice;
    this.memberItemPriceLimit = memberItemPriceLimit;
    this.memberItemReorder = memberItemReorder;
    this.memberItemTip = memberItemTip;
    this.memberItemTitle = memberItemTitle;
    this.memberRecommend = memberRecommend;
    this.memberRecommendText = memberRecommendText;
    this.orderItem = orderItem;
    this.orderItemContent = orderItemContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberOrderGpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberOrderGpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always with false. The parent lets the root get layout params of the
    // parent's type, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.item_member_order_gp, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when every lookup succeeds. Example: if memberItem is found but
   * memberItemCurrentPrice is not, id holds R.id.memberItemCurrentPrice when the block is left,
   * and the exception names that resource.
   */
  @NonNull
  public static ItemMemberOrderGpBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.memberItem;
      // findChildViewById checks only the root's descendants and returns null when the root is not
      // a ViewGroup, so an id set on the root itself would never match here.
      ConstraintLayout memberItem = ViewBindings.findChildViewById(rootView, id);
      if (memberItem == null) {
        break missingId;
      }

      id = R.id.memberItemCurrentPrice;
      TextView memberItemCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberItemCurrentPrice == null) {
        break missingId;
      }

      id = R.id.memberItemCurrentPriceUnit;
      TextView memberItemCurrentPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (memberItemCurrentPriceUnit == null) {
        break missingId;
      }

      id = R.id.memberItemLimitPrice;
      TextView memberItemLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberItemLimitPrice == null) {
        break missingId;
      }

      id = R.id.memberItemOldPrice;
      TextView memberItemOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberItemOldPrice == null) {
        break missingId;
      }

      id = R.id.memberItemPriceLimit;
      TextView memberItemPriceLimit = ViewBindings.findChildViewById(rootView, id);
      if (memberItemPriceLimit == null) {
        break missingId;
      }

      id = R.id.memberItemReorder;
      TextView memberItemReorder = ViewBindings.findChildViewById(rootView, id);
      if (memberItemReorder == null) {
        break missingId;
      }

      id = R.id.memberItemTip;
      TextView memberItemTip = ViewBindings.findChildViewById(rootView, id);
      if (memberItemTip == null) {
        break missingId;
      }

      id = R.id.memberItemTitle;
      TextView memberItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberItemTitle == null) {
        break missingId;
      }

      id = R.id.memberRecommend;
      MaterialCardView memberRecommend = ViewBindings.findChildViewById(rootView, id);
      if (memberRecommend == null) {
        break missingId;
      }

      id = R.id.memberRecommendText;
      TextView memberRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (memberRecommendText == null) {
        break missingId;
      }

      id = R.id.orderItem;
      ShadowLayout orderItem = ViewBindings.findChildViewById(rootView, id);
      if (orderItem == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view exception.
      ConstraintLayout orderItemContent = (ConstraintLayout) rootView;

      return new ItemMemberOrderGpBinding((ConstraintLayout) rootView, memberItem,
          memberItemCurrentPrice, memberItemCurrentPriceUnit, memberItemLimitPrice,
          memberItemOldPrice, memberItemPriceLimit, memberItemReorder, memberItemTip,
          memberItemTitle, memberRecommend, memberRecommendText, orderItem, orderItemContent);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned, so a caller can accept an incomplete layout only by catching
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
