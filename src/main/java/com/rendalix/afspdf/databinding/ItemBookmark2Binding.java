/*
 * Binds the item_bookmark_2 layout: a ConstraintLayout root holding a guideline and two text views
 * for a page and a title. Both inflate overloads end in bind, which resolves each child by id and
 * throws if any is absent, so a returned instance has every field set. It matches
 * ItemBookmark1Binding without ivBookmarkExpand.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

@SuppressWarnings("ALL")
public final class ItemBookmark2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView tvBookmarkPage;

    @NonNull
    public final TextView tvBookmarkTitle;

    private ItemBookmark2Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull TextView tvBookmarkPage, @NonNull TextView tvBookmarkTitle) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.tvBookmarkPage = tvBookmarkPage;
        this.tvBookmarkTitle = tvBookmarkTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookmark2Binding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a detached view; with no parent, the root gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookmark2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is carried out by addView rather than by the inflater, so the returned
        // root is always the inflated layout itself. A caller passing true must also pass a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.item_bookmark_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookmark2Binding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the first of the three
        // children that was missing, checked in declaration order.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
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

            return new ItemBookmark2Binding((ConstraintLayout) rootView, guideline, tvBookmarkPage,
                    tvBookmarkTitle);
        }
        // For example, if only the title is absent, guideline and page succeed, id still holds
        // tv_bookmark_title, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
