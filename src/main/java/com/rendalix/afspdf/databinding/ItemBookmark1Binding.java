/*
 * Holds typed references to the four child views of the item_bookmark_1 layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and then hand its root to bind.
 * bind looks up each child by id and builds the instance through the private constructor, so every
 * route ends in the same lookups. The fields are final, and getRoot returns the same root that
 * bind received.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

@SuppressWarnings("ALL")
public final class ItemBookmark1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivBookmarkExpand;

    @NonNull
    public final TextView tvBookmarkPage;

    @NonNull
    public final TextView tvBookmarkTitle;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field of a returned
     * instance is null.
     */
    private ItemBookmark1Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull ImageView ivBookmarkExpand, @NonNull TextView tvBookmarkPage,
            @NonNull TextView tvBookmarkTitle) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.ivBookmarkExpand = ivBookmarkExpand;
        this.tvBookmarkPage = tvBookmarkPage;
        this.tvBookmarkTitle = tvBookmarkTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookmark1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookmark1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // suited to that parent. The attach itself is left to addView below, so bind always
        // receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.item_bookmark_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookmark1Binding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so breaking out of this block leaves id naming the first
        // child not found. The lookups run in the order guideline, expand icon, page, title.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_bookmark_expand;
            ImageView ivBookmarkExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivBookmarkExpand == null) {
                break missingId;
            }

            id = R.id.tv_bookmark_page;
            TextView tvBookmarkPage = ViewBindings.findChildViewById(rootView, id);
            if (tvBookmarkPage == null) {
                break missingId;
            }

            id = R.id.tv_bookmark_title;
            TextView tvBookmarkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBookmarkTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view handed to bind is not a
            // ConstraintLayout.
            return new ItemBookmark1Binding((ConstraintLayout) rootView, guideline, ivBookmarkExpand,
                    tvBookmarkPage, tvBookmarkTitle);
        }
        // A missing child is reported as a NullPointerException carrying the full resource name of
        // the failed id, instead of returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
