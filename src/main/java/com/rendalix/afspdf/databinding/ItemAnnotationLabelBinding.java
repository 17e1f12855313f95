/*
 * Gives typed access to the item_annotation_label layout, whose root is a ShadowLayout from the
 * com.lihang library holding one required TextView, flow_tag. The inflate overloads create the
 * root and hand it to bind. bind finds the text view and casts the root, or throws naming
 * flow_tag.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAnnotationLabelBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final TextView flowTag;

    /**
     * Only bind calls this, after flow_tag was found, so neither field is ever null.
     */
    private ItemAnnotationLabelBinding(@NonNull ShadowLayout rootView, @NonNull TextView flowTag) {
        this.rootView = rootView;
        this.flowTag = flowTag;
    }

    @NonNull
    public static ItemAnnotationLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        // The return type is ShadowLayout rather than View, so callers reach that class's own
        // methods without a cast.
        return rootView;
    }

    @NonNull
    public static ItemAnnotationLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters here; addView below runs on request and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_annotation_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnnotationLabelBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.flow_tag;
            TextView flowTag = ViewBindings.findChildViewById(rootView, id);
            if (flowTag == null) {
                break missingId;
            }

            // The root of the layout must be a ShadowLayout or this cast throws
            // ClassCastException.
            return new ItemAnnotationLabelBinding((ShadowLayout) rootView, flowTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
