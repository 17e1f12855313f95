/*
 * Binds the item_member_order_cn layout: a ConstraintLayout root and twelve required children.
 * Those are a ConstraintLayout, nine TextViews, a MaterialCardView and a ShadowLayout from the
 * com.lihang package. Both inflate overloads build the tree and pass it to bind. bind looks the
 * twelve IDs up in field order and stops at the first one missing, reporting its resource name. It
 * then casts the root and passes everything to the private constructor, whose long positional
 * argument list must match bind's call exactly.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberOrderCnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a separate field from rootView. bind finds it by the member_item ID and requires a
     * ConstraintLayout there.
     */
    @NonNull
    public final ConstraintLayout memberItem;

    @NonNull
    public final TextView memberItemCurrentPrice;

    @NonNull
    public final TextView memberItemCurrentPriceUnit;

    /**
     * member_item_limit_price and member_item_price_limit are two distinct IDs bound to two fields
     * with similar names. Edits to one must not be applied to the other.
     */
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

    /**
     * Cast as MaterialCardView from Material Components. The layout must declare that class, or
     * one derived from it, under member_recommend.
     */
    @NonNull
    public final MaterialCardView memberRecommend;

    @NonNull
    public final TextView memberRecommendText;

    /**
     * The layout must use ShadowLayout under order_item. Any other class there makes the cast in
     * bind throw ClassCastException.
     */
    @NonNull
    public final ShadowLayout orderItem;

    /**
     * Seven TextView parameters run in a row, with two more placed elsewhere. Swapping any two of
     * them still compiles but binds a field to the wrong view, so the order here and in bind's
     * return statement must stay aligned.
     */
    private ItemMemberOrderCnBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout memberItem,
                                     @NonNull TextView memberItemCurrentPrice,
                                     @NonNull TextView memberItemCurrentPriceUnit,
                                     @NonNull TextView memberItemLimitPrice,
                                     @NonNull TextView memberItemOldPrice,
                                     @NonNull TextView memberItemPriceLimit,
                                     @NonNull TextView memberItemReorder,
                                     @NonNull TextView memberItemTip, @NonNull TextView memberItemTitle,
                                     @NonNull MaterialCardView memberRecommend,
                                     @NonNull TextView memberRecommendText,
                                     @NonNull ShadowLayout orderItem) {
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
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberOrderCnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberOrderCnBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attaching is left to the addView below rather than the inflater, which uses parent only
        // for layout parameters. attachToParent set to true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_member_order_cn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberOrderCnBinding bind(@NonNull View rootView) {
        // After a break, id holds the ID that failed. For example, if member_recommend is absent,
        // the nine lookups before it succeed, the tenth breaks with id at member_recommend, and
        // member_recommend_text and order_item are never searched.
        int id;
        missingId: {
            id = R.id.member_item;
            // Each typed lookup casts its result. A view of the wrong class under an existing ID
            // throws ClassCastException instead of taking the missing-ID path.
            ConstraintLayout memberItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (memberItem == null) {
                break missingId;
            }

            id = R.id.member_item_current_price;
            TextView memberItemCurrentPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (memberItemCurrentPrice == null) {
                break missingId;
            }

            id = R.id.member_item_current_price_unit;
            TextView memberItemCurrentPriceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (memberItemCurrentPriceUnit == null) {
                break missingId;
            }

            id = R.id.member_item_limit_price;
            TextView memberItemLimitPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (memberItemLimitPrice == null) {
                break missingId;
            }

            id = R.id.member_item_old_price;
            TextView memberItemOldPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (memberItemOldPrice == null) {
                break missingId;
            }

            id = R.id.member_item_price_limit;
            TextView memberItemPriceLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (memberItemPriceLimit == null) {
                break missingId;
            }

            id = R.id.member_item_reorder;
            TextView memberItemReorder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (memberItemReorder == null) {
                break missingId;
            }

            id = R.id.member_item_tip;
            TextView memberItemTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (memberItemTip == null) {
                break missingId;
            }

            id = R.id.member_item_title;
            TextView memberItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (memberItemTitle == null) {
                break missingId;
            }

            id = R.id.member_recommend;
            MaterialCardView memberRecommend = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (memberRecommend == null) {
                break missingId;
            }

            id = R.id.member_recommend_text;
            TextView memberRecommendText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (memberRecommendText == null) {
                break missingId;
            }

            id = R.id.order_item;
            ShadowLayout orderItem = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (orderItem == null) {
                break missingId;
            }

            // Arguments are passed positionally in constructor order. The compiler cannot catch a
            // swap among the TextViews, so this call must be changed together with the
            // constructor.
            return new ItemMemberOrderCnBinding((ConstraintLayout) rootView, memberItem,
                    memberItemCurrentPrice, memberItemCurrentPriceUnit, memberItemLimitPrice,
                    memberItemOldPrice, memberItemPriceLimit, memberItemReorder, memberItemTip,
                    memberItemTitle, memberRecommend, memberRecommendText, orderItem);
        }
        // getResourceName builds the readable ID for the exception message and itself throws
        // Resources.NotFoundException for an ID it cannot resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
