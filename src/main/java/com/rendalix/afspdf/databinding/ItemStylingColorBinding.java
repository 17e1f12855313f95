/*
 * Wraps an item_styling_color row: a FrameLayout root holding one child view. bind takes the root
 * itself as selectBg and resolves only selectClr by id. A returned binding therefore always has
 * both fields set.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemStylingColorBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * selectBg and rootView are the same FrameLayout, so changing one changes what getRoot()
     * returns.
     */
    public final FrameLayout selectBg;

    public final View selectClr;

    private ItemStylingColorBinding(FrameLayout rootView, FrameLayout selectBg, View selectClr) {
        this.rootView = rootView;
        this.selectBg = selectBg;
        this.selectClr = selectClr;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemStylingColorBinding bind(View rootView) {
        // A missing required view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // The root is cast rather than looked up, since the lookup searches below the root; id
            // is not yet set here, which is harmless because no break can happen before its first
            // assignment.
            FrameLayout selectBg = (FrameLayout) rootView;

            id = R.id.selectClr;
            View selectClr = ViewBindings.findChildViewById(rootView, id);
            // Only selectClr can be missing, so every exception from bind names selectClr.
            if (selectClr == null) {
                break missingId;
            }

            return new ItemStylingColorBinding((FrameLayout) rootView, selectBg, selectClr);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemStylingColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStylingColorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The row is inflated unattached and added by hand so that inflate returns the row itself.
        View root = inflater.inflate(R.layout.item_styling_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
