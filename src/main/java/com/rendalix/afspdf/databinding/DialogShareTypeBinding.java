/*
 * Turns an inflated dialog_share_type layout into an object whose public final fields hold its
 * root LinearLayout and eight child views, so callers reach them without casting. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks each child up by ID and then
 * either builds the instance through the private constructor or throws. getRoot returns the same
 * root view that bind received, and the instance holds no other state.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogShareTypeBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which declares the narrower LinearLayout
     * return type instead of View.
     */
    private final LinearLayout rootView;
    public final ImageView icCopy;
    public final ImageView icLink;
    public final ImageView ivClose;
    public final LinearLayout linkSet;
    public final LinearLayout llLinkSetting;
    public final LinearLayout llShareFiles;
    public final LinearLayout llShareLink;
    public final TextView tvLink;

    /**
     * Arguments are matched by position, so their order must agree with the call in bind. Swapping
     * two of the same type, such as two ImageViews, still compiles but puts views in the wrong
     * fields.
     */
    private DialogShareTypeBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView) {
        this.rootView = linearLayout;
        this.icCopy = imageView;
        this.icLink = imageView2;
        this.ivClose = imageView3;
        this.linkSet = linearLayout2;
        this.llLinkSetting = linearLayout3;
        this.llShareFiles = linearLayout4;
        this.llShareLink = linearLayout5;
        this.tvLink = textView;
    }

    public static DialogShareTypeBinding bind(View view) {
        // i always holds the ID of the view being looked up, so when a lookup returns null and
        // control falls through to the throw, the message names that ID. For example, if ic_copy
        // and ic_link are found but iv_close is not, i is R.id.iv_close when the exception is
        // built.
        int i = R.id.ic_copy;
        // If a view with this ID exists but is not an ImageView, the cast throws
        // ClassCastException rather than NullPointerException.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_copy);
        if (imageView != null) {
            i = R.id.ic_link;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_link);
            if (imageView2 != null) {
                i = R.id.iv_close;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
                if (imageView3 != null) {
                    i = R.id.link_set;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.link_set);
                    if (linearLayout != null) {
                        i = R.id.ll_link_setting;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_link_setting);
                        if (linearLayout2 != null) {
                            i = R.id.ll_share_files;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_share_files);
                            if (linearLayout3 != null) {
                                i = R.id.ll_share_link;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_share_link);
                                if (linearLayout4 != null) {
                                    i = R.id.tv_link;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_link);
                                    if (textView != null) {
                                        // The root itself is cast to LinearLayout, so binding a
                                        // view of any other type fails here with
                                        // ClassCastException, after all child lookups have
                                        // succeeded.
                                        return new DialogShareTypeBinding((LinearLayout) view, imageView, imageView2, imageView3, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check. getResourceName turns the numeric ID in i into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogShareTypeBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Always inflates with attachToRoot false and then attaches by hand. If attachToParent is true and
     * parent is null, addView throws NullPointerException.
     */
    public static DialogShareTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_share_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
