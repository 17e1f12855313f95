/*
 * Applies the same binding pattern to item_file_list_folder. bind resolves three children (a plain
 * View, a name TextView and an ImageView), then wraps them together with the FrameLayout root. The
 * inflate overloads only create the view tree and pass it to bind. A missing child stops binding
 * at once and is reported by its resource name, so no returned binding has a null field.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFileListFolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View itemZfileListFolderLine;

    @NonNull
    public final TextView itemZfileListFolderNameTxt;

    @NonNull
    public final ImageView itemZfileListFolderPic;

    private ItemFileListFolderBinding(@NonNull FrameLayout rootView,
                                      @NonNull View itemZfileListFolderLine,
                                      @NonNull TextView itemZfileListFolderNameTxt,
                                      @NonNull ImageView itemZfileListFolderPic) {
        this.rootView = rootView;
        this.itemZfileListFolderLine = itemZfileListFolderLine;
        this.itemZfileListFolderNameTxt = itemZfileListFolderNameTxt;
        this.itemZfileListFolderPic = itemZfileListFolderPic;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileListFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileListFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, which uses parent only for layout parameters.
        // The addView below attaches when asked, and it needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.item_file_list_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileListFolderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null breaks out with id still at that ID. For
        // example, a missing item_zfile_list_folder_name_txt is reported even if the picture is
        // missing too, because the third lookup never runs.
        missingId: {
            id = R.id.item_zfile_list_folder_line;
            View itemZfileListFolderLine = ViewBindings.findChildViewById(rootView, id);
            if (itemZfileListFolderLine == null) {
                break missingId;
            }

            id = R.id.item_zfile_list_folder_name_txt;
            TextView itemZfileListFolderNameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemZfileListFolderNameTxt == null) {
                break missingId;
            }

            id = R.id.item_zfile_list_folder_pic;
            ImageView itemZfileListFolderPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemZfileListFolderPic == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout only here, after all three children have been found.
            return new ItemFileListFolderBinding((FrameLayout) rootView, itemZfileListFolderLine,
                    itemZfileListFolderNameTxt, itemZfileListFolderPic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
