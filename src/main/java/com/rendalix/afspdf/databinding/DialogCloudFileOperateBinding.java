/*
 * Binds the dialog_cloud_file_operate layout, a LinearLayout root holding a close ImageView and
 * three LinearLayouts (llContainerFirst, llDelete and llRename), into one object with final
 * references to each. Both inflate overloads end in bind. bind resolves the four children in a
 * fixed order, throws an exception naming the first one missing, and calls the private constructor
 * only when all four are found.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class DialogCloudFileOperateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llContainerFirst;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llRename;

    private DialogCloudFileOperateBinding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView ivClose,
                                          @NonNull LinearLayout llContainerFirst,
                                          @NonNull LinearLayout llDelete,
                                          @NonNull LinearLayout llRename) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llContainerFirst = llContainerFirst;
        this.llDelete = llDelete;
        this.llRename = llRename;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCloudFileOperateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout attributes yield no LayoutParams, and
        // the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCloudFileOperateBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so parent only supplies LayoutParams. The addView below
        // attaches on request and needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_cloud_file_operate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCloudFileOperateBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and is reported below by its ID.
        int id;
        // The lookups run iv_close, ll_container_first, ll_delete, then ll_rename. If only
        // ll_delete is absent, two lookups succeed, id is left as R.id.ll_delete, and the message
        // names it.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_container_first;
            LinearLayout llContainerFirst = ViewBindings.findChildViewById(rootView, id);
            if (llContainerFirst == null) {
                break missingId;
            }

            id = R.id.ll_delete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.ll_rename;
            LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
            if (llRename == null) {
                break missingId;
            }

            // All four children are non-null here, and the root must be a LinearLayout for the
            // cast to succeed.
            return new DialogCloudFileOperateBinding((LinearLayout) rootView, ivClose,
                    llContainerFirst, llDelete, llRename);
        }
        // The resource name comes in package:type/entry form, so this example would read with a
        // suffix of ":id/ll_delete".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
