/*
 * Wraps an item_pdf_split_dir row, a LinearLayout holding a title TextView and a divider view.
 * Either inflate overload builds the row and passes it to bind, which resolves both children by id
 * or throws naming the first one it could not find.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPdfSplitDirBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvTitle;

    /**
     * The divider is typed as plain View, so callers get only View methods such as visibility
     * without a cast.
     */
    public final View viewDivider;

    private ItemPdfSplitDirBinding(LinearLayout rootView, TextView tvTitle, View viewDivider) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPdfSplitDirBinding bind(View rootView) {
        // A missing required view breaks out of the block and is reported by its resource name.
        int id;
        // tvTitle is checked before viewDivider, so if both are missing the exception names
        // tvTitle only.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            return new ItemPdfSplitDirBinding((LinearLayout) rootView, tvTitle, viewDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the row's root gets no LayoutParams from a container; whatever adds it later
     * applies its own defaults.
     */
    public static ItemPdfSplitDirBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPdfSplitDirBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pdf_split_dir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
