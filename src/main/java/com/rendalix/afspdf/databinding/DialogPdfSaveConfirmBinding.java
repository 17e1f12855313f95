/*
 * Turns the dialog_pdf_save_confirm layout into a binding with nine typed child views: a
 * RelativeLayout, six TextViews and two plain Views, all under a LinearLayout root. inflate always
 * inflates unattached, optionally adds the root to a parent, and then passes it to bind. bind
 * resolves the ids in a fixed order, from rl_save_one through view_divider_two, and constructs the
 * binding only when all nine are found. A missing id stops the sequence and raises a
 * NullPointerException naming it.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPdfSaveConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast to RelativeLayout on assignment, so a view of a different class
   * under rl_save_one throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlSaveOne;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotSave;

  @NonNull
  public final TextView tvSaveOne;

  @NonNull
  public final TextView tvSaveOneLabel;

  @NonNull
  public final TextView tvSaveTwo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class under view_divider_one is accepted.
   */
  @NonNull
  public final View viewDividerOne;

  @NonNull
  public final View viewDividerTwo;

  /**
   * Private, so construction goes only through bind, which passes views that have all been checked
   * non-null.
   */
  private DialogPdfSaveConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSaveOne, @NonNull TextView tvContent, @NonNull TextView tvNotSave,
      @NonNull TextView tvSaveOne, @NonNull TextView tvSaveOneLabel, @NonNull TextView tvSaveTwo,
      @NonNull TextView tvTitle, @NonNull View viewDividerOne, @NonNull View viewDividerTwo) {
    this.rootView = rootView;
    this.rlSaveOne = rlSaveOne;
    this.tvContent = tvContent;
    this.tvNotSave = tvNotSave;
    this.tvSaveOne = tvSaveOne;
    this.tvSaveOneLabel = tvSaveOneLabel;
    this.tvSaveTwo = tvSaveTwo;
    this.tvTitle = tvTitle;
    this.viewDividerOne = viewDividerOne;
    this.viewDividerTwo = viewDividerTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfSaveConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent LayoutParams applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfSaveConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes LayoutParams here; adding the root to it is left to
    // addView so that the root is what bind receives.
    View root = inflater.inflate(R.layout.dialog_pdf_save_confirm, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfSaveConfirmBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // The nine lookups run strictly in order, and the first null ends the block via break. This
    // makes the reported id depend on that order when several views are missing.
    missingId: {
      id = R.id.rl_save_one;
      RelativeLayout rlSaveOne = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveOne == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_not_save;
      TextView tvNotSave = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSave == null) {
        break missingId;
      }

      id = R.id.tv_save_one;
      TextView tvSaveOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveOne == null) {
        break missingId;
      }

      id = R.id.tv_save_one_label;
      TextView tvSaveOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveOneLabel == null) {
        break missingId;
      }

      id = R.id.tv_save_two;
      TextView tvSaveTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTwo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_one;
      View viewDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerOne == null) {
        break missingId;
      }

      id = R.id.view_divider_two;
      View viewDividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTwo == null) {
        break missingId;
      }

      // All nine lookups have returned non-null by now. The LinearLayout cast is the only check
      // remaining.
      return new DialogPdfSaveConfirmBinding((LinearLayout) rootView, rlSaveOne, tvContent,
          tvNotSave, tvSaveOne, tvSaveOneLabel, tvSaveTwo, tvTitle, viewDividerOne,
          viewDividerTwo);
    }
    // For example, if tv_save_one_label and view_divider_two are both absent, the first four
    // lookups pass, the break happens at tv_save_one_label, and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
