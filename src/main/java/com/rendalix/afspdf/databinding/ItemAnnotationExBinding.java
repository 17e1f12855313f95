/*
 * Gives typed access to the item_annotation_ex layout: a ConstraintLayout root with one required
 * ImageView, action_remove. The inflate overloads create the root and call bind.
 * ItemAnnotationListAllBinding also calls bind on its sm_menu_view child, so the same check
 * applies there.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAnnotationExBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView actionRemove;

    private ItemAnnotationExBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView actionRemove) {
        this.rootView = rootView;
        this.actionRemove = actionRemove;
    }

    @NonNull
    public static ItemAnnotationExBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout parameters are not resolved.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnnotationExBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; adding to the parent happens below only on request and needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_annotation_ex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnnotationExBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // There is a single lookup, so a failure always reports action_remove.
        missingId: {
            id = R.id.action_remove;
            ImageView actionRemove = ViewBindings.findChildViewById(rootView, id);
            if (actionRemove == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout fails with ClassCastException if the bound view is
            // of another type.
            return new ItemAnnotationExBinding((ConstraintLayout) rootView, actionRemove);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
