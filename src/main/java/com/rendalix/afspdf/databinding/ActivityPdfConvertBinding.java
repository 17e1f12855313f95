/*
 * Holds typed references to the views of the activity_pdf_convert layout so callers need no
 * findViewById of their own. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up every required child by id, wraps the tv_confirm child in its own nested
 * binding, and hands everything to the private constructor. A missing child ends the call with a
 * NullPointerException naming its id. The root must be a FrameLayout, and getRoot returns that
 * same instance.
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
import com.rendalix.afspdf.view.CheckableImageView;
import com.hjq.bar.TitleBar;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is final and set once there.
 */
public final class ActivityPdfConvertBinding implements ViewBinding {

    /**
     * Six CheckableImageView fields sit beside six RelativeLayout fields with matching format
     * names; bind finds each one by its own id, so they are paired by name only.
     */
    @NonNull
    public final CheckableImageView civSelectExcel;
    @NonNull
    public final CheckableImageView civSelectJpg;
    @NonNull
    public final CheckableImageView civSelectPng;
    @NonNull
    public final CheckableImageView civSelectPpt;
    @NonNull
    public final CheckableImageView civSelectTxt;
    @NonNull
    public final CheckableImageView civSelectWord;
    @NonNull
    public final ConstraintLayout clReselect;
    @NonNull
    public final ImageView ivFile;
    @NonNull
    public final RelativeLayout rlSelectExcel;
    @NonNull
    public final RelativeLayout rlSelectJpg;
    @NonNull
    public final RelativeLayout rlSelectPng;
    @NonNull
    public final RelativeLayout rlSelectPpt;
    @NonNull
    public final RelativeLayout rlSelectTxt;
    @NonNull
    public final RelativeLayout rlSelectWord;
    /**
     * Kept private and exposed through getRoot; it is the view passed to bind, cast to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Not a raw view but the binding of the tv_confirm child, built by
     * LayoutButtonR6dpSolidBinding.bind; reach that layout's own views through it.
     */
    @NonNull
    public final LayoutButtonR6dpSolidBinding tvConfirm;
    @NonNull
    public final TextView tvFileInfo;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final DrawableCenterTextView tvSelectFile;
    @NonNull
    public final View viewDivider;

