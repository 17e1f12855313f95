/*
 * Wraps an item_pdf_split_range row: a LinearLayout root with from and to EditTexts, a delete
 * icon, an add label, a title and a divider. Either inflate overload builds the row and passes it
 * to bind. bind resolves the six children in a fixed order and throws on the first one missing, so
 * a returned binding has every field set.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPdfSplitRangeBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * etFrom and etTo are editable fields; this class only hands them out and does no parsing or
     * checking of the range they hold.
     */
    public final EditText etFrom;

    public final EditText etTo;

    public final ImageView ivDelete;

    public final TextView tvAdd;

    public final TextView tvTitle;

    public final View viewDivider;

    private ItemPdfSplitRangeBinding(LinearLayout rootView, EditText etFrom, EditText etTo,
            ImageView ivDelete, TextView tvAdd, TextView tvTitle, View viewDivider) {
        this.rootView = rootView;
        this.etFrom = etFrom;
        this.etTo = etTo;
        this.ivDelete = ivDelete;
        this.tvAdd = tvAdd;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPdfSplitRangeBinding bind(View rootView) {
        // A missing required view breaks out of the block and is reported by its resource name.
        int id;
        // Lookups run etFrom, etTo, ivDelete, tvAdd, tvTitle, viewDivider; with both ivDelete and
        // tvAdd absent, the block exits at ivDelete and only that id is reported.
        missingId: {
            id = R.id.etFrom;
            EditText etFrom = ViewBindings.findChildViewById(rootView, id);
            if (etFrom == null) {
                break missingId;
            }

            id = R.id.etTo;
            EditText etTo = ViewBindings.findChildViewById(rootView, id);
            if (etTo == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root must be a LinearLayout; another root type throws ClassCastException here
            // after all six children were found.
            return new ItemPdfSplitRangeBinding((LinearLayout) rootView, etFrom, etTo, ivDelete,
                    tvAdd, tvTitle, viewDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException carrying the resource name, for example ending
        // in :id/tvAdd when tvAdd is the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemPdfSplitRangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPdfSplitRangeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The row is inflated unattached and added by hand, so the return value is the row rather
        // than the parent; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_pdf_split_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
