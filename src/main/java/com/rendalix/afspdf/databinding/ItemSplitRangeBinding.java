/*
 * Wraps an item_split_range row: a ConstraintLayout root holding from and to boxes, each a
 * ShadowLayout around a LinearLayout with a TextView, plus a title, a delete icon and a separator
 * view. Either inflate overload builds the row and passes it to bind. bind looks up all nine
 * children in declaration order and throws on the first missing one, so a returned binding has
 * every field non-null. Callers read and change the row only through these fields and getRoot().
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.MediumBoldTextView;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSplitRangeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * The delete icon is the first lookup, so a row missing several views reports this one before
     * any other.
     */
    public final ImageView ivSplitRangeItemDelete;

    public final LinearLayout llSplitRangeItemFrom;

    public final LinearLayout llSplitRangeItemTo;

    /**
     * slSplitRangeItemFrom and slSplitRangeItemTo are ShadowLayout wrappers; the from and to
     * values themselves appear in the TextViews tvSplitRangeItemFrom and tvSplitRangeItemTo.
     */
    public final ShadowLayout slSplitRangeItemFrom;

    public final ShadowLayout slSplitRangeItemTo;

    public final TextView tvSplitRangeItemFrom;

    /**
     * Because findChildViewById is generic, the cast to MediumBoldTextView happens at the
     * assignment in bind, so an XML view of another class there throws ClassCastException, not the
     * missing-view error.
     */
    public final MediumBoldTextView tvSplitRangeItemTile;

    public final TextView tvSplitRangeItemTo;

    /**
     * The separator is typed as plain View, so only View methods apply to it without a cast.
     */
    public final View vSplitRangeSplit;

    private ItemSplitRangeBinding(
            ConstraintLayout rootView,
            ImageView ivSplitRangeItemDelete,
            LinearLayout llSplitRangeItemFrom,
            LinearLayout llSplitRangeItemTo,
            ShadowLayout slSplitRangeItemFrom,
            ShadowLayout slSplitRangeItemTo,
            TextView tvSplitRangeItemFrom,
            MediumBoldTextView tvSplitRangeItemTile,
            TextView tvSplitRangeItemTo,
            View vSplitRangeSplit
    ) {
        this.rootView = rootView;
        this.ivSplitRangeItemDelete = ivSplitRangeItemDelete;
        this.llSplitRangeItemFrom = llSplitRangeItemFrom;
        this.llSplitRangeItemTo = llSplitRangeItemTo;
        this.slSplitRangeItemFrom = slSplitRangeItemFrom;
        this.slSplitRangeItemTo = slSplitRangeItemTo;
        this.tvSplitRangeItemFrom = tvSplitRangeItemFrom;
        this.tvSplitRangeItemTile = tvSplitRangeItemTile;
        this.tvSplitRangeItemTo = tvSplitRangeItemTo;
        this.vSplitRangeSplit = vSplitRangeSplit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemSplitRangeBinding bind(View rootView) {
        // A missing required view breaks out of the block and is reported by its resource name.
        int id;
        // Nine lookups run in field order: delete icon, from and to LinearLayouts, from and to
        // ShadowLayouts, from TextView, title, to TextView, separator; the first null leaves the
        // block with id still naming that view.
        missingId: {
            id = R.id.ivSplitRangeItemDelete;
            ImageView ivSplitRangeItemDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivSplitRangeItemDelete == null) {
                break missingId;
            }

            id = R.id.llSplitRangeItemFrom;
            LinearLayout llSplitRangeItemFrom = ViewBindings.findChildViewById(rootView, id);
            if (llSplitRangeItemFrom == null) {
                break missingId;
            }

            id = R.id.llSplitRangeItemTo;
            LinearLayout llSplitRangeItemTo = ViewBindings.findChildViewById(rootView, id);
            if (llSplitRangeItemTo == null) {
                break missingId;
            }

            id = R.id.slSplitRangeItemFrom;
            ShadowLayout slSplitRangeItemFrom = ViewBindings.findChildViewById(rootView, id);
            if (slSplitRangeItemFrom == null) {
                break missingId;
            }

            id = R.id.slSplitRangeItemTo;
            ShadowLayout slSplitRangeItemTo = ViewBindings.findChildViewById(rootView, id);
            if (slSplitRangeItemTo == null) {
                break missingId;
            }

            id = R.id.tvSplitRangeItemFrom;
            TextView tvSplitRangeItemFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvSplitRangeItemFrom == null) {
                break missingId;
            }

            id = R.id.tvSplitRangeItemTile;
            // The generic call infers MediumBoldTextView from this declaration; a plain TextView
            // in the layout would fail here.
            MediumBoldTextView tvSplitRangeItemTile = ViewBindings.findChildViewById(rootView, id);
            if (tvSplitRangeItemTile == null) {
                break missingId;
            }

            id = R.id.tvSplitRangeItemTo;
            TextView tvSplitRangeItemTo = ViewBindings.findChildViewById(rootView, id);
            if (tvSplitRangeItemTo == null) {
                break missingId;
            }

            id = R.id.vSplitRangeSplit;
            View vSplitRangeSplit = ViewBindings.findChildViewById(rootView, id);
            if (vSplitRangeSplit == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; this cast runs only after all nine children
            // were found.
            return new ItemSplitRangeBinding((ConstraintLayout) rootView, ivSplitRangeItemDelete,
                    llSplitRangeItemFrom, llSplitRangeItemTo, slSplitRangeItemFrom,
                    slSplitRangeItemTo, tvSplitRangeItemFrom, tvSplitRangeItemTile, tvSplitRangeItemTo,
                    vSplitRangeSplit);
        }
        // If only slSplitRangeItemTo were missing, the four earlier lookups succeed, id is
        // R.id.slSplitRangeItemTo at the break, and the message ends in :id/slSplitRangeItemTo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSplitRangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSplitRangeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding by hand keeps the return value the row itself;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_split_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