    /**
     * Takes the root first and then the children in the same order bind looks them up; it only
     * stores references and checks nothing, so the non-null values rely on bind having checked
     * each lookup.
     */
    private ActivityPdfConvertBinding(
        @NonNull FrameLayout rootView,
        @NonNull CheckableImageView civSelectExcel,
        @NonNull CheckableImageView civSelectJpg,
        @NonNull CheckableImageView civSelectPng,
        @NonNull CheckableImageView civSelectPpt,
        @NonNull CheckableImageView civSelectTxt,
        @NonNull CheckableImageView civSelectWord,
        @NonNull ConstraintLayout clReselect,
        @NonNull ImageView ivFile,
        @NonNull RelativeLayout rlSelectExcel,
        @NonNull RelativeLayout rlSelectJpg,
        @NonNull RelativeLayout rlSelectPng,
        @NonNull RelativeLayout rlSelectPpt,
        @NonNull RelativeLayout rlSelectTxt,
        @NonNull RelativeLayout rlSelectWord,
        @NonNull TitleBar titleBar,
        @NonNull LayoutButtonR6dpSolidBinding tvConfirm,
        @NonNull TextView tvFileInfo,
        @NonNull TextView tvFileName,
        @NonNull DrawableCenterTextView tvSelectFile,
        @NonNull View viewDivider
    ) {
        this.rootView = rootView;
        this.civSelectExcel = civSelectExcel;
        this.civSelectJpg = civSelectJpg;
        this.civSelectPng = civSelectPng;
        this.civSelectPpt = civSelectPpt;
        this.civSelectTxt = civSelectTxt;
        this.civSelectWord = civSelectWord;
        this.clReselect = clReselect;
        this.ivFile = ivFile;
        this.rlSelectExcel = rlSelectExcel;
        this.rlSelectJpg = rlSelectJpg;
        this.rlSelectPng = rlSelectPng;
        this.rlSelectPpt = rlSelectPpt;
        this.rlSelectTxt = rlSelectTxt;
        this.rlSelectWord = rlSelectWord;
        this.titleBar = titleBar;
        this.tvConfirm = tvConfirm;
        this.tvFileInfo = tvFileInfo;
        this.tvFileName = tvFileName;
        this.tvSelectFile = tvSelectFile;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout instance on every call.
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent: the root gets no layout params from a parent and
     * is not attached anywhere.
     */
    @NonNull
    public static ActivityPdfConvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfConvertBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params for
        // the root, while attaching stays under this method's control so the returned root is the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_pdf_convert, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the required ids, not only one just inflated here, but
     * the final cast needs that view to be a FrameLayout.
     */
    @NonNull
    public static ActivityPdfConvertBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Leaving this labelled block by break skips the return and falls through to the error
        // path with id still set to the lookup that failed; finishing every lookup returns from
        // inside the block instead.
        missingId: {
            id = R.id.civ_select_excel;
            CheckableImageView civSelectExcel = ViewBindings.findChildViewById(rootView, id);
            if (civSelectExcel == null) {
                break missingId;
            }

            id = R.id.civ_select_jpg;
            CheckableImageView civSelectJpg = ViewBindings.findChildViewById(rootView, id);
            if (civSelectJpg == null) {
                break missingId;
            }

            id = R.id.civ_select_png;
            CheckableImageView civSelectPng = ViewBindings.findChildViewById(rootView, id);
            if (civSelectPng == null) {
                break missingId;
            }

            id = R.id.civ_select_ppt;
            CheckableImageView civSelectPpt = ViewBindings.findChildViewById(rootView, id);
            if (civSelectPpt == null) {
                break missingId;
            }

            id = R.id.civ_select_txt;
            CheckableImageView civSelectTxt = ViewBindings.findChildViewById(rootView, id);
            if (civSelectTxt == null) {
                break missingId;
            }

            id = R.id.civ_select_word;
            CheckableImageView civSelectWord = ViewBindings.findChildViewById(rootView, id);
            if (civSelectWord == null) {
                break missingId;
            }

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

            id = R.id.rl_select_excel;
            RelativeLayout rlSelectExcel = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectExcel == null) {
                break missingId;
            }

            id = R.id.rl_select_jpg;
            RelativeLayout rlSelectJpg = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectJpg == null) {
                break missingId;
            }

            id = R.id.rl_select_png;
            RelativeLayout rlSelectPng = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectPng == null) {
                break missingId;
            }

            id = R.id.rl_select_ppt;
            RelativeLayout rlSelectPpt = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectPpt == null) {
                break missingId;
            }

            id = R.id.rl_select_txt;
            RelativeLayout rlSelectTxt = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectTxt == null) {
                break missingId;
            }

            id = R.id.rl_select_word;
            RelativeLayout rlSelectWord = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectWord == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            View tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            // The included button layout is bound as soon as its root view is found, before
            // tv_file_info and the later ids are checked, so a later missing view still makes the
            // whole call throw.
            LayoutButtonR6dpSolidBinding binding_tvConfirm = LayoutButtonR6dpSolidBinding.bind(tvConfirm);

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

            // The cast runs only after every lookup has succeeded, so a root of another type fails
            // with ClassCastException rather than the missing-view message.
            return new ActivityPdfConvertBinding((FrameLayout) rootView, civSelectExcel, civSelectJpg,
                civSelectPng, civSelectPpt, civSelectTxt, civSelectWord, clReselect, ivFile, rlSelectExcel,
                rlSelectJpg, rlSelectPng, rlSelectPpt, rlSelectTxt, rlSelectWord, titleBar, binding_tvConfirm,
                tvFileInfo, tvFileName, tvSelectFile, viewDivider);
        }
        // id is the last one assigned, which is the one whose lookup returned null; for example,
        // if iv_file and view_divider are both absent, the lookups stop at iv_file and
        // getResourceName yields a name ending in id/iv_file.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to the message; no binding is built on this path, so a
        // caller never receives a partial one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
