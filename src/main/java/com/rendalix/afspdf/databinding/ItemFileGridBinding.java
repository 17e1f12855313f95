/*
 * Binds the item_file_grid layout: a RelativeLayout root holding a CardView, two image views and
 * two text views. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves the five children by id in a fixed order and throws a NullPointerException naming the
 * first one missing. A returned instance therefore has every field set, and the references stay
 * tied to that one view tree.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

@SuppressWarnings("ALL")
public final class ItemFileGridBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as CardView, so the layout element with the frameLayout id must be a CardView for the
     * lookup's assignment to succeed.
     */
    @NonNull
    public final CardView frameLayout;

    @NonNull
    public final ImageView ivFile;

    @NonNull
    public final ImageView ivFilePoint;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileTime;

    /**
     * Only bind calls this, passing children it has already checked to be non-null.
     */
    private ItemFileGridBinding(@NonNull RelativeLayout rootView, @NonNull CardView frameLayout,
            @NonNull ImageView ivFile, @NonNull ImageView ivFilePoint,
            @NonNull TextView tvFileName, @NonNull TextView tvFileTime) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.ivFile = ivFile;
        this.ivFilePoint = ivFilePoint;
        this.tvFileName = tvFileName;
        this.tvFileTime = tvFileTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach off so the parent only supplies layout params. The explicit addView
        // attaches the root when requested and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.item_file_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileGridBinding bind(@NonNull View rootView) {
        int id;
        // Order of lookups: frameLayout, iv_file, iv_file_point, tv_file_name, tv_file_time. For
        // example, if only the two text views are missing, the error names tv_file_name.
        missingId: {
            id = R.id.frameLayout;
            CardView frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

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

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ItemFileGridBinding((RelativeLayout) rootView, frameLayout, ivFile,
                    ivFilePoint, tvFileName, tvFileTime);
        }
        // Reached only through a break, so id is the failed lookup and its resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
