/*
 * Binds the layout_pdf_annotate_menu tree, a ConstraintLayout root containing a RelativeLayout
 * bar, an ImageView close control, an AnnotationMenu and an included sub-layout. bind finds the
 * children in order and wraps the included one in its own ViewImageTextBinding before moving on.
 * The result nests one binding inside another, so callers reach the included sub-layout's views
 * through pdfAnnotateCancel.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.annotool.menu.AnnotationMenu;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutPdfAnnotateMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout pdfAnnotateBar;

    /**
     * This field is a nested binding object, not a view, and it is built from the view found under
     * pdf_annotate_cancel.
     */
    @NonNull
    public final ViewImageTextBinding pdfAnnotateCancel;

    @NonNull
    public final ImageView pdfAnnotateClose;

    @NonNull
    public final AnnotationMenu pdfAnnotateMenu;

    private LayoutPdfAnnotateMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout pdfAnnotateBar, @NonNull ViewImageTextBinding pdfAnnotateCancel,
            @NonNull ImageView pdfAnnotateClose, @NonNull AnnotationMenu pdfAnnotateMenu) {
        this.rootView = rootView;
        this.pdfAnnotateBar = pdfAnnotateBar;
        this.pdfAnnotateCancel = pdfAnnotateCancel;
        this.pdfAnnotateClose = pdfAnnotateClose;
        this.pdfAnnotateMenu = pdfAnnotateMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPdfAnnotateMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPdfAnnotateMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // layout_pdf_annotate_menu is inflated unattached, and attaching is left to the addView
        // step below.
        View root = inflater.inflate(R.layout.layout_pdf_annotate_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPdfAnnotateMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            // The bar is checked first. If it is missing, no later lookup runs, including the
            // nested bind.
            id = R.id.pdf_annotate_bar;
            RelativeLayout pdfAnnotateBar = ViewBindings.findChildViewById(rootView, id);
            if (pdfAnnotateBar == null) {
                break missingId;
            }

            id = R.id.pdf_annotate_cancel;
            // The view is fetched as a plain View because it is handed to
            // ViewImageTextBinding.bind rather than stored directly.
            View pdfAnnotateCancel = ViewBindings.findChildViewById(rootView, id);
            if (pdfAnnotateCancel == null) {
                break missingId;
            }
            // The nested bind runs before pdf_annotate_close is checked, and nothing here catches
            // what it throws. A fault inside the included layout therefore surfaces from this
            // call, ahead of any later missing ID.
            ViewImageTextBinding binding_pdfAnnotateCancel = ViewImageTextBinding.bind(pdfAnnotateCancel);

            id = R.id.pdf_annotate_close;
            ImageView pdfAnnotateClose = ViewBindings.findChildViewById(rootView, id);
            if (pdfAnnotateClose == null) {
                break missingId;
            }

            id = R.id.pdf_annotate_menu;
            // The lookup is typed as AnnotationMenu, so a view with this ID of another class fails
            // with ClassCastException here.
            AnnotationMenu pdfAnnotateMenu = ViewBindings.findChildViewById(rootView, id);
            if (pdfAnnotateMenu == null) {
                break missingId;
            }

            // The stored pdfAnnotateCancel is the nested binding, not the raw View that was found.
            return new LayoutPdfAnnotateMenuBinding((ConstraintLayout) rootView, pdfAnnotateBar,
                    binding_pdfAnnotateCancel, pdfAnnotateClose, pdfAnnotateMenu);
        }
        // Only IDs assigned in this method can be named here. Failures inside the nested bind
        // never reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
