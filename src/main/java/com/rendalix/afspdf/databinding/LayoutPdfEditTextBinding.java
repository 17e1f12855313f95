/*
 * Binds the layout_pdf_edit_text tree, whose RelativeLayout root holds an AppCompatCheckedTextView
 * add control and two ImageButtons, revoke and rollback. As in the image variant, the root doubles
 * as pdfEditTextBottom. bind looks up the three real children in order and throws
 * NullPointerException naming the first one that is absent.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutPdfEditTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is a checked text view, so it can hold a checked state as well as text.
     */
    @NonNull
    public final AppCompatCheckedTextView pdfEditTextAdd;

    @NonNull
    public final RelativeLayout pdfEditTextBottom;

    @NonNull
    public final ImageButton pdfEditTextRevoke;

    @NonNull
    public final ImageButton pdfEditTextRollback;

    private LayoutPdfEditTextBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatCheckedTextView pdfEditTextAdd,
            @NonNull RelativeLayout pdfEditTextBottom, @NonNull ImageButton pdfEditTextRevoke,
            @NonNull ImageButton pdfEditTextRollback) {
        this.rootView = rootView;
        this.pdfEditTextAdd = pdfEditTextAdd;
        this.pdfEditTextBottom = pdfEditTextBottom;
        this.pdfEditTextRevoke = pdfEditTextRevoke;
        this.pdfEditTextRollback = pdfEditTextRollback;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPdfEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPdfEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the RelativeLayout root, and
        // attachment is done separately.
        View root = inflater.inflate(R.layout.layout_pdf_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPdfEditTextBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            // The resource ID is pdf_edit_text_add_ with a trailing underscore, while the field is
            // pdfEditTextAdd. An error message would show the ID with the underscore.
            id = R.id.pdf_edit_text_add_;
            // The lookup result is cast to AppCompatCheckedTextView. A view with this ID of
            // another class throws ClassCastException.
            AppCompatCheckedTextView pdfEditTextAdd = ViewBindings.findChildViewById(rootView, id);
            if (pdfEditTextAdd == null) {
                break missingId;
            }

            // The bottom field is the root itself, not a searched child, so this step leaves id
            // unchanged and only fails if the root is not a RelativeLayout.
            RelativeLayout pdfEditTextBottom = (RelativeLayout) rootView;

            id = R.id.pdf_edit_text_revoke;
            ImageButton pdfEditTextRevoke = ViewBindings.findChildViewById(rootView, id);
            if (pdfEditTextRevoke == null) {
                break missingId;
            }

            // rollback is the last required lookup. Passing it means all three searched children
            // exist.
            id = R.id.pdf_edit_text_rollback;
            ImageButton pdfEditTextRollback = ViewBindings.findChildViewById(rootView, id);
            if (pdfEditTextRollback == null) {
                break missingId;
            }

            // The same root object is stored both as rootView and as pdfEditTextBottom.
            return new LayoutPdfEditTextBinding((RelativeLayout) rootView, pdfEditTextAdd,
                    pdfEditTextBottom, pdfEditTextRevoke, pdfEditTextRollback);
        }
        // id names add, revoke or rollback, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
