/*
 * Gives typed access to the item_annotation_type layout: a RelativeLayout root with one required
 * ImageView, iv_annotation_expand. The inflate overloads create the root and call bind. bind
 * either finds that child and wraps the cast root, exposing it also as rlTypeBg, or throws with
 * the child's resource name.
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

public final class ItemAnnotationTypeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAnnotationExpand;

    /**
     * Holds the same object as rootView, so getRoot() and this field reach one view.
     */
    @NonNull
    public final RelativeLayout rlTypeBg;

    private ItemAnnotationTypeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAnnotationExpand, @NonNull RelativeLayout rlTypeBg) {
        this.rootView = rootView;
        this.ivAnnotationExpand = ivAnnotationExpand;
        this.rlTypeBg = rlTypeBg;
    }

    @NonNull
    public static ItemAnnotationTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout parameters are not resolved.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnnotationTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the explicit addView below runs only when requested and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_annotation_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnnotationTypeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // The single lookup is for iv_annotation_expand. When it is absent, the id still holds
        // that value at the break, and that is the name reported.
        missingId: {
            id = R.id.iv_annotation_expand;
            ImageView ivAnnotationExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivAnnotationExpand == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root of another type fails here with
            // ClassCastException instead of the missing-view message.
            RelativeLayout rlTypeBg = (RelativeLayout) rootView;

            return new ItemAnnotationTypeBinding((RelativeLayout) rootView, ivAnnotationExpand,
                    rlTypeBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
