/*
 * Binds the layout_head tree, whose ConstraintLayout root holds six required children: a
 * LinearLayout, a Guideline, two ImageViews and two TextViews. inflate creates the tree, and bind
 * then looks the children up in a fixed order. The binding is built only when every child is
 * found, and the first absent ID in that order is the one named in the error.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout boxBody;

    /**
     * A Guideline is a ConstraintLayout positioning helper. It is looked up and required here like
     * any visible child.
     */
    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final ImageView imgTab;

    @NonNull
    public final ImageView ivFile;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileTime;

    private LayoutHeadBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout boxBody,
            @NonNull Guideline guidelineLeft, @NonNull ImageView imgTab,
            @NonNull ImageView ivFile, @NonNull TextView tvFileName,
            @NonNull TextView tvFileTime) {
        this.rootView = rootView;
        this.boxBody = boxBody;
        this.guidelineLeft = guidelineLeft;
        this.imgTab = imgTab;
        this.ivFile = ivFile;
        this.tvFileName = tvFileName;
        this.tvFileTime = tvFileTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // layout_head is inflated unattached, and the optional parent supplies layout params only.
        View root = inflater.inflate(R.layout.layout_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeadBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Lookups run in this order: box_body, guideline_left, img_tab, iv_file, tv_file_name,
        // tv_file_time. If both img_tab and tv_file_time are missing, only img_tab is reported,
        // because the block is left at the first null.
        missingId: {
            id = R.id.box_body;
            LinearLayout boxBody = ViewBindings.findChildViewById(rootView, id);
            if (boxBody == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            // The generic lookup takes its type from this variable. A view with this ID of another
            // class fails with ClassCastException here, not with the missing-view message.
            Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.img_tab;
            ImageView imgTab = ViewBindings.findChildViewById(rootView, id);
            if (imgTab == null) {
                break missingId;
            }

            id = R.id.iv_file;
            ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
            if (ivFile == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_time;
            // This is the last check. Reaching the constructor call proves that all six lookups
            // returned non-null views.
            TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFileTime == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout is unchecked and runs only after every child
            // lookup succeeds.
            return new LayoutHeadBinding((ConstraintLayout) rootView, boxBody, guidelineLeft,
                    imgTab, ivFile, tvFileName, tvFileTime);
        }
        // id holds whichever ID was assigned last before the break, which is the ID that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
