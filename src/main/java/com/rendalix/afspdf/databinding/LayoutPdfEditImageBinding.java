/*
 * Binds the layout_pdf_edit_image tree: a LinearLayout root holding a LinearLayout add control and
 * two ImageButtons, revoke and rollback. The root is also exposed as pdfEditImageBottom, so that
 * field and getRoot return the same object. bind searches three IDs in order and throws on the
 * first missing one.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutPdfEditImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout pdfEditImageAdd;

    /**
     * pdfEditImageBottom is not a separate child; it is the same object as rootView.
     */
    @NonNull
    public final LinearLayout pdfEditImageBottom;

    @NonNull
    public final ImageButton pdfEditImageRevoke;

    @NonNull
    public final ImageButton pdfEditImageRollback;

    private LayoutPdfEditImageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout pdfEditImageAdd, @NonNull LinearLayout pdfEditImageBottom,
            @NonNull ImageButton pdfEditImageRevoke, @NonNull ImageButton pdfEditImageRollback) {
        this.rootView = rootView;
        this.pdfEditImageAdd = pdfEditImageAdd;
        this.pdfEditImageBottom = pdfEditImageBottom;
        this.pdfEditImageRevoke = pdfEditImageRevoke;
        this.pdfEditImageRollback = pdfEditImageRollback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPdfEditImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPdfEditImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only, and the later addView performs any
        // attachment.
        View root = inflater.inflate(R.layout.layout_pdf_edit_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPdfEditImageBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.pdf_edit_image_add;
            // A null result here ends binding, and pdf_edit_image_add is reported.
            LinearLayout pdfEditImageAdd = ViewBindings.findChildViewById(rootView, id);
            if (pdfEditImageAdd == null) {
                break missingId;
            }

            // No search is made for this field. It is the root cast again, so id is left
            // unchanged. This step cannot report a missing view, and it fails only if the root is
            // not a LinearLayout.
            LinearLayout pdfEditImageBottom = (LinearLayout) rootView;

            // id is reassigned before each search, so skipping the search for the bottom view does
            // not cause the wrong ID to be reported.
            id = R.id.pdf_edit_image_revoke;
            ImageButton pdfEditImageRevoke = ViewBindings.findChildViewById(rootView, id);
            if (pdfEditImageRevoke == null) {
                break missingId;
            }

            id = R.id.pdf_edit_image_rollback;
            ImageButton pdfEditImageRollback = ViewBindings.findChildViewById(rootView, id);
            if (pdfEditImageRollback == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and again as pdfEditImageBottom, through
            // separate casts of the same object.
            return new LayoutPdfEditImageBinding((LinearLayout) rootView, pdfEditImageAdd,
                    pdfEditImageBottom, pdfEditImageRevoke, pdfEditImageRollback);
        }
        // This can name add, revoke or rollback. The bottom view is never searched, so it is never
        // named here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
