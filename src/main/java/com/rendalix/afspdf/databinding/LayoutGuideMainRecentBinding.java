/*
 * Inflates the layout_guide_main_recent tree, or wraps one that already exists, and keeps typed
 * references to its LinearLayout root and the child LinearLayout with ID indicator. Both inflate
 * overloads end in bind, which is the only place the child is looked up and checked, so no
 * instance exists without that child.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutGuideMainRecentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout indicator;

    private LayoutGuideMainRecentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout indicator) {
        this.rootView = rootView;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuideMainRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuideMainRecentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always false here and is done below with addView, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_guide_main_recent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuideMainRecentBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.indicator;
            LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout fails with
            // ClassCastException, not with the missing-view message.
            return new LayoutGuideMainRecentBinding((LinearLayout) rootView, indicator);
        }
        // id still holds the ID that was not found, and getResourceName turns it into a full
        // package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
