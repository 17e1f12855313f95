/*
 * Gives typed access to the frame_guide_flag layout: a LinearLayout root holding two TextViews and
 * an ImageView that bind requires. The inflate overloads create the root view and pass it to bind.
 * bind finds each child by id in a fixed order and stops at the first one that is absent, throwing
 * an exception that names it. Otherwise it builds the binding around the cast root, so a returned
 * instance never holds a null field.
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

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FrameGuideFlagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleTextView;

    private FrameGuideFlagBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionTextView,
            @NonNull ImageView imageView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public static FrameGuideFlagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameGuideFlagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies layout
        // parameters. The view is then added by hand below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.frame_guide_flag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameGuideFlagBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each break leaves this labelled block with id still set to the view that was not found,
        // so the code after the block knows which one to name.
        missingId: {
            id = R.id.description_text_view;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new FrameGuideFlagBinding((LinearLayout) rootView, descriptionTextView, imageView,
                    titleTextView);
        }
        // getResourceName returns the full name, such as package:id/title_text_view when the title
        // view is the one missing, and that name becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
