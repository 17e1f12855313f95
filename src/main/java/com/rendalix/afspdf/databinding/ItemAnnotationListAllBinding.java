/*
 * Binds the item_annotation_list_all layout, whose root is a SuperSwipeMenuLayout with two
 * required children. Each child is bound by another binding over views already inside this root:
 * sm_content_view by ItemAnnotationBinding and sm_menu_view by ItemAnnotationExBinding. bind
 * therefore validates both nested layouts as well. The first missing view anywhere, outer or
 * inner, aborts with an exception that names it.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAnnotationListAllBinding implements ViewBinding {
    @NonNull
    private final SuperSwipeMenuLayout rootView;

    /**
     * Holds the nested ItemAnnotationBinding rather than a view, so its children are reached
     * through this field.
     */
    @NonNull
    public final ItemAnnotationBinding smContentView;

    @NonNull
    public final ItemAnnotationExBinding smMenuView;

    private ItemAnnotationListAllBinding(@NonNull SuperSwipeMenuLayout rootView,
            @NonNull ItemAnnotationBinding smContentView, @NonNull ItemAnnotationExBinding smMenuView) {
        this.rootView = rootView;
        this.smContentView = smContentView;
        this.smMenuView = smMenuView;
    }

    @NonNull
    public static ItemAnnotationListAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root's XML layout parameters unresolved.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public SuperSwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnnotationListAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching happens below on request and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_annotation_list_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnnotationListAllBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.sm_content_view;
            // Found as a plain View because the nested bind does its own cast to FrameLayout.
            View smContentView = ViewBindings.findChildViewById(rootView, id);
            if (smContentView == null) {
                break missingId;
            }
            // This nested bind runs before sm_menu_view is looked up. If the content view lacks,
            // say, annotation_page, the exception comes from ItemAnnotationBinding naming that
            // inner id, and sm_menu_view is never checked.
            ItemAnnotationBinding binding_smContentView = ItemAnnotationBinding.bind(smContentView);

            id = R.id.sm_menu_view;
            View smMenuView = ViewBindings.findChildViewById(rootView, id);
            if (smMenuView == null) {
                break missingId;
            }
            // ItemAnnotationExBinding.bind requires action_remove inside this child and throws its
            // own exception when it is absent.
            ItemAnnotationExBinding binding_smMenuView = ItemAnnotationExBinding.bind(smMenuView);

            return new ItemAnnotationListAllBinding((SuperSwipeMenuLayout) rootView,
                    binding_smContentView, binding_smMenuView);
        }
        // Only the two outer ids can be reported from here; failures inside the nested layouts
        // throw from their own bind methods.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
