/*
 * Binds the item_local_all_file layout: a LinearLayout root with two ImageViews under iv_more and
 * iv_select. Both inflate overloads build the tree and call bind. bind requires both children,
 * reports the first one missing by its resource name, and only then builds the binding.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLocalAllFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSelect;

    private ItemLocalAllFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
                                    @NonNull ImageView ivSelect) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.ivSelect = ivSelect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalAllFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalAllFileBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only shapes the root's layout parameters. The
        // addView that follows attaches on request and fails with NullPointerException if parent
        // is null.
        View root = inflater.inflate(R.layout.item_local_all_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalAllFileBinding bind(@NonNull View rootView) {
        int id;
        // iv_more is checked before iv_select. When both are missing, only iv_more appears in the
        // message.
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, after both
            // lookups have succeeded.
            return new ItemLocalAllFileBinding((LinearLayout) rootView, ivMore, ivSelect);
        }
        // getResourceName converts the stored numeric ID into its full resource name. An ID
        // unknown to these resources throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
