/*
 * Binds the fragment_bookmark layout, a ConstraintLayout root with five children, and exposes them
 * all as public final fields. The children are a SuperRecyclerView, an empty-state LinearLayout,
 * ImageView and TextView, and a second TextView. inflate creates the tree and passes it to bind.
 * bind resolves the five children by ID in a fixed order and then either constructs the binding or
 * throws naming the first missing ID.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentBookmarkBinding implements ViewBinding {
    /**
     * Typed as the AndroidX ConstraintLayout, which is also the return type of getRoot.
     */
    private final ConstraintLayout rootView;
    public final SuperRecyclerView bookmarkList;
    public final LinearLayout emptyList;
    public final ImageView emptyListIcon;
    public final TextView emptyListTitle;
    public final TextView tvAddBookmark;

    /**
     * Argument order must match bind. emptyListTitle and tvAddBookmark are both TextViews, so
     * swapping them compiles unnoticed.
     */
    private FragmentBookmarkBinding(ConstraintLayout constraintLayout, SuperRecyclerView superRecyclerView, LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.bookmarkList = superRecyclerView;
        this.emptyList = linearLayout;
        this.emptyListIcon = imageView;
        this.emptyListTitle = textView;
        this.tvAddBookmark = textView2;
    }

    public static FragmentBookmarkBinding bind(View view) {
        // i is reassigned before each lookup. If the first four children exist but tv_add_bookmark
        // is missing, the message names R.id.tv_add_bookmark.
        int i = R.id.bookmark_list;
        // If a view with this ID is of any class other than SuperRecyclerView, the cast throws
        // ClassCastException.
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) ViewBindings.findChildViewById(view, R.id.bookmark_list);
        if (superRecyclerView != null) {
            i = R.id.empty_list;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty_list);
            if (linearLayout != null) {
                i = R.id.empty_list_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.empty_list_icon);
                if (imageView != null) {
                    i = R.id.empty_list_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_list_title);
                    if (textView != null) {
                        i = R.id.tv_add_bookmark;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_add_bookmark);
                        if (textView2 != null) {
                            // bind requires the root itself to be a ConstraintLayout, otherwise
                            // this cast throws.
                            return new FragmentBookmarkBinding((ConstraintLayout) view, superRecyclerView, linearLayout, imageView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentBookmarkBinding inflate(LayoutInflater inflater) {
        // Returns a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Always inflates unattached and adds the view by hand only if attachToParent is true. parent may be
     * null only when attachToParent is false.
     */
    public static FragmentBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
