/*
 * Binds the dialog_ai_history layout, a LinearLayout root with a close ImageView, a LinearLayout
 * named llEmpty and a RecyclerView, into one object with final references to all three. inflate
 * creates the tree and always passes it to bind. bind looks the children up in a fixed order and
 * throws with the resource name of the first one absent.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class DialogAiHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView rv;

    /**
     * The constructor is reached only from bind, once all three lookups have returned non-null.
     */
    private DialogAiHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                   @NonNull LinearLayout llEmpty, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llEmpty = llEmpty;
        this.rv = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout attributes unresolved and the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAiHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only to build LayoutParams, since inflation itself never attaches. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_ai_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAiHistoryBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and is reported below by its ID.
        int id;
        // The order is iv_close, ll_empty, then rv. For example, a layout lacking both ll_empty
        // and rv reports ll_empty, because the block exits at the first null.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The passed root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogAiHistoryBinding((LinearLayout) rootView, ivClose, llEmpty, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
