/*
 * Binds the item_group layout. It exposes the LinearLayout root both as rootView and as ll, plus
 * one TextView found under the tv ID. The inflate overloads create the tree and hand it to bind.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final TextView tv;

    private ItemGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
                             @NonNull TextView tv) {
        this.rootView = rootView;
        this.ll = ll;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here; addView does so below when asked, and it needs a
        // non-null parent then.
        View root = inflater.inflate(R.layout.item_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupBinding bind(@NonNull View rootView) {
        // The root layout itself is the "ll" view
        LinearLayout ll = (LinearLayout) rootView;

        int id;
        // id is only ever set to R.id.tv, so a break here always leads to a message naming tv.
        missingId: {
            id = R.id.tv;
            TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // ll and the first argument are the same object cast twice, so the rootView and ll
            // fields refer to one view.
            return new ItemGroupBinding((LinearLayout) rootView, ll, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
