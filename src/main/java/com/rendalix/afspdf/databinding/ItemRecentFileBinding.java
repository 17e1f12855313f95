/*
 * Wraps an item_recent_file row whose root is an EasySwipeMenuLayout holding a content
 * LinearLayout, a right LinearLayout and a more-options icon. bind takes the root itself as
 * easySwipeMenuLayout and resolves the other three children by id, throwing on the first missing
 * one. Ids come from three different R classes: the imported one, the app's own and a third.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemRecentFileBinding implements ViewBinding {

    /**
     * rootView and easySwipeMenuLayout end up as the same object, so getRoot() and the public
     * field can be used interchangeably.
     */
    private final EasySwipeMenuLayout rootView;

    public final LinearLayout content;

    public final EasySwipeMenuLayout easySwipeMenuLayout;

    public final ImageView ivMore;

    public final LinearLayout right;

    private ItemRecentFileBinding(
            EasySwipeMenuLayout rootView,
            LinearLayout content,
            EasySwipeMenuLayout easySwipeMenuLayout,
            ImageView ivMore,
            LinearLayout right
    ) {
        this.rootView = rootView;
        this.content = content;
        this.easySwipeMenuLayout = easySwipeMenuLayout;
        this.ivMore = ivMore;
        this.right = right;
    }

    @Override
    public EasySwipeMenuLayout getRoot() {
        return rootView;
    }

    public static ItemRecentFileBinding bind(View rootView) {
        // A missing required view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // The unqualified R is the imported com.google.android.material.R, so content's id is
            // read from that class, while ivMore and the layout name the app's R in full.
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is cast, not looked up, since the lookup searches below the root; a root of
            // another type throws ClassCastException here, before ivMore is checked.
            EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) rootView;

            id = com.rendalix.afspdf.R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            // right's id is read from com.google.firebase.R, and a missing right is still reported
            // through the same resource-name message.
            id = com.google.firebase.R.id.right;
            LinearLayout right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            return new ItemRecentFileBinding((EasySwipeMenuLayout) rootView, content,
                    easySwipeMenuLayout, ivMore, right);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemRecentFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecentFileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout id is spelled in full because the bare R in this file refers to the imported
        // library class.
        View root = inflater.inflate(com.rendalix.afspdf.R.layout.item_recent_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
