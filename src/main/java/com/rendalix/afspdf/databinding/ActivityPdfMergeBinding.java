/*
 * Binds the views of the activity_pdf_merge layout into five typed fields plus the FrameLayout
 * root. inflate creates the tree and delegates to bind. bind looks up the list, title bar,
 * add-file text, confirm button and count text in that order, wrapping the confirm view in its own
 * nested binding. The first absent id ends the call with a NullPointerException.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.widget.DrawableCenterTextView;
import com.hjq.bar.TitleBar;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPdfMergeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as SuperSwipeMenuRecyclerView, so the generic lookup in bind is cast on assignment;
     * a view of another class under rv_file would fail there with ClassCastException.
     */
    @NonNull
    public final SuperSwipeMenuRecyclerView rvFile;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final DrawableCenterTextView tvAddFile;

    /**
     * Holds the nested binding for the included button layout, not the tv_confirm view itself.
     */
    @NonNull
    public final LayoutButtonR6dpSolidBinding tvConfirm;

    @NonNull
    public final TextView tvFileCount;

    private ActivityPdfMergeBinding(@NonNull FrameLayout rootView,
                                    @NonNull SuperSwipeMenuRecyclerView rvFile, @NonNull TitleBar titleBar,
                                    @NonNull DrawableCenterTextView tvAddFile,
                                    @NonNull LayoutButtonR6dpSolidBinding tvConfirm,
                                    @NonNull TextView tvFileCount) {
        this.rootView = rootView;
        this.rvFile = rvFile;
        this.titleBar = titleBar;
        this.tvAddFile = tvAddFile;
        this.tvConfirm = tvConfirm;
        this.tvFileCount = tvFileCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPdfMergeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfMergeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null; inflating with attachToRoot false and
        // adding afterwards keeps the returned root equal to the layout's root.
        View root = inflater.inflate(R.layout.activity_pdf_merge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPdfMergeBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break leaves id at the failed lookup and jumps past the return to the error path
        // below.
        missingId: {
            id = R.id.rv_file;
            SuperSwipeMenuRecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
            if (rvFile == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_add_file;
            DrawableCenterTextView tvAddFile = ViewBindings.findChildViewById(rootView, id);
            if (tvAddFile == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            View tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            // Binding the include happens before tv_file_count is checked, following the lookup
            // order.
            LayoutButtonR6dpSolidBinding binding_tvConfirm = LayoutButtonR6dpSolidBinding.bind(tvConfirm);

            id = R.id.tv_file_count;
            TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFileCount == null) {
                break missingId;
            }

            return new ActivityPdfMergeBinding((FrameLayout) rootView, rvFile, titleBar, tvAddFile,
                    binding_tvConfirm, tvFileCount);
        }
        // For example, a layout lacking only tv_file_count reports a name ending in
        // id/tv_file_count, since every earlier lookup succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
