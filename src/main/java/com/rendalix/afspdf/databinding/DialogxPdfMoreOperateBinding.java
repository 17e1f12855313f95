/*
 * Binds the dialogx_pdf_more_operate layout's LinearLayout root and fifteen typed children: three
 * ImageViews, five LinearLayouts, six RadioButtons and one RadioGroup. Both inflate overloads
 * produce the view tree and pass it to bind. bind checks each child in a fixed order and calls the
 * private constructor only after all fifteen are found. The first missing child ends the chain
 * with a NullPointerException naming its ID, and nothing is retained from a failed call. getRoot
 * returns the root given to bind.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogxPdfMoreOperateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivClose;
    /**
     * ivTickHBrowseMode and ivTickVBrowseMode are separate ImageViews. Nothing in this class ties
     * them together, so any relation between them is kept by callers.
     */
    public final ImageView ivTickHBrowseMode;
    public final ImageView ivTickVBrowseMode;
    public final LinearLayout llHBrowseMode;
    public final LinearLayout llPrint;
    public final LinearLayout llSaveACopy;
    public final LinearLayout llShare;
    public final LinearLayout llVBrowseMode;
    /**
     * The six RadioButton fields are declared and filled in alphabetical order of their names, not
     * numeric order, so rbFive comes first and rbTwo last.
     */
    public final RadioButton rbFive;
    public final RadioButton rbFour;
    public final RadioButton rbOne;
    public final RadioButton rbSix;
    public final RadioButton rbThree;
    public final RadioButton rbTwo;
    /**
     * Held alongside the buttons, but this class does not check that the six RadioButtons sit
     * inside this RadioGroup. It only finds each view by ID under the root.
     */
    public final RadioGroup rgReadBgColor;

    /**
     * Takes sixteen positional parameters, and their order must match the call in bind exactly.
     * Several runs share a type, such as five LinearLayouts and six RadioButtons, so a swap inside
     * a run compiles and silently mislabels views.
     */
    private DialogxPdfMoreOperateBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6, RadioGroup radioGroup) {
        this.rootView = linearLayout;
        this.ivClose = imageView;
        this.ivTickHBrowseMode = imageView2;
        this.ivTickVBrowseMode = imageView3;
        this.llHBrowseMode = linearLayout2;
        this.llPrint = linearLayout3;
        this.llSaveACopy = linearLayout4;
        this.llShare = linearLayout5;
        this.llVBrowseMode = linearLayout6;
        this.rbFive = radioButton;
        this.rbFour = radioButton2;
        this.rbOne = radioButton3;
        this.rbSix = radioButton4;
        this.rbThree = radioButton5;
        this.rbTwo = radioButton6;
        this.rgReadBgColor = radioGroup;
    }

    public static DialogxPdfMoreOperateBinding bind(View view) {
        // i is set before every lookup so the throw can report which ID was being searched when
        // the chain broke. For example, if the three ImageViews and ll_h_browse_mode are found but
        // ll_print is not, i is R.id.ll_print and later IDs such as rb_five are never looked up.
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
        if (imageView != null) {
            i = R.id.iv_tick_h_browse_mode;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_tick_h_browse_mode);
            if (imageView2 != null) {
                i = R.id.iv_tick_v_browse_mode;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_tick_v_browse_mode);
                if (imageView3 != null) {
                    i = R.id.ll_h_browse_mode;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_h_browse_mode);
                    if (linearLayout != null) {
                        i = R.id.ll_print;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_print);
                        if (linearLayout2 != null) {
                            i = R.id.ll_save_a_copy;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_save_a_copy);
                            if (linearLayout3 != null) {
                                i = R.id.ll_share;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_share);
                                if (linearLayout4 != null) {
                                    i = R.id.ll_v_browse_mode;
                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_v_browse_mode);
                                    if (linearLayout5 != null) {
                                        // Radio buttons are looked up in the same alphabetical
                                        // order as the fields. The locals radioButton through
                                        // radioButton6 therefore map to five, four, one, six,
                                        // three and two.
                                        i = R.id.rb_five;
                                        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.rb_five);
                                        if (radioButton != null) {
                                            i = R.id.rb_four;
                                            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.rb_four);
                                            if (radioButton2 != null) {
                                                i = R.id.rb_one;
                                                RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(view, R.id.rb_one);
                                                if (radioButton3 != null) {
                                                    i = R.id.rb_six;
                                                    RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(view, R.id.rb_six);
                                                    if (radioButton4 != null) {
                                                        i = R.id.rb_three;
                                                        RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(view, R.id.rb_three);
                                                        if (radioButton5 != null) {
                                                            i = R.id.rb_two;
                                                            RadioButton radioButton6 = (RadioButton) ViewBindings.findChildViewById(view, R.id.rb_two);
                                                            if (radioButton6 != null) {
                                                                i = R.id.rg_read_bg_color;
                                                                // Found by ID under the root like every other child.
                                                                // This lookup does not depend on the radio buttons
                                                                // found above.
                                                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.rg_read_bg_color);
                                                                if (radioGroup != null) {
                                                                    // The root is cast to LinearLayout only after all
                                                                    // fifteen children are found, so a wrong root type
                                                                    // throws ClassCastException here and not earlier.
                                                                    return new DialogxPdfMoreOperateBinding((LinearLayout) view, imageView, imageView2, imageView3, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioGroup);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the fifteen null checks fails. getResourceName converts i to
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogxPdfMoreOperateBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller is responsible for placing the
        // returned root in a container or dialog.
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is always false here. Attaching is done by addView when attachToParent is true, which needs
     * a non-null parent.
     */
    public static DialogxPdfMoreOperateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialogx_pdf_more_operate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
