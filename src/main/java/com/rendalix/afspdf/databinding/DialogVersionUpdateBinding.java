/*
 * Wraps an inflated dialog_version_update layout, holding its LinearLayout root and five children
 * (four TextViews and one plain View) in final fields set once by the private constructor. inflate
 * produces the view tree and passes it to bind. bind resolves each child by ID in a fixed order
 * and fails with a NullPointerException naming the first ID it cannot find.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogVersionUpdateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvContent;
    public final TextView tvLeft;
    public final TextView tvRight;
    public final TextView tvTitle;
    /**
     * Typed as plain View, so any widget with this ID satisfies bind without a cast.
     */
    public final View viewVDivider;

    private DialogVersionUpdateBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view) {
        this.rootView = linearLayout;
        this.tvContent = textView;
        this.tvLeft = textView2;
        this.tvRight = textView3;
        this.tvTitle = textView4;
        this.viewVDivider = view;
    }

    public static DialogVersionUpdateBinding bind(View view) {
        // Each step reassigns i before its lookup. If tv_content and tv_left exist but tv_right is
        // missing, the exception reports R.id.tv_right, and tv_title is never searched.
        int i = R.id.tv_content;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
        if (textView != null) {
            i = R.id.tv_left;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_left);
            if (textView2 != null) {
                i = R.id.tv_right;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_right);
                if (textView3 != null) {
                    i = R.id.tv_title;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (textView4 != null) {
                        i = R.id.view_v_divider;
                        View dividerView = ViewBindings.findChildViewById(view, R.id.view_v_divider);
                        if (dividerView != null) {
                            // Casting the root to LinearLayout is the last check. A root of a
                            // different type throws ClassCastException instead of the missing-view
                            // exception.
                            return new DialogVersionUpdateBinding((LinearLayout) view, textView, textView2, textView3, textView4, dividerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogVersionUpdateBinding inflate(LayoutInflater inflater) {
        // A null parent and false mean the result is detached and has no layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * If attachToParent is true, parent must be non-null. The view is added before bind runs, so it stays
     * attached if bind throws.
     */
    public static DialogVersionUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
