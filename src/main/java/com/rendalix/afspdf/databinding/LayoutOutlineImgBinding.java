/*
 * Binds the layout_outline_img tree: a ConstraintLayout root and one required ImageView,
 * outline_image. The inflate overloads create and optionally attach the tree, then delegate to
 * bind, which checks the image view before building the immutable binding.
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

public final class LayoutOutlineImgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView outlineImage;

    private LayoutOutlineImgBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView outlineImage) {
        this.rootView = rootView;
        this.outlineImage = outlineImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOutlineImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOutlineImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the root handed to bind is always
        // the inflated view and never the parent.
        View root = inflater.inflate(R.layout.layout_outline_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOutlineImgBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            // This ID is the only one checked, so any failure message can only name outline_image.
            id = R.id.outline_image;
            ImageView outlineImage = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this ID exists in the tree.
            if (outlineImage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check. Any other root type throws
            // ClassCastException here.
            return new LayoutOutlineImgBinding((ConstraintLayout) rootView, outlineImage);
        }
        // The message is built from the resource name, so it reads as package:id/outline_image and
        // not as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
