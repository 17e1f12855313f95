/*
 * Wraps an item_tap_view row, a RelativeLayout holding one ImageView. bind uses the root itself as
 * mainItemCvBg and looks up only main_item_iv_content by id. A returned binding has both fields
 * set, and mainItemCvBg is the same object getRoot() returns.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemTapViewBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * mainItemCvBg and rootView are one object, so background or click changes through either
     * affect the whole row.
     */
    public final RelativeLayout mainItemCvBg;

    public final ImageView mainItemIvContent;

    private ItemTapViewBinding(RelativeLayout rootView, RelativeLayout mainItemCvBg,
            ImageView mainItemIvContent) {
        this.rootView = rootView;
        this.mainItemCvBg = mainItemCvBg;
        this.mainItemIvContent = mainItemIvContent;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemTapViewBinding bind(View rootView) {
        // A missing required view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // The root is cast, not looked up, because the lookup searches below the root; another
            // root type throws ClassCastException here.
            RelativeLayout mainItemCvBg = (RelativeLayout) rootView;

            id = R.id.main_item_iv_content;
            ImageView mainItemIvContent = ViewBindings.findChildViewById(rootView, id);
            if (mainItemIvContent == null) {
                // Only main_item_iv_content can be missing, so every failure message names that
                // id.
                break missingId;
            }

            return new ItemTapViewBinding((RelativeLayout) rootView, mainItemCvBg, mainItemIvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemTapViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTapViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The row is inflated unattached and added by hand so that inflate returns the row and not
        // the parent.
        View root = inflater.inflate(R.layout.item_tap_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
