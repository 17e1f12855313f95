/*
 * Binds the dialog_double_operate layout, a LinearLayout root with a CheckBox, a tip LinearLayout,
 * four TextViews and a plain divider View, into one object holding final references to all seven.
 * Both inflate overloads end in bind. bind resolves the children in a fixed order, throws an
 * exception naming the first one missing, and calls the private constructor only once all are
 * present.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class DialogDoubleOperateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox check;

    @NonNull
    public final LinearLayout llTip;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * The divider is typed as a plain View, so callers can change only generic properties such as
     * visibility without a cast.
     */
    @NonNull
    public final View viewVDivider;

    /**
     * The constructor is private, so every instance has passed bind's null checks for all seven
     * children.
     */
    private DialogDoubleOperateBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
                                       @NonNull LinearLayout llTip, @NonNull TextView tvContent,
                                       @NonNull TextView tvLeft, @NonNull TextView tvRight,
                                       @NonNull TextView tvTitle, @NonNull View viewVDivider) {
        this.rootView = rootView;
        this.check = check;
        this.llTip = llTip;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.viewVDivider = viewVDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDoubleOperateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes produce no LayoutParams, and the view comes
        // back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDoubleOperateBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so parent only supplies LayoutParams. The addView below
        // attaches on request and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_double_operate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDoubleOperateBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and is reported below by its ID.
        int id;
        // The lookups run check, ll_tip, tv_content, tv_left, tv_right, tv_title, then
        // view_v_divider. For example, if tv_right and tv_title are both absent, four lookups
        // succeed and id is left as R.id.tv_right.
        missingId:
        {
            id = R.id.check;
            CheckBox check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.ll_tip;
            LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
            if (llTip == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // view_v_divider is checked last, so it is reported only when every earlier child was
            // found.
            id = R.id.view_v_divider;
            View viewVDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewVDivider == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here,
            // even after all seven lookups succeeded.
            return new DialogDoubleOperateBinding((LinearLayout) rootView, check, llTip, tvContent,
                    tvLeft, tvRight, tvTitle, viewVDivider);
        }
        // The resource name has package:type/entry form, so the tv_right case yields a message
        // ending in ":id/tv_right".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
