/*
 * Binds the item_content_search_result_item layout: a LinearLayout root holding a content text
 * view and a divider. Both inflate overloads delegate to bind, which looks up the two children and
 * throws if either is absent. The divider is typed as a plain View, so any view type under that id
 * satisfies the lookup.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

@SuppressWarnings("ALL")
public final class ItemContentSearchResultItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final View viewDivider;

    /**
     * Private so that only bind builds instances, with both views already checked to be non-null.
     */
    private ItemContentSearchResultItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvContent, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContentSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the view detached and with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContentSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach off gives the root that parent's layout params.
        // addView then attaches it on request, and bind still gets the inflated root.
        View root = inflater.inflate(R.layout.item_content_search_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContentSearchResultItemBinding bind(@NonNull View rootView) {
        int id;
        // tv_content is searched before view_divider; the first null breaks out with id still set
        // to that lookup.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemContentSearchResultItemBinding((LinearLayout) rootView, tvContent,
                    viewDivider);
        }
        // Failure surfaces as a NullPointerException naming the missing id, rather than a partly
        // filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
