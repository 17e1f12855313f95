/*
 * Binds the dialogx_pdf_save_confirm layout, a LinearLayout root with one RelativeLayout, four
 * TextViews and one plain View, and exposes them as public final fields. inflate builds the view
 * tree and calls bind. bind resolves the six children by ID in order and then either returns a new
 * instance or throws a NullPointerException naming the first ID it did not find.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogxPdfSaveConfirmBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RelativeLayout rlOpenMember;
    public final TextView tvDesc;
    public final TextView tvNotSave;
    public final TextView tvSave;
    public final TextView tvTitle;
    /**
     * Declared as View, so bind accepts whatever widget carries view_divider without a cast.
     */
    public final View viewDivider;

    /**
     * Parameter order must mirror the call in bind. The four TextViews share a type, so exchanging
     * tvNotSave and tvSave would compile and swap the fields.
     */
    private DialogxPdfSaveConfirmBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view) {
        this.rootView = linearLayout;
        this.rlOpenMember = relativeLayout;
        this.tvDesc = textView;
        this.tvNotSave = textView2;
        this.tvSave = textView3;
        this.tvTitle = textView4;
        this.viewDivider = view;
    }

    public static DialogxPdfSaveConfirmBinding bind(View view) {
        // i is updated before each lookup. If rl_open_member, tv_desc and tv_not_save are found
        // but tv_save is not, the message names R.id.tv_save.
        int i = R.id.rl_open_member;
        // If a view with this ID is not a RelativeLayout, the cast throws ClassCastException
        // instead.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_open_member);
        if (relativeLayout != null) {
            i = R.id.tv_desc;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc);
            if (textView != null) {
                i = R.id.tv_not_save;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_not_save);
                if (textView2 != null) {
                    i = R.id.tv_save;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_save);
                    if (textView3 != null) {
                        i = R.id.tv_title;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                        if (textView4 != null) {
                            i = R.id.view_divider;
                            View dividerView = ViewBindings.findChildViewById(view, R.id.view_divider);
                            if (dividerView != null) {
                                // The root must be a LinearLayout for this cast to succeed. Any
                                // other type throws here after every child was found.
                                return new DialogxPdfSaveConfirmBinding((LinearLayout) view, relativeLayout, textView, textView2, textView3, textView4, dividerView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogxPdfSaveConfirmBinding inflate(LayoutInflater inflater) {
        // Gives a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is added to parent before bind, so a failing bind leaves it attached.
     */
    public static DialogxPdfSaveConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialogx_pdf_save_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
