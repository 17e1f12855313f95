/*
 * Binds the item_local_file layout. bind finds two ImageViews, iv_more and iv_select, beneath a
 * LinearLayout root, and each inflate overload hands its freshly built tree to bind. If either
 * child is absent, binding throws with that child's resource name rather than returning a binding
 * with a null field.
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

public final class ItemLocalFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSelect;

    private ItemLocalFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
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
    public static ItemLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalFileBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from adding the root to parent. The check below attaches it
        // instead, so attachToParent set to true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_local_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalFileBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the ID that failed. With iv_more missing, iv_select is never searched.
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

            // The cast to LinearLayout happens last, after both children are known to exist.
            return new ItemLocalFileBinding((LinearLayout) rootView, ivMore, ivSelect);
        }
        // The message carries the resource name, not the raw number. Resources.NotFoundException
        // is thrown if the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
