/*
 * Binds the layout_page_manager_tool_over tree: a ConstraintLayout root with an ImageView icon, a
 * LinearLayout info container and a TextView label. inflate and bind share one path, and bind
 * validates the three children in order before constructing the immutable binding, so callers
 * never receive a partly filled instance.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutPageManagerToolOverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView pageManagerToolIcon;

    @NonNull
    public final LinearLayout pageManagerToolInfo;

    @NonNull
    public final TextView pageManagerToolText;

    /**
     * Only bind calls this private constructor, and only after every lookup has succeeded. That is
     * why the fields can be final and marked non-null.
     */
    private LayoutPageManagerToolOverBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView pageManagerToolIcon, @NonNull LinearLayout pageManagerToolInfo,
            @NonNull TextView pageManagerToolText) {
        this.rootView = rootView;
        this.pageManagerToolIcon = pageManagerToolIcon;
        this.pageManagerToolInfo = pageManagerToolInfo;
        this.pageManagerToolText = pageManagerToolText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPageManagerToolOverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPageManagerToolOverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not allowed to attach, so bind always receives the inflated root,
        // whatever the value of attachToParent.
        View root = inflater.inflate(R.layout.layout_page_manager_tool_over, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPageManagerToolOverBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Checks run icon, then info, then text. The first null ends the block, so at most one
        // missing ID is reported per call.
        missingId: {
            id = R.id.page_manager_tool_icon;
            ImageView pageManagerToolIcon = ViewBindings.findChildViewById(rootView, id);
            if (pageManagerToolIcon == null) {
                break missingId;
            }

            id = R.id.page_manager_tool_info;
            // The info container is fetched as a LinearLayout. A view with this ID of another
            // class throws ClassCastException at this assignment.
            LinearLayout pageManagerToolInfo = ViewBindings.findChildViewById(rootView, id);
            if (pageManagerToolInfo == null) {
                break missingId;
            }

            id = R.id.page_manager_tool_text;
            TextView pageManagerToolText = ViewBindings.findChildViewById(rootView, id);
            if (pageManagerToolText == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout is unchecked, so a different root type fails here
            // and not in a lookup.
            return new LayoutPageManagerToolOverBinding((ConstraintLayout) rootView,
                    pageManagerToolIcon, pageManagerToolInfo, pageManagerToolText);
        }
        // id was last set to the lookup that returned null, so the resource name identifies
        // exactly that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
