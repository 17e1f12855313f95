/*
 * Wraps an item_search_text row, a LinearLayout holding a single TextView. Either inflate overload
 * builds the row and passes it to bind, which returns the binding only if info_text is found.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSearchTextBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * infoText is the only child held; any other views in the row are reachable only through
     * getRoot().
     */
    public final TextView infoText;

    private ItemSearchTextBinding(LinearLayout rootView, TextView infoText) {
        this.rootView = rootView;
        this.infoText = infoText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSearchTextBinding bind(View rootView) {
        // A missing required view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // With one lookup, a failure can only name info_text.
            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            return new ItemSearchTextBinding((LinearLayout) rootView, infoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSearchTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing a parent lets the row pick up that parent's LayoutParams while staying
        // unattached until the addView below.
        View root = inflater.inflate(R.layout.item_search_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
