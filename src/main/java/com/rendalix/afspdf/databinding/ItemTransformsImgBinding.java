/*
 * Wraps an item_transforms_img row: a RelativeLayout root holding a CardView, a delete icon, an
 * image and a title. bind takes the root itself as itemPdfTransformPage and resolves the other
 * four children by id in order, throwing on the first missing one. A returned binding therefore
 * has all five fields set, and itemPdfTransformPage is the same object getRoot() returns.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemTransformsImgBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * itemPdfTransformPage and rootView are one object, so changes through either affect the whole
     * row.
     */
    public final RelativeLayout itemPdfTransformPage;

    /**
     * The card is looked up first among the children, so it is reported before the delete icon,
     * image or title when several are missing.
     */
    public final CardView itemPdfTransformPageCard;

    public final ImageView itemPdfTransformPageDelete;

    public final ImageView itemPdfTransformPageImage;

    public final TextView itemPdfTransformPageTitle;

    private ItemTransformsImgBinding(
            RelativeLayout rootView,
            RelativeLayout itemPdfTransformPage,
            CardView itemPdfTransformPageCard,
            ImageView itemPdfTransformPageDelete,
            ImageView itemPdfTransformPageImage,
            TextView itemPdfTransformPageTitle
    ) {
        this.rootView = rootView;
        this.itemPdfTransformPage = itemPdfTransformPage;
        this.itemPdfTransformPageCard = itemPdfTransformPageCard;
        this.itemPdfTransformPageDelete = itemPdfTransformPageDelete;
        this.itemPdfTransformPageImage = itemPdfTransformPageImage;
        this.itemPdfTransformPageTitle = itemPdfTransformPageTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemTransformsImgBinding bind(View rootView) {
        // A missing required view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // The root is cast, not looked up, because the lookup searches below the root; a root
            // of another type throws ClassCastException here, before any child is checked.
            RelativeLayout itemPdfTransformPage = (RelativeLayout) rootView;

            // Lookups run card, delete, image, title; id is set before each, so a break leaves it
            // naming the view that failed.
            id = R.id.item_pdf_transform_page_card;
            CardView itemPdfTransformPageCard = ViewBindings.findChildViewById(rootView, id);
            if (itemPdfTransformPageCard == null) {
                break missingId;
            }

            id = R.id.item_pdf_transform_page_delete;
            ImageView itemPdfTransformPageDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemPdfTransformPageDelete == null) {
                break missingId;
            }

            id = R.id.item_pdf_transform_page_image;
            ImageView itemPdfTransformPageImage = ViewBindings.findChildViewById(rootView, id);
            if (itemPdfTransformPageImage == null) {
                break missingId;
            }

            id = R.id.item_pdf_transform_page_title;
            TextView itemPdfTransformPageTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemPdfTransformPageTitle == null) {
                break missingId;
            }

            // This cast repeats the one above on the same root, which already succeeded, so it
            // cannot fail here.
            return new ItemTransformsImgBinding((RelativeLayout) rootView, itemPdfTransformPage,
                    itemPdfTransformPageCard, itemPdfTransformPageDelete, itemPdfTransformPageImage,
                    itemPdfTransformPageTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // With only the title missing, the first three lookups succeed and the message ends in
        // :id/item_pdf_transform_page_title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemTransformsImgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTransformsImgBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The row is inflated unattached and added by hand so that inflate returns the row;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_transforms_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
