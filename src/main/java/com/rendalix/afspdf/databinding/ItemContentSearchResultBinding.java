/*
 * Binds the item_content_search_result layout: a LinearLayout root holding a RecyclerView and a
 * page-index text view. Both inflate overloads end in bind, which finds the two children by id and
 * either returns a complete instance or throws naming the missing id. The RecyclerView is exposed
 * as a field, so callers can give it its own adapter and layout manager.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

@SuppressWarnings("ALL")
public final class ItemContentSearchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvPageIndex;

    /**
     * Called only by bind after both children were found under rootView.
     */
    private ItemContentSearchResultBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvPageIndex) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvPageIndex = tvPageIndex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the root gets default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here; attaching is done explicitly below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_content_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContentSearchResultBinding bind(@NonNull View rootView) {
        int id;
        // recycler_view is checked first, so a layout missing both children reports recycler_view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_page_index;
            TextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvPageIndex == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemContentSearchResultBinding((LinearLayout) rootView, recyclerView,
                    tvPageIndex);
        }
        // id always holds the failed lookup's id here, and getResourceName turns it into a
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
