/*
 * Binds the item_file_line layout, whose ConstraintLayout root holds two image views and two text
 * views. Unlike the other fields, file is not looked up by id but is the root view itself, so file
 * and getRoot return the same object. Both inflate overloads end in bind, which searches for the
 * remaining four children and throws if any is missing.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

@SuppressWarnings("ALL")
public final class ItemFileLineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout file;

    @NonNull
    public final ImageView ivFile;

    @NonNull
    public final ImageView ivFilePoint;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileTime;

    /**
     * rootView and file receive the same object from bind, so changing one in the caller affects
     * the other.
     */
    private ItemFileLineBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout file,
            @NonNull ImageView ivFile, @NonNull ImageView ivFilePoint,
            @NonNull TextView tvFileName, @NonNull TextView tvFileTime) {
        this.rootView = rootView;
        this.file = file;
        this.ivFile = ivFile;
        this.ivFilePoint = ivFilePoint;
        this.tvFileName = tvFileName;
        this.tvFileTime = tvFileTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplying layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; the root is attached by addView when
        // attachToParent is true, so bind always sees the inflated root.
        View root = inflater.inflate(R.layout.item_file_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileLineBinding bind(@NonNull View rootView) {
        int id;
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // before id is ever used.
        missingId: {
            // The root layout itself is the "file" view
            ConstraintLayout file = (ConstraintLayout) rootView;

            // The four lookups run in the order iv_file, iv_file_point, tv_file_name,
            // tv_file_time; each sets id first, so a break reports the first one missing.
            id = R.id.iv_file;
            ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
            if (ivFile == null) {
                break missingId;
            }

            id = R.id.iv_file_point;
            ImageView ivFilePoint = ViewBindings.findChildViewById(rootView, id);
            if (ivFilePoint == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_time;
            TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFileTime == null) {
                break missingId;
            }

            // The root is cast again here and passed alongside file, which is that same view.
            return new ItemFileLineBinding((ConstraintLayout) rootView, file, ivFile, ivFilePoint,
                    tvFileName, tvFileTime);
        }
        // Only the four looked-up children can reach this path; file itself never triggers the
        // missing-id error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
