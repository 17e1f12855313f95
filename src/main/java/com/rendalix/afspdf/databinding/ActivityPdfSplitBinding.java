/*
 * Gives typed access to the views of the activity_pdf_split layout: the reselect container, file
 * image, name and info texts, four rl_split_by rows, the title bar, the select-file text and a
 * divider. bind checks each id in turn and builds the instance through the private constructor,
 * stopping with a NullPointerException at the first absent view. Both inflate overloads end in
 * bind. No child here is wrapped in a nested binding, so every field is a plain view.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.widget.DrawableCenterTextView;
import com.hjq.bar.TitleBar;

import androidx.viewbinding.ViewBinding;

/**
 * Has no setters; all references are fixed at construction by bind.
 */
public final class ActivityPdfSplitBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout clReselect;
    @NonNull
    public final ImageView ivFile;
    /**
     * The four RelativeLayout rows are looked up separately, so each must carry its own id in the
     * layout.
     */
    @NonNull
    public final RelativeLayout rlSplitByDir;
    @NonNull
    public final RelativeLayout rlSplitByPage;
    @NonNull
    public final RelativeLayout rlSplitByRange;
    @NonNull
    public final RelativeLayout rlSplitBySize;
    /**
     * Private so the root is reached only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvFileInfo;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final DrawableCenterTextView tvSelectFile;
    @NonNull
    public final View viewDivider;

    /**
     * Parameter order matches the order of lookups in bind, root first.
     */
    private ActivityPdfSplitBinding(
        @NonNull FrameLayout rootView,
        @NonNull ConstraintLayout clReselect,
        @NonNull ImageView ivFile,
        @NonNull RelativeLayout rlSplitByDir,
        @NonNull RelativeLayout rlSplitByPage,
        @NonNull RelativeLayout rlSplitByRange,
        @NonNull RelativeLayout rlSplitBySize,
        @NonNull TitleBar titleBar,
        @NonNull TextView tvFileInfo,
        @NonNull TextView tvFileName,
        @NonNull DrawableCenterTextView tvSelectFile,
        @NonNull View viewDivider
    ) {
        this.rootView = rootView;
        this.clReselect = clReselect;
        this.ivFile = ivFile;
        this.rlSplitByDir = rlSplitByDir;
        this.rlSplitByPage = rlSplitByPage;
        this.rlSplitByRange = rlSplitByRange;
        this.rlSplitBySize = rlSplitBySize;
        this.titleBar = titleBar;
        this.tvFileInfo = tvFileInfo;
        this.tvFileName = tvFileName;
        this.tvSelectFile = tvSelectFile;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPdfSplitBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so there are no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfSplitBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent, when given, only supplies layout params here; attaching happens below.
        View root = inflater.inflate(R.layout.activity_pdf_split, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPdfSplitBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Control never simply runs off the end of this block: either every lookup succeeds and
        // the return inside runs, or a break carries the failing id to the code after it.
        missingId: {
            id = R.id.cl_reselect;
            ConstraintLayout clReselect = ViewBindings.findChildViewById(rootView, id);
            if (clReselect == null) {
                break missingId;
            }

            id = R.id.iv_file;
            ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
            if (ivFile == null) {
                break missingId;
            }

            id = R.id.rl_split_by_dir;
            RelativeLayout rlSplitByDir = ViewBindings.findChildViewById(rootView, id);
            if (rlSplitByDir == null) {
                break missingId;
            }

            id = R.id.rl_split_by_page;
            RelativeLayout rlSplitByPage = ViewBindings.findChildViewById(rootView, id);
            if (rlSplitByPage == null) {
                break missingId;
            }

            id = R.id.rl_split_by_range;
            RelativeLayout rlSplitByRange = ViewBindings.findChildViewById(rootView, id);
            if (rlSplitByRange == null) {
                break missingId;
            }

            id = R.id.rl_split_by_size;
            RelativeLayout rlSplitBySize = ViewBindings.findChildViewById(rootView, id);
            if (rlSplitBySize == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_file_info;
            TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFileInfo == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_select_file;
            DrawableCenterTextView tvSelectFile = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectFile == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root cast to FrameLayout comes last, so a wrong root type shows up as
            // ClassCastException only once all children were found.
            return new ActivityPdfSplitBinding((FrameLayout) rootView, clReselect, ivFile, rlSplitByDir,
                rlSplitByPage, rlSplitByRange, rlSplitBySize, titleBar, tvFileInfo, tvFileName, tvSelectFile,
                viewDivider);
        }
        // If cl_reselect is missing, id still holds R.id.cl_reselect from the first assignment,
        // and the message names it even when later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
