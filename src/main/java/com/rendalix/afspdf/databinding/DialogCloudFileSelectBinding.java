/*
 * Binds the dialog_cloud_file_select layout, a LinearLayout root with a RecyclerView, a TitleBar
 * and an included button layout, into one object. The included layout is exposed as its own nested
 * binding rather than as a view. inflate always hands the tree to bind. bind finds each child by
 * ID, binds the include, and throws with the first missing ID's resource name.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.hjq.bar.TitleBar;

public final class DialogCloudFileSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvCloudFile;

    @NonNull
    public final TitleBar titleBar;

    /**
     * This field holds a nested binding for the included button layout, not a View; the view found
     * under tv_confirm acts as that binding's root.
     */
    @NonNull
    public final LayoutButtonR6dpSolidBinding tvConfirm;

    /**
     * The constructor is reached only from bind, after the two views and the include's root were
     * found.
     */
    private DialogCloudFileSelectBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecyclerView rvCloudFile,
                                         @NonNull TitleBar titleBar,
                                         @NonNull LayoutButtonR6dpSolidBinding tvConfirm) {
        this.rootView = rootView;
        this.rvCloudFile = rvCloudFile;
        this.titleBar = titleBar;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCloudFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout attributes unresolved and the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCloudFileSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams, and the addView below attaches, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_cloud_file_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCloudFileSelectBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and is reported below by its ID.
        int id;
        // The order is rv_cloud_file, title_bar, then tv_confirm, and the first null ends the
        // block and fixes which ID is reported.
        missingId:
        {
            id = R.id.rv_cloud_file;
            RecyclerView rvCloudFile = ViewBindings.findChildViewById(rootView, id);
            if (rvCloudFile == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            // tv_confirm is fetched as a plain View, because only the nested bind needs its
            // concrete type.
            View tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            // The include is bound only after its root passed the null check. Anything the nested
            // bind throws is not caught here, so it bypasses the missing-ID message below.
            LayoutButtonR6dpSolidBinding binding_tvConfirm = LayoutButtonR6dpSolidBinding.bind(tvConfirm);

            // The root must be a LinearLayout for this cast to succeed.
            return new DialogCloudFileSelectBinding((LinearLayout) rootView, rvCloudFile, titleBar,
                    binding_tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
