/*
 * Wraps one inflated item_pdf_scan row: a LinearLayout root with two ImageViews and two TextViews,
 * exposed as public fields. Each inflate overload builds the view tree and passes it to bind. bind
 * looks up every child by id and stops at the first one missing. So a binding that bind returns
 * always has all four fields non-null.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPdfScanBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Each public field keeps the view instance found when bind ran, so writing text or images
     * through it changes the live row; the fields are never looked up again.
     */
    public final ImageView deleteIv;

    public final TextView fileInfoTv;

    public final TextView fileNameTv;

    public final ImageView iconIv;

    private ItemPdfScanBinding(
            LinearLayout rootView,
            ImageView deleteIv,
            TextView fileInfoTv,
            TextView fileNameTv,
            ImageView iconIv
    ) {
        this.rootView = rootView;
        this.deleteIv = deleteIv;
        this.fileInfoTv = fileInfoTv;
        this.fileNameTv = fileNameTv;
        this.iconIv = iconIv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPdfScanBinding bind(View rootView) {
        // A missing required view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.delete_iv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.file_info_tv;
            TextView fileInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (fileInfoTv == null) {
                break missingId;
            }

            id = R.id.file_name_tv;
            TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
            if (fileNameTv == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with ClassCastException, not with the missing-view error below.
            return new ItemPdfScanBinding((LinearLayout) rootView, deleteIv, fileInfoTv, fileNameTv,
                    iconIv);
        }
        // getResourceName gives the package:type/entry form, so if file_info_tv were absent, with
        // delete_iv already found, the message would end in <package>:id/file_info_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemPdfScanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPdfScanBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The row is always inflated unattached so that inflate returns the row itself; a non-null
        // parent still supplies its LayoutParams, and attaching is done afterwards with addView,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_pdf_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
