/*
 * Binds the activity_purchase layout, whose root is a RelativeLayout, to twenty-four typed child
 * fields: images, linear and relative containers, and text views for prices, descriptions and
 * listed rights. inflate builds the tree and delegates to bind. bind finds each child by id, in
 * alphabetical order of the id names, and passes all of them to the private constructor. The first
 * missing id ends the call with a NullPointerException naming it. The public fields carry no
 * @NonNull annotation, yet bind never stores a null in them.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;

/**
 * Constructed only inside bind, where every argument has already been checked against null.
 */
public final class ActivityPurchaseBinding implements ViewBinding {


    /**
     * Half-year and year each have their own tick image and price container, each under a separate
     * id, so the layout must define both variants or bind fails.
     */
    public final ImageView ivClose;
    public final ImageView ivHeaderBg;
    public final ImageView ivTickHalfYear;
    public final ImageView ivTickYear;
    public final LinearLayout llContainerBottom;
    public final LinearLayout llContainerPriceInfoHalfYear;
    public final LinearLayout llContainerPriceInfoYear;
    public final LinearLayout llStaticLogoAndName;
    public final RelativeLayout rlContainerPriceInfo;
    public final RelativeLayout rlHead;
    /**
     * The RelativeLayout given to bind, cast once all children are found; the only private field.
     */
    private final RelativeLayout rootView;
    public final TextView tvAgreement;
    public final TextView tvBuy;
    public final TextView tvDiscoverMore;
    public final TextView tvPriceHalfYear;
    public final TextView tvPriceYear;
    /**
     * The four right texts follow alphabetical id order (four, one, three, two), which is also the
     * order bind checks them, not numeric order.
     */
    public final TextView tvRightFour;
    public final TextView tvRightOne;
    public final TextView tvRightThree;
    public final TextView tvRightTwo;
    public final TextView tvStaticDescHalfYear;
    public final TextView tvStaticDescYear;
    public final TextView tvStaticMemberRightApp;
    public final TextView tvStaticMemberRightPc;
    public final TextView tvStaticWelcome;

