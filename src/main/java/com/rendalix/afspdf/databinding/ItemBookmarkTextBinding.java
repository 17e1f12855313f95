/*
 * Binds the item_bookmark_text layout, whose ConstraintLayout root holds a guideline, an expand
 * icon and page and title text views. Its fields and lookup order are the same as in
 * ItemBookmark1Binding; only the inflated layout resource differs. Both inflate overloads delegate
 * to bind, which either returns a fully populated instance or throws with the name of the first id
 * it could not find. The view references are final and tied to the single tree that bind walked.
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
public final class ItemBookmarkTextBinding implements ViewBinding {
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
     * Called only from bind, after all four lookups have returned non-null views.
     */
    private ItemBookmarkTextBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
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
    public static ItemBookmarkTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached view with default layout params, since no parent is supplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookmarkTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent only to build layout params; the root is added by the addView call
        // below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_bookmark_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookmarkTextBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup jumps past the return to the shared error path, with id already set
        // to the id just searched for.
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

            // The expand icon is checked before the page, so a layout lacking both reports
            // iv_bookmark_expand.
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

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemBookmarkTextBinding((ConstraintLayout) rootView, guideline,
                    ivBookmarkExpand, tvBookmarkPage, tvBookmarkTitle);
        }
        // The error names the missing id by its resource name rather than its integer value, which
        // makes layout mismatches readable in a stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
