/*
 * Binds the fragment_cloud layout's LinearLayout root and its single RelativeLayout child,
 * rl_afs_cloud, to final fields. inflate builds the tree, and bind checks that this one child
 * exists before building the instance.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentCloudBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RelativeLayout rlAfsCloud;

    private FragmentCloudBinding(LinearLayout linearLayout, RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.rlAfsCloud = relativeLayout;
    }

    public static FragmentCloudBinding bind(View view) {
        // With only one lookup, no ID-tracking variable is needed, and the throw below names
        // R.id.rl_afs_cloud directly.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_afs_cloud);
        if (relativeLayout != null) {
            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentCloudBinding((LinearLayout) view, relativeLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rl_afs_cloud)));
    }

    public static FragmentCloudBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * If attachToParent is true, parent must be non-null.
     */
    public static FragmentCloudBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cloud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
