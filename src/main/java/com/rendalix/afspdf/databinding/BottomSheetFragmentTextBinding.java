/*
 * Holds direct, final references to the ten child views of the bottom_sheet_fragment_text layout,
 * whose root is a FrameLayout, so callers can reach them without repeated lookups. Both inflate
 * methods end in bind, and bind finds each child by ID in a fixed order. It stops at the first
 * child that is absent and throws an exception naming that ID's resource. The private constructor
 * runs only after all ten are found, and the object keeps no state beyond these references.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.colorpicker.ColorPickerView;

public final class BottomSheetFragmentTextBinding implements ViewBinding {
    /**
     * This root is kept private and reached only through getRoot, which returns it as a
     * FrameLayout instead of a plain View.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView annotateColorChoose;

    @NonNull
    public final RelativeLayout annotationColorBack;

    @NonNull
    public final LinearLayout annotationColorControl;

    @NonNull
    public final LinearLayout annotationInfoCheck;

    @NonNull
    public final TextView bottomSheetPencilName;

    @NonNull
    public final ColorPickerView colorPickerView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AppCompatSeekBar seekPencilWight;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvPencilWight;

    private BottomSheetFragmentTextBinding(@NonNull FrameLayout rootView,
                                           @NonNull RecyclerView annotateColorChoose,
                                           @NonNull RelativeLayout annotationColorBack,
                                           @NonNull LinearLayout annotationColorControl,
                                           @NonNull LinearLayout annotationInfoCheck,
                                           @NonNull TextView bottomSheetPencilName,
                                           @NonNull ColorPickerView colorPickerView,
                                           @NonNull ImageView ivClose,
                                           @NonNull AppCompatSeekBar seekPencilWight,
                                           @NonNull TextView tvHint,
                                           @NonNull TextView tvPencilWight) {
        this.rootView = rootView;
        this.annotateColorChoose = annotateColorChoose;
        this.annotationColorBack = annotationColorBack;
        this.annotationColorControl = annotationColorControl;
        this.annotationInfoCheck = annotationInfoCheck;
        this.bottomSheetPencilName = bottomSheetPencilName;
        this.colorPickerView = colorPickerView;
        this.ivClose = ivClose;
        this.seekPencilWight = seekPencilWight;
        this.tvHint = tvHint;
        this.tvPencilWight = tvPencilWight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated with no parent, so its own layout attributes have no container to turn
     * into LayoutParams. The view comes back detached, and the caller must add it to a hierarchy.
     */
    @NonNull
    public static BottomSheetFragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentTextBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so parent is used only to build the
        // root's LayoutParams, and the addView below does the actual attaching. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the freshly inflated root in both overloads, so a layout that lacks a
        // required ID fails here rather than at first use.
        return bind(root);
    }

    /**
     * bind accepts any view whose subtree holds these IDs, not only one inflated by this class.
     * The passed root must itself be a FrameLayout, or the cast at the return throws
     * ClassCastException.
     */
    @NonNull
    public static BottomSheetFragmentTextBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and is reported below by its ID.
        int id;
        // id always holds the last ID tried, so on exit it names the view that was missing. For
        // example, if iv_close is absent, the first six lookups succeed, the seventh returns null,
        // and id is left as R.id.iv_close.
        missingId:
        {
            // The lookups run in this fixed order and stop at the first null, so when several
            // views are missing only the earliest one in this order is reported.
            id = R.id.annotate_color_choose;
            RecyclerView annotateColorChoose = ViewBindings.findChildViewById(rootView, id);
            if (annotateColorChoose == null) {
                break missingId;
            }

            id = R.id.annotation_color_back;
            RelativeLayout annotationColorBack = ViewBindings.findChildViewById(rootView, id);
            if (annotationColorBack == null) {
                break missingId;
            }

            id = R.id.annotation_color_control;
            LinearLayout annotationColorControl = ViewBindings.findChildViewById(rootView, id);
            if (annotationColorControl == null) {
                break missingId;
            }

            id = R.id.annotation_info_check;
            LinearLayout annotationInfoCheck = ViewBindings.findChildViewById(rootView, id);
            if (annotationInfoCheck == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_pencil_name;
            TextView bottomSheetPencilName = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetPencilName == null) {
                break missingId;
            }

            id = R.id.colorPickerView;
            ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
            if (colorPickerView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.seekPencilWight;
            AppCompatSeekBar seekPencilWight = ViewBindings.findChildViewById(rootView, id);
            if (seekPencilWight == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvPencilWight;
            TextView tvPencilWight = ViewBindings.findChildViewById(rootView, id);
            if (tvPencilWight == null) {
                break missingId;
            }

            // This point is reached only when all ten lookups returned non-null.
            return new BottomSheetFragmentTextBinding((FrameLayout) rootView, annotateColorChoose,
                    annotationColorBack, annotationColorControl, annotationInfoCheck,
                    bottomSheetPencilName, colorPickerView, ivClose, seekPencilWight, tvHint,
                    tvPencilWight);
        }
        // getResourceName yields the package:type/entry form, so a missing close icon gives a
        // message ending in ":id/iv_close".
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so callers never receive a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
