/*
 * Gives typed access to the item_ai_chat layout: a LinearLayout root plus eleven child views, all
 * required and found by id. Both inflate overloads create the root and delegate to bind. bind
 * fetches the children in a fixed order and aborts on the first absent one with a
 * NullPointerException naming its resource, so a returned binding never holds a null field. The
 * binding keeps no state beyond these final references, which are set once in the private
 * constructor.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAiChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and assigned only by the constructor, which bind alone calls
     * after each lookup has succeeded.
     */
    @NonNull
    public final ImageView ivAgain;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivErrorRetry;

    @NonNull
    public final LinearLayout llAnswer;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final LinearLayout llNetworkError;

    @NonNull
    public final LinearLayout llOperate;

    /**
     * Declared as a FrameLayout, so the view with id ll_question must be a FrameLayout; otherwise
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout llQuestion;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvQuestion;

    private ItemAiChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAgain,
            @NonNull ImageView ivCopy, @NonNull ImageView ivErrorRetry,
            @NonNull LinearLayout llAnswer, @NonNull LinearLayout llLoading,
            @NonNull LinearLayout llNetworkError, @NonNull LinearLayout llOperate,
            @NonNull FrameLayout llQuestion, @NonNull TextView tvAnswer, @NonNull TextView tvLoading,
            @NonNull TextView tvQuestion) {
        this.rootView = rootView;
        this.ivAgain = ivAgain;
        this.ivCopy = ivCopy;
        this.ivErrorRetry = ivErrorRetry;
        this.llAnswer = llAnswer;
        this.llLoading = llLoading;
        this.llNetworkError = llNetworkError;
        this.llOperate = llOperate;
        this.llQuestion = llQuestion;
        this.tvAnswer = tvAnswer;
        this.tvLoading = tvLoading;
        this.tvQuestion = tvQuestion;
    }

    @NonNull
    public static ItemAiChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout parameters are not applied until some
        // container adds the view.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout parameters. Attaching happens
        // below, on request, and needs parent to be non-null in that case.
        View root = inflater.inflate(R.layout.item_ai_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiChatBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Lookups run in the order written. If both iv_copy and tv_answer are absent, the break
        // happens at iv_copy, so only that id is reported and tv_answer is never searched.
        missingId: {
            id = R.id.iv_again;
            ImageView ivAgain = ViewBindings.findChildViewById(rootView, id);
            if (ivAgain == null) {
                break missingId;
            }

            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.iv_error_retry;
            ImageView ivErrorRetry = ViewBindings.findChildViewById(rootView, id);
            if (ivErrorRetry == null) {
                break missingId;
            }

            id = R.id.ll_answer;
            LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
            if (llAnswer == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.ll_network_error;
            LinearLayout llNetworkError = ViewBindings.findChildViewById(rootView, id);
            if (llNetworkError == null) {
                break missingId;
            }

            id = R.id.ll_operate;
            LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
            if (llOperate == null) {
                break missingId;
            }

            id = R.id.ll_question;
            FrameLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llQuestion == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned views. The root cast fails if the
            // layout's root is not a LinearLayout.
            return new ItemAiChatBinding((LinearLayout) rootView, ivAgain, ivCopy, ivErrorRetry,
                    llAnswer, llLoading, llNetworkError, llOperate, llQuestion, tvAnswer, tvLoading,
                    tvQuestion);
        }
        // The message carries the full resource name of whichever id was current at the break, for
        // example package:id/iv_copy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