    /**
     * Takes the root and then the children in lookup order; it only assigns, and since it is
     * private, every value it receives has passed bind's null checks.
     */
    private ActivityPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivHeaderBg, @NonNull ImageView ivTickHalfYear, @NonNull ImageView ivTickYear, @NonNull LinearLayout llContainerBottom, @NonNull LinearLayout llContainerPriceInfoHalfYear, @NonNull LinearLayout llContainerPriceInfoYear, @NonNull LinearLayout llStaticLogoAndName, @NonNull RelativeLayout rlContainerPriceInfo, @NonNull RelativeLayout rlHead, @NonNull TextView tvAgreement, @NonNull TextView tvBuy, @NonNull TextView tvDiscoverMore, @NonNull TextView tvPriceHalfYear, @NonNull TextView tvPriceYear, @NonNull TextView tvRightFour, @NonNull TextView tvRightOne, @NonNull TextView tvRightThree, @NonNull TextView tvRightTwo, @NonNull TextView tvStaticDescHalfYear, @NonNull TextView tvStaticDescYear, @NonNull TextView tvStaticMemberRightApp, @NonNull TextView tvStaticMemberRightPc, @NonNull TextView tvStaticWelcome) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivHeaderBg = ivHeaderBg;
        this.ivTickHalfYear = ivTickHalfYear;
        this.ivTickYear = ivTickYear;
        this.llContainerBottom = llContainerBottom;
        this.llContainerPriceInfoHalfYear = llContainerPriceInfoHalfYear;
        this.llContainerPriceInfoYear = llContainerPriceInfoYear;
        this.llStaticLogoAndName = llStaticLogoAndName;
        this.rlContainerPriceInfo = rlContainerPriceInfo;
        this.rlHead = rlHead;
        this.tvAgreement = tvAgreement;
        this.tvBuy = tvBuy;
        this.tvDiscoverMore = tvDiscoverMore;
        this.tvPriceHalfYear = tvPriceHalfYear;
        this.tvPriceYear = tvPriceYear;
        this.tvRightFour = tvRightFour;
        this.tvRightOne = tvRightOne;
        this.tvRightThree = tvRightThree;
        this.tvRightTwo = tvRightTwo;
        this.tvStaticDescHalfYear = tvStaticDescHalfYear;
        this.tvStaticDescYear = tvStaticDescYear;
        this.tvStaticMemberRightApp = tvStaticMemberRightApp;
        this.tvStaticMemberRightPc = tvStaticMemberRightPc;
        this.tvStaticWelcome = tvStaticWelcome;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root, not a FrameLayout as in the other screens here.
        return rootView;
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned value is always the layout's own root;
        // attaching, when asked, is done by addView below and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurchaseBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break leaves id at the failed lookup and skips the return, landing on the error path.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_header_bg;
            ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderBg == null) {
                break missingId;
            }

            id = R.id.iv_tick_half_year;
            ImageView ivTickHalfYear = ViewBindings.findChildViewById(rootView, id);
            if (ivTickHalfYear == null) {
                break missingId;
            }

            id = R.id.iv_tick_year;
            ImageView ivTickYear = ViewBindings.findChildViewById(rootView, id);
            if (ivTickYear == null) {
                break missingId;
            }

            id = R.id.ll_container_bottom;
            LinearLayout llContainerBottom = ViewBindings.findChildViewById(rootView, id);
            if (llContainerBottom == null) {
                break missingId;
            }

            id = R.id.ll_container_price_info_half_year;
            LinearLayout llContainerPriceInfoHalfYear = ViewBindings.findChildViewById(rootView, id);
            if (llContainerPriceInfoHalfYear == null) {
                break missingId;
            }

            id = R.id.ll_container_price_info_year;
            LinearLayout llContainerPriceInfoYear = ViewBindings.findChildViewById(rootView, id);
            if (llContainerPriceInfoYear == null) {
                break missingId;
            }

            id = R.id.ll_static_logo_and_name;
            LinearLayout llStaticLogoAndName = ViewBindings.findChildViewById(rootView, id);
            if (llStaticLogoAndName == null) {
                break missingId;
            }

            id = R.id.rl_container_price_info;
            RelativeLayout rlContainerPriceInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlContainerPriceInfo == null) {
                break missingId;
            }

            id = R.id.rl_head;
            RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tv_discover_more;
            TextView tvDiscoverMore = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscoverMore == null) {
                break missingId;
            }

            id = R.id.tv_price_half_year;
            TextView tvPriceHalfYear = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceHalfYear == null) {
                break missingId;
            }

            id = R.id.tv_price_year;
            TextView tvPriceYear = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceYear == null) {
                break missingId;
            }

            // Because lookups run in alphabetical order, if tv_right_one and tv_right_four are
            // both absent the message names tv_right_four, which is checked first.
            id = R.id.tv_right_four;
            TextView tvRightFour = ViewBindings.findChildViewById(rootView, id);
            if (tvRightFour == null) {
                break missingId;
            }

            id = R.id.tv_right_one;
            TextView tvRightOne = ViewBindings.findChildViewById(rootView, id);
            if (tvRightOne == null) {
                break missingId;
            }

            id = R.id.tv_right_three;
            TextView tvRightThree = ViewBindings.findChildViewById(rootView, id);
            if (tvRightThree == null) {
                break missingId;
            }

            id = R.id.tv_right_two;
            TextView tvRightTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvRightTwo == null) {
                break missingId;
            }

            id = R.id.tv_static_desc_half_year;
            TextView tvStaticDescHalfYear = ViewBindings.findChildViewById(rootView, id);
            if (tvStaticDescHalfYear == null) {
                break missingId;
            }

            id = R.id.tv_static_desc_year;
            TextView tvStaticDescYear = ViewBindings.findChildViewById(rootView, id);
            if (tvStaticDescYear == null) {
                break missingId;
            }

            id = R.id.tv_static_member_right_app;
            TextView tvStaticMemberRightApp = ViewBindings.findChildViewById(rootView, id);
            if (tvStaticMemberRightApp == null) {
                break missingId;
            }

            id = R.id.tv_static_member_right_pc;
            TextView tvStaticMemberRightPc = ViewBindings.findChildViewById(rootView, id);
            if (tvStaticMemberRightPc == null) {
                break missingId;
            }

            id = R.id.tv_static_welcome;
            TextView tvStaticWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvStaticWelcome == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after all twenty-four lookups pass, so a
            // different root type raises ClassCastException instead of the missing-view message.
            return new ActivityPurchaseBinding((RelativeLayout) rootView, ivClose, ivHeaderBg,
                    ivTickHalfYear, ivTickYear, llContainerBottom, llContainerPriceInfoHalfYear,
                    llContainerPriceInfoYear, llStaticLogoAndName, rlContainerPriceInfo, rlHead,
                    tvAgreement, tvBuy, tvDiscoverMore, tvPriceHalfYear, tvPriceYear, tvRightFour,
                    tvRightOne, tvRightThree, tvRightTwo, tvStaticDescHalfYear, tvStaticDescYear,
                    tvStaticMemberRightApp, tvStaticMemberRightPc, tvStaticWelcome);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, for
        // example one ending in id/tv_buy when that view is the first absent one.
        String missingId = rootView.getResources().getResourceName(id);
        // No instance is built on this path, so callers never see a binding with missing views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
