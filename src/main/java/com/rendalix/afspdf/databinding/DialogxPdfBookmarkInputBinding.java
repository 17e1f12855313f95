/*
 * Binds the dialogx_pdf_bookmark_input layout, a LinearLayout root holding one EditText and two
 * TextViews, and exposes them through public final fields. inflate builds the tree and bind
 * resolves the three children by ID. An instance therefore exists only when all three were found
 * with the expected types.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogxPdfBookmarkInputBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText etInput;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    /**
     * Parameter order must match the call in bind. tvCancel and tvConfirm share a type, so
     * swapping them would compile without any error.
     */
    private DialogxPdfBookmarkInputBinding(LinearLayout linearLayout, EditText editText, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.etInput = editText;
        this.tvCancel = textView;
        this.tvConfirm = textView2;
    }

    public static DialogxPdfBookmarkInputBinding bind(View view) {
        // i follows the lookup in progress. With et_input present but tv_cancel absent, the throw
        // names R.id.tv_cancel and tv_confirm is never searched.
        int i = R.id.et_input;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.et_input);
        if (editText != null) {
            i = R.id.tv_cancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
            if (textView != null) {
                i = R.id.tv_confirm;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_confirm);
                if (textView2 != null) {
                    return new DialogxPdfBookmarkInputBinding((LinearLayout) view, editText, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogxPdfBookmarkInputBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout attributes on the root that need a container are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the view that was passed to bind, typed as LinearLayout.
        return this.rootView;
    }

    /**
     * Passing parent with attachToRoot false lets the root take layout params from the parent
     * without being added. It is added only when attachToParent is true.
     */
    public static DialogxPdfBookmarkInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialogx_pdf_bookmark_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
