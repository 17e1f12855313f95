/*
 * Binds the item_annotation_tag layout, whose root is itself a CheckBox with no children looked
 * up. bind rejects null, casts the root and stores it under two names, so getRoot and
 * itemAnnotationTagCk return the same view.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAnnotationTagBinding implements ViewBinding {
    @NonNull
    private final CheckBox rootView;

    /**
     * This is the same object as rootView.
     */
    @NonNull
    public final CheckBox itemAnnotationTagCk;

    private ItemAnnotationTagBinding(@NonNull CheckBox rootView,
            @NonNull CheckBox itemAnnotationTagCk) {
        this.rootView = rootView;
        this.itemAnnotationTagCk = itemAnnotationTagCk;
    }

    @NonNull
    public static ItemAnnotationTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public CheckBox getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnnotationTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // On attach, parent must be non-null, because addView below is called on it directly.
        View root = inflater.inflate(R.layout.item_annotation_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnnotationTagBinding bind(@NonNull View rootView) {
        // Unlike the bindings that look up children, there is no id lookup here to fail, so a null
        // view is checked explicitly; the @NonNull annotation is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a CheckBox.
        CheckBox itemAnnotationTagCk = (CheckBox) rootView;

        return new ItemAnnotationTagBinding((CheckBox) rootView, itemAnnotationTagCk);
    }
}
