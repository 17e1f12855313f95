/*
 * Binds the layout_page_manager_bottom_tool tree, a ConstraintLayout root with a Guideline and two
 * TextViews, pages_tool_add and pages_tool_delete. inflate creates the tree and hands it to bind.
 * bind checks the three IDs in a fixed order and builds the binding only when all are present;
 * otherwise it throws for the first one missing.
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

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutPageManagerBottomToolBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Guideline is kept as a field even though it is a layout helper. bind requires it just
     * like the two text views.
     */
    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final TextView pagesToolAdd;

    @NonNull
    public final TextView pagesToolDelete;

    private LayoutPageManagerBottomToolBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineCenter, @NonNull TextView pagesToolAdd,
            @NonNull TextView pagesToolDelete) {
        this.rootView = rootView;
        this.guidelineCenter = guidelineCenter;
        this.pagesToolAdd = pagesToolAdd;
        this.pagesToolDelete = pagesToolDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPageManagerBottomToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPageManagerBottomToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attachment happens afterwards through addView
        // when requested.
        View root = inflater.inflate(R.layout.layout_page_manager_bottom_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPageManagerBottomToolBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // The order of checks decides which ID is reported. If the guideline and pages_tool_delete
        // are both absent, guideline_center is named.
        missingId: {
            id = R.id.guideline_center;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.pages_tool_add;
            TextView pagesToolAdd = ViewBindings.findChildViewById(rootView, id);
            if (pagesToolAdd == null) {
                break missingId;
            }

            // This is the last required lookup. Reaching the constructor means all three children
            // were found.
            id = R.id.pages_tool_delete;
            TextView pagesToolDelete = ViewBindings.findChildViewById(rootView, id);
            if (pagesToolDelete == null) {
                break missingId;
            }

            // Each child is stored as found. The root cast to ConstraintLayout is unchecked.
            return new LayoutPageManagerBottomToolBinding((ConstraintLayout) rootView,
                    guidelineCenter, pagesToolAdd, pagesToolDelete);
        }
        // The resource name of the failed ID is appended to a fixed prefix for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
