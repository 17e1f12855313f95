/*
 * Wraps an item_swipe_menu row, a ConstraintLayout holding a delete ImageView. Either inflate
 * overload builds the row and passes it to bind, which returns the binding only if btDelete is
 * found.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSwipeMenuBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * btDelete is the only child held; other views in the row are reachable only through
     * getRoot().
     */
    public final ImageView btDelete;

    private ItemSwipeMenuBinding(ConstraintLayout rootView, ImageView btDelete) {
        this.rootView = rootView;
        this.btDelete = btDelete;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemSwipeMenuBinding bind(View rootView) {
        // A missing required view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // With one lookup, every failure names btDelete; a root that is not a ConstraintLayout
            // fails later, at the cast.
            id = R.id.btDelete;
            ImageView btDelete = ViewBindings.findChildViewById(rootView, id);
            if (btDelete == null) {
                break missingId;
            }

            return new ItemSwipeMenuBinding((ConstraintLayout) rootView, btDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSwipeMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSwipeMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent supplies LayoutParams without attaching; attachToParent true requires
        // that parent for addView.
        View root = inflater.inflate(R.layout.item_swipe_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
