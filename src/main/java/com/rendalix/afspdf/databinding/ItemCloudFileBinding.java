/*
 * Binds the item_cloud_file layout: a LinearLayout root with two image views, a more icon and a
 * selection icon. Inflating and binding both end in bind, which finds the two children by id and
 * throws if either is missing. getRoot returns the LinearLayout that was bound.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

@SuppressWarnings("ALL")
public final class ItemCloudFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Reached only from bind once both image views are found.
     */
    private ItemCloudFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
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
    public static ItemCloudFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching; attaching happens by addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_cloud_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudFileBinding bind(@NonNull View rootView) {
        int id;
        // iv_more is looked up before iv_select, so when both are absent the error names iv_more.
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a LinearLayout.
            return new ItemCloudFileBinding((LinearLayout) rootView, ivMore, ivSelect);
        }
        // Reached only by a break, so id always holds the failed id here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
