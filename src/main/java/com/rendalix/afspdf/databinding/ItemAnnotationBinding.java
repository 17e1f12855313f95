/*
 * Gives typed access to the item_annotation layout: a FrameLayout root with eleven required
 * children, among them two ConstraintLayout Groups, a RecyclerView and the project's
 * CheckableConstrainLayout. Both inflate overloads delegate to bind, which looks the children up
 * by id in a fixed order and throws on the first absent one. ItemAnnotationListAllBinding calls
 * bind directly on a child of its own root, so this layout's checks also run when that outer item
 * is bound.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.checkable.CheckableConstrainLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAnnotationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout addAnnotationLabel;

    @NonNull
    public final TextView annotationContent;

    /**
     * A ConstraintLayout Group is a helper that sets the visibility of the views it references. It
     * is still found by id and must be present like any other child.
     */
    @NonNull
    public final Group annotationFlag;

    @NonNull
    public final ImageView annotationImage;

    /**
     * The found view is assigned to the project's CheckableConstrainLayout, so
     * annotation_item_content must be declared as that class or bind throws ClassCastException.
     */
    @NonNull
    public final CheckableConstrainLayout annotationItemContent;

    /**
     * Only the view is held here; bind sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView annotationLabel;

    @NonNull
    public final Group annotationOperate;

    @NonNull
    public final TextView annotationPage;

    @NonNull
    public final ImageView annotationTypeImage;

    @NonNull
    public final TextView jumpToPage;

    /**
     * Despite its name this field is an ImageView, and bind requires the view with id line to be
     * one.
     */
    @NonNull
    public final ImageView line;

    private ItemAnnotationBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout addAnnotationLabel, @NonNull TextView annotationContent,
            @NonNull Group annotationFlag, @NonNull ImageView annotationImage,
            @NonNull CheckableConstrainLayout annotationItemContent,
            @NonNull RecyclerView annotationLabel, @NonNull Group annotationOperate,
            @NonNull TextView annotationPage, @NonNull ImageView annotationTypeImage,
            @NonNull TextView jumpToPage, @NonNull ImageView line) {
        this.rootView = rootView;
        this.addAnnotationLabel = addAnnotationLabel;
        this.annotationContent = annotationContent;
        this.annotationFlag = annotationFlag;
        this.annotationImage = annotationImage;
        this.annotationItemContent = annotationItemContent;
        this.annotationLabel = annotationLabel;
        this.annotationOperate = annotationOperate;
        this.annotationPage = annotationPage;
        this.annotationTypeImage = annotationTypeImage;
        this.jumpToPage = jumpToPage;
        this.line = line;
    }

    @NonNull
    public static ItemAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters stay unresolved until the view is
        // placed in a container.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnnotationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters; attaching is done below on request and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_annotation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnnotationBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // If add_annotation_label is present but annotation_flag is absent, the break occurs with
        // id set to annotation_flag. Lookups after it are skipped, and only that id is reported.
        missingId: {
            id = R.id.add_annotation_label;
            LinearLayout addAnnotationLabel = ViewBindings.findChildViewById(rootView, id);
            if (addAnnotationLabel == null) {
                break missingId;
            }

            id = R.id.annotation_content;
            TextView annotationContent = ViewBindings.findChildViewById(rootView, id);
            if (annotationContent == null) {
                break missingId;
            }

            id = R.id.annotation_flag;
            Group annotationFlag = ViewBindings.findChildViewById(rootView, id);
            if (annotationFlag == null) {
                break missingId;
            }

            id = R.id.annotation_image;
            ImageView annotationImage = ViewBindings.findChildViewById(rootView, id);
            if (annotationImage == null) {
                break missingId;
            }

            id = R.id.annotation_item_content;
            CheckableConstrainLayout annotationItemContent = ViewBindings.findChildViewById(rootView, id);
            if (annotationItemContent == null) {
                break missingId;
            }

            id = R.id.annotation_label;
            RecyclerView annotationLabel = ViewBindings.findChildViewById(rootView, id);
            if (annotationLabel == null) {
                break missingId;
            }

            id = R.id.annotation_operate;
            Group annotationOperate = ViewBindings.findChildViewById(rootView, id);
            if (annotationOperate == null) {
                break missingId;
            }

            id = R.id.annotation_page;
            TextView annotationPage = ViewBindings.findChildViewById(rootView, id);
            if (annotationPage == null) {
                break missingId;
            }

            id = R.id.annotation_type_image;
            ImageView annotationTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (annotationTypeImage == null) {
                break missingId;
            }

            id = R.id.jump_to_page;
            TextView jumpToPage = ViewBindings.findChildViewById(rootView, id);
            if (jumpToPage == null) {
                break missingId;
            }

            id = R.id.line;
            ImageView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // All eleven lookups succeeded here. The root must be a FrameLayout for the cast to
            // pass.
            return new ItemAnnotationBinding((FrameLayout) rootView, addAnnotationLabel,
                    annotationContent, annotationFlag, annotationImage, annotationItemContent,
                    annotationLabel, annotationOperate, annotationPage, annotationTypeImage,
                    jumpToPage, line);
        }
        // When this binding is reached through ItemAnnotationListAllBinding, this exception
        // propagates out of that class's bind unchanged, naming an id from this layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
