/*
 * Binds the dialog_action_sheet_layout, a ConstraintLayout root with a cancel and a confirm
 * MaterialButton, into one object holding final references to both buttons. Each inflate path ends
 * in bind. bind looks up cancel_btn and then confirm_btn, throws an exception naming the first one
 * not found, and builds the object only when both exist.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.google.android.material.button.MaterialButton;

public final class DialogActionSheetLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelBtn;

    @NonNull
    public final MaterialButton confirmBtn;

    /**
     * The constructor is private, so every instance passes through bind's null checks first.
     */
    private DialogActionSheetLayoutBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull MaterialButton cancelBtn,
                                           @NonNull MaterialButton confirmBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so it gets no LayoutParams from its XML
        // attributes until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so attaching happens only through the addView below,
        // and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_action_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogActionSheetLayoutBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and is reported below by its ID.
        int id;
        // If only confirm_btn is missing, the first lookup succeeds, id becomes R.id.confirm_btn,
        // and that name is reported.
        missingId:
        {
            id = R.id.cancel_btn;
            MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new DialogActionSheetLayoutBinding((ConstraintLayout) rootView, cancelBtn,
                    confirmBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
