/*
 * Gives typed access to the item_annotate_color layout: a ConstraintLayout root with a
 * CheckableImageView and two ImageViews, all required. The inflate overloads build the root and
 * pass it to bind. bind looks each child up by id and either returns a fully filled binding or
 * throws, naming the first absent child.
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
import com.rendalix.afspdf.view.CheckableImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAnnotateColorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The lookup result is assigned to the project's CheckableImageView type, so the layout must
     * declare that class for annotate_color_choose, or bind throws ClassCastException.
     */
    @NonNull
    public final CheckableImageView annotateColorChoose;

    @NonNull
    public final ImageView ivOval;

    @NonNull
    public final ImageView ivTick;

    private ItemAnnotateColorBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckableImageView annotateColorChoose, @NonNull ImageView ivOval,
            @NonNull ImageView ivTick) {
        this.rootView = rootView;
        this.annotateColorChoose = annotateColorChoose;
        this.ivOval = ivOval;
        this.ivTick = ivTick;
    }

    @NonNull
    public static ItemAnnotateColorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root's XML layout parameters unresolved.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnnotateColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; when attachToParent is true the view is added below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_annotate_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnnotateColorBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // The order is annotate_color_choose, iv_oval, iv_tick. When more than one is missing, the
        // earliest in this order is the one reported.
        missingId: {
            id = R.id.annotate_color_choose;
            CheckableImageView annotateColorChoose = ViewBindings.findChildViewById(rootView, id);
            if (annotateColorChoose == null) {
                break missingId;
            }

            id = R.id.iv_oval;
            ImageView ivOval = ViewBindings.findChildViewById(rootView, id);
            if (ivOval == null) {
                break missingId;
            }

            id = R.id.iv_tick;
            ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
            if (ivTick == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after all three children were found.
            return new ItemAnnotateColorBinding((ConstraintLayout) rootView, annotateColorChoose,
                    ivOval, ivTick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
