/*
 * Binds the item_image_to_pdf layout: a LinearLayout root, a FrameLayout container, two ImageViews
 * and a page-index TextView. Both inflate overloads produce the view tree and call bind. bind
 * checks the four children in order and throws naming the first one absent, so every public field
 * of a returned binding is non-null.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageToPdfBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainerImage;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvPageIndex;

    private ItemImageToPdfBinding(@NonNull LinearLayout rootView,
                                  @NonNull FrameLayout flContainerImage, @NonNull ImageView ivImage,
                                  @NonNull ImageView ivSelect, @NonNull TextView tvPageIndex) {
        this.rootView = rootView;
        this.flContainerImage = flContainerImage;
        this.ivImage = ivImage;
        this.ivSelect = ivSelect;
        this.tvPageIndex = tvPageIndex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageToPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageToPdfBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always leaves attaching to the addView below. parent only supplies layout
        // parameters and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_image_to_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageToPdfBinding bind(@NonNull View rootView) {
        int id;
        // Order decides which ID gets reported. If fl_container_image is present but iv_image is
        // missing, the break leaves id at iv_image, and iv_select and tv_page_index are never
        // looked up.
        missingId: {
            id = R.id.fl_container_image;
            // The cast expects a FrameLayout under fl_container_image. Another view type there
            // throws ClassCastException rather than reaching the missing-ID path.
            FrameLayout flContainerImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContainerImage == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_page_index;
            TextView tvPageIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPageIndex == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four children were found.
            return new ItemImageToPdfBinding((LinearLayout) rootView, flContainerImage, ivImage,
                    ivSelect, tvPageIndex);
        }
        // The resource name of the failed ID makes the message readable. getResourceName throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
