/*
 * Binds the item_common_file_list layout, whose views are inflated straight into a caller-supplied
 * parent instead of under a root of their own. That is why the root is a plain View and why
 * inflate takes a required parent and has no detached overload. After inflation, bind searches the
 * parent for the three icons and two text views and throws if any is missing. getRoot then returns
 * the parent, which may also hold other children.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

@SuppressWarnings("ALL")
public final class ItemCommonFileListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivCloud;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    /**
     * rootView is kept as a plain View because bind can be given any container, including the
     * parent that inflate filled.
     */
    private ItemCommonFileListBinding(@NonNull View rootView, @NonNull ImageView ivCloud,
            @NonNull ImageView ivShare, @NonNull ImageView ivType, @NonNull TextView tvInfo,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCloud = ivCloud;
        this.ivShare = ivShare;
        this.ivType = ivType;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonFileListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parameter is annotated NonNull, but the check still fails fast with a clear message
        // if null is passed.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent immediately. Its return
        // value is not needed, because the children are looked up in parent next.
        inflater.inflate(R.layout.item_common_file_list, parent);
        // Binding parent makes getRoot return the caller's container, not a new view.
        return bind(parent);
    }

    @NonNull
    public static ItemCommonFileListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order cloud, share, type, info, name; the first null ends the block
        // with id naming that child.
        missingId: {
            id = R.id.iv_cloud;
            ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
            if (ivCloud == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // No cast is needed here, so any View that contains these five ids can be bound.
            return new ItemCommonFileListBinding(rootView, ivCloud, ivShare, ivType, tvInfo, tvName);
        }
        // Reached only by a break; the message carries the resource name of the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
