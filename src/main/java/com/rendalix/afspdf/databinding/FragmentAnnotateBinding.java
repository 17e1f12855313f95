/*
 * Binds the fragment_annotate layout, whose root is a FrameLayout, to four children: a
 * SwipeMenuRecyclerView list plus an empty-state LinearLayout, ImageView and TextView. inflate
 * creates the tree and passes it to bind. bind resolves each child by ID and builds the instance
 * only when every lookup succeeds. Otherwise it throws with the name of the missing ID.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SwipeMenuRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentAnnotateBinding implements ViewBinding {
    /**
     * The root is a FrameLayout, so getRoot is declared with that type rather than View.
     */
    private final FrameLayout rootView;
    public final SwipeMenuRecyclerView annotateList;
    public final LinearLayout emptyList;
    public final ImageView emptyListIcon;
    public final TextView emptyListTitle;

    private FragmentAnnotateBinding(FrameLayout frameLayout, SwipeMenuRecyclerView swipeMenuRecyclerView, LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rootView = frameLayout;
        this.annotateList = swipeMenuRecyclerView;
        this.emptyList = linearLayout;
        this.emptyListIcon = imageView;
        this.emptyListTitle = textView;
    }

    public static FragmentAnnotateBinding bind(View view) {
        // i tracks the current lookup. With annotate_list and empty_list present but
        // empty_list_icon missing, the exception names R.id.empty_list_icon.
        int i = R.id.annotate_list;
        // If a view with this ID is of any class other than SwipeMenuRecyclerView, the cast throws
        // ClassCastException.
        SwipeMenuRecyclerView swipeMenuRecyclerView = (SwipeMenuRecyclerView) ViewBindings.findChildViewById(view, R.id.annotate_list);
        if (swipeMenuRecyclerView != null) {
            i = R.id.empty_list;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty_list);
            if (linearLayout != null) {
                i = R.id.empty_list_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.empty_list_icon);
                if (imageView != null) {
                    i = R.id.empty_list_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_list_title);
                    if (textView != null) {
                        // The root is cast to FrameLayout, so passing a view of another type to
                        // bind throws ClassCastException here.
                        return new FragmentAnnotateBinding((FrameLayout) view, swipeMenuRecyclerView, linearLayout, imageView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentAnnotateBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment are used, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflation always uses attachToRoot false. If attachToParent is true and parent is null, addView fails.
     */
    public static FragmentAnnotateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_annotate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
