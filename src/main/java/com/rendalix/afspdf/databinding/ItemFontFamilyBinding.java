/*
 * Wraps the item_font_family layout, whose LinearLayout root holds a CheckBox and a TextView
 * located by bind. Both inflate overloads build the tree and delegate to bind. bind fails fast
 * with the resource name of the first missing child rather than returning a binding with an empty
 * field.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFontFamilyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox itemCheck;

    @NonNull
    public final TextView itemFont;

    private ItemFontFamilyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox itemCheck,
                                  @NonNull TextView itemFont) {
        this.rootView = rootView;
        this.itemCheck = itemCheck;
        this.itemFont = itemFont;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFontFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFontFamilyBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching while still giving the root layout
        // parameters from parent. The addView below then attaches, which requires parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_font_family, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFontFamilyBinding bind(@NonNull View rootView) {
        int id;
        // The CheckBox is looked up first, so if both views are absent the message names
        // item_check and item_font is never searched.
        missingId: {
            id = R.id.item_check;
            CheckBox itemCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (itemCheck == null) {
                break missingId;
            }

            id = R.id.item_font;
            TextView itemFont = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemFont == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout throws ClassCastException if the inflated or passed
            // root has another type.
            return new ItemFontFamilyBinding((LinearLayout) rootView, itemCheck, itemFont);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
