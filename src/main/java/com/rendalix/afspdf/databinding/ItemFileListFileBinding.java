/*
 * Binds the views of the item_file_list_file layout into typed, final fields so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and end in bind. bind
 * resolves eight child IDs in a fixed order. If any of them is absent, it throws with that ID's
 * resource name instead of returning a partly filled object. Every reference is set once in the
 * private constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFileListFileBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to FrameLayout only after all eight child
     * lookups succeed, so a root of another type fails with ClassCastException at the very end.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemZfileFileBoxPic;

    @NonNull
    public final CheckBox itemZfileListFileBox1;

    @NonNull
    public final FrameLayout itemZfileListFileBoxLayout;

    @NonNull
    public final TextView itemZfileListFileDateTxt;

    @NonNull
    public final View itemZfileListFileLine;

    @NonNull
    public final TextView itemZfileListFileNameTxt;

    @NonNull
    public final ImageView itemZfileListFilePic;

    @NonNull
    public final TextView itemZfileListFileSizeTxt;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemFileListFileBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemZfileFileBoxPic,
                                    @NonNull CheckBox itemZfileListFileBox1,
                                    @NonNull FrameLayout itemZfileListFileBoxLayout,
                                    @NonNull TextView itemZfileListFileDateTxt,
                                    @NonNull View itemZfileListFileLine,
                                    @NonNull TextView itemZfileListFileNameTxt,
                                    @NonNull ImageView itemZfileListFilePic,
                                    @NonNull TextView itemZfileListFileSizeTxt) {
        this.rootView = rootView;
        this.itemZfileFileBoxPic = itemZfileFileBoxPic;
        this.itemZfileListFileBox1 = itemZfileListFileBox1;
        this.itemZfileListFileBoxLayout = itemZfileListFileBoxLayout;
        this.itemZfileListFileDateTxt = itemZfileListFileDateTxt;
        this.itemZfileListFileLine = itemZfileListFileLine;
        this.itemZfileListFileNameTxt = itemZfileListFileNameTxt;
        this.itemZfileListFilePic = itemZfileListFilePic;
        this.itemZfileListFileSizeTxt = itemZfileListFileSizeTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileListFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileListFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. parent
        // serves only to build layout parameters, and the addView below does the attaching. When
        // attachToParent is true, parent must not be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_file_list_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileListFileBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the ID
        // whose lookup failed. For example, if the CheckBox under item_zfile_list_file_box_1 is
        // absent, the second check breaks with id at that value and the remaining six IDs are
        // never looked up.
        int id;
        missingId: {
            id = R.id.item_zfile_file_box_pic;
            // The cast assumes the view found under this ID is an ImageView and throws
            // ClassCastException otherwise. The same holds for each typed lookup below.
            ImageView itemZfileFileBoxPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemZfileFileBoxPic == null) {
                break missingId;
            }

            id = R.id.item_zfile_list_file_box_1;
            CheckBox itemZfileListFileBox1 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (itemZfileListFileBox1 == null) {
                break missingId;
            }

            id = R.id.item_zfile_list_file_box_layout;
            FrameLayout itemZfileListFileBoxLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemZfileListFileBoxLayout == null) {
                break missingId;
            }

            id = R.id.item_zfile_list_file_date_txt;
            TextView itemZfileListFileDateTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemZfileListFileDateTxt == null) {
                break missingId;
            }

            id = R.id.item_zfile_list_file_line;
            // The only lookup without a cast, so any View subclass is accepted under
            // item_zfile_list_file_line.
            View itemZfileListFileLine = ViewBindings.findChildViewById(rootView, id);
            if (itemZfileListFileLine == null) {
                break missingId;
            }

            id = R.id.item_zfile_list_file_name_txt;
            TextView itemZfileListFileNameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemZfileListFileNameTxt == null) {
                break missingId;
            }

            id = R.id.item_zfile_list_file_pic;
            ImageView itemZfileListFilePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemZfileListFilePic == null) {
                break missingId;
            }

            id = R.id.item_zfile_list_file_size_txt;
            TextView itemZfileListFileSizeTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemZfileListFileSizeTxt == null) {
                break missingId;
            }

            return new ItemFileListFileBinding((FrameLayout) rootView, itemZfileFileBoxPic,
                    itemZfileListFileBox1, itemZfileListFileBoxLayout, itemZfileListFileDateTxt,
                    itemZfileListFileLine, itemZfileListFileNameTxt, itemZfileListFilePic,
                    itemZfileListFileSizeTxt);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message. It
        // throws Resources.NotFoundException if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
