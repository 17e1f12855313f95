/*
 * Binds the layout_page_manager_top_tool tree, a LinearLayout root with three required
 * LinearLayout children: export, rotate and select all. The inflate overloads create the tree and
 * pass it to bind, which checks the children in that order and either returns a full binding or
 * throws for the first one not found.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutPageManagerTopToolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout pageManagerExport;

    @NonNull
    public final LinearLayout pageManagerRotate;

    @NonNull
    public final LinearLayout pageManagerSelectAll;

    /**
     * Every field is non-null and final, so the views are fixed for the binding's lifetime.
     */
    private LayoutPageManagerTopToolBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout pageManagerExport, @NonNull LinearLayout pageManagerRotate,
            @NonNull LinearLayout pageManagerSelectAll) {
        this.rootView = rootView;
        this.pageManagerExport = pageManagerExport;
        this.pageManagerRotate = pageManagerRotate;
        this.pageManagerSelectAll = pageManagerSelectAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPageManagerTopToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPageManagerTopToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a null parent, the root gets no layout params from a parent. With a non-null parent
        // and attachToParent false, the root is returned unattached.
        View root = inflater.inflate(R.layout.layout_page_manager_top_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPageManagerTopToolBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // The first check is export. If it is missing, the rotate and select-all children are
        // never looked up.
        missingId: {
            id = R.id.page_manager_export;
            LinearLayout pageManagerExport = ViewBindings.findChildViewById(rootView, id);
            if (pageManagerExport == null) {
                break missingId;
            }

            id = R.id.page_manager_rotate;
            LinearLayout pageManagerRotate = ViewBindings.findChildViewById(rootView, id);
            if (pageManagerRotate == null) {
                break missingId;
            }

            // All three children share the LinearLayout type, so a child of another class with one
            // of these IDs fails with ClassCastException at its assignment.
            id = R.id.page_manager_select_all;
            LinearLayout pageManagerSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (pageManagerSelectAll == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check before the constructor stores it
            // with the three children.
            return new LayoutPageManagerTopToolBinding((LinearLayout) rootView, pageManagerExport,
                    pageManagerRotate, pageManagerSelectAll);
        }
        // getResourceName resolves id, which was last assigned before the break, into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
