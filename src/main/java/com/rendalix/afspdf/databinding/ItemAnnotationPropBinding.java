/*
 * Gives typed access to the item_annotation_prop layout: a RelativeLayout root with one required
 * ImageView, iv_prop_expand. bind finds that child by id and exposes the root twice, once through
 * getRoot and once as rlPropBg. A missing child ends in an exception naming iv_prop_expand.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAnnotationPropBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPropExpand;

    /**
     * Refers to the same object as rootView and getRoot(), so changes made through either name
     * affect the one view.
     */
    @NonNull
    public final RelativeLayout rlPropBg;

    private ItemAnnotationPropBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivPropExpand, @NonNull RelativeLayout rlPropBg) {
        this.rootView = rootView;
        this.ivPropExpand = ivPropExpand;
        this.rlPropBg = rlPropBg;
    }

    @NonNull
    public static ItemAnnotationPropBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's XML layout parameters stay unresolved.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnnotationPropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; the view is added below on request, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_annotation_prop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnnotationPropBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Only iv_prop_expand is searched. The root itself is never looked up by id, so no
        // missing-id error can concern it.
        missingId: {
            id = R.id.iv_prop_expand;
            ImageView ivPropExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivPropExpand == null) {
                break missingId;
            }

            // This cast, like the one below, throws ClassCastException if the root is not a
            // RelativeLayout, and that happens before the binding is built.
            RelativeLayout rlPropBg = (RelativeLayout) rootView;

            return new ItemAnnotationPropBinding((RelativeLayout) rootView, ivPropExpand, rlPropBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
