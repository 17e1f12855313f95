/*
 * Gathers the views of the dialog_share_link_setting layout into fourteen final fields: four
 * CheckableImageView instances, an EditText, an ImageView, a LinearLayout, four RelativeLayout
 * views, a nested button binding and two TextView instances. inflate builds the view tree, and
 * bind resolves each child once in field order before calling the private constructor. A missing
 * child stops bind with NullPointerException naming the first absent id, so a binding exists only
 * with its full set of views. The fields are final and public, so callers read them directly and
 * cannot rebind them.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.CheckableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShareLinkSettingBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout with a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableImageView civSelectCode;

  @NonNull
  public final CheckableImageView civSelectDate;

  @NonNull
  public final CheckableImageView civSelectDownload;

  @NonNull
  public final CheckableImageView civSelectPrint;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDateGroup;

  @NonNull
  public final RelativeLayout rlSelectCode;

  @NonNull
  public final RelativeLayout rlSelectDate;

  @NonNull
  public final RelativeLayout rlSelectDownload;

  @NonNull
  public final RelativeLayout rlSelectPrint;

  /**
   * Holds the binding built over the view with id tvConfirm, not that view itself; the view's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutButtonR6dpSolidBinding tvConfirm;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Parameter order must follow the argument list in bind. The four CheckableImageView and four
   * RelativeLayout parameters share types, so swapping two of them compiles and silently crosses
   * the fields.
   */
  private DialogShareLinkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableImageView civSelectCode, @NonNull CheckableImageView civSelectDate,
      @NonNull CheckableImageView civSelectDownload, @NonNull CheckableImageView civSelectPrint,
      @NonNull EditText edCode, @NonNull ImageView ivBack, @NonNull LinearLayout llDateGroup,
      @NonNull RelativeLayout rlSelectCode, @NonNull RelativeLayout rlSelectDate,
      @NonNull RelativeLayout rlSelectDownload, @NonNull RelativeLayout rlSelectPrint,
      @NonNull LayoutButtonR6dpSolidBinding tvConfirm, @NonNull TextView tvEndDate,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.civSelectCode = civSelectCode;
    this.civSelectDate = civSelectDate;
    this.civSelectDownload = civSelectDownload;
    this.civSelectPrint = civSelectPrint;
    this.edCode = edCode;
    this.ivBack = ivBack;
    this.llDateGroup = llDateGroup;
    this.rlSelectCode = rlSelectCode;
    this.rlSelectDate = rlSelectDate;
    this.rlSelectDownload = rlSelectDownload;
    this.rlSelectPrint = rlSelectPrint;
    this.tvConfirm = tvConfirm;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLinkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is always false in the inflate call, so parent only shapes layout params.
   * attachToParent true then adds the root with addView, which requires a non-null parent.
   */
  @NonNull
  public static DialogShareLinkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_link_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLinkSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup first stores its id, so the break exits with id on the first missing view in
    // field order. For example, if both edCode and tvEndDate are missing, edCode is reported.
    missingId: {
      id = R.id.civSelectCode;
      CheckableImageView civSelectCode = ViewBindings.findChildViewById(rootView, id);
      if (civSelectCode == null) {
        break missingId;
      }

      id = R.id.civSelectDate;
      CheckableImageView civSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (civSelectDate == null) {
        break missingId;
      }

      id = R.id.civSelectDownload;
      CheckableImageView civSelectDownload = ViewBindings.findChildViewById(rootView, id);
      if (civSelectDownload == null) {
        break missingId;
      }

      id = R.id.civSelectPrint;
      CheckableImageView civSelectPrint = ViewBindings.findChildViewById(rootView, id);
      if (civSelectPrint == null) {
        break missingId;
      }

      id = R.id.edCode;
      EditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llDateGroup;
      LinearLayout llDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (llDateGroup == null) {
        break missingId;
      }

      id = R.id.rlSelectCode;
      RelativeLayout rlSelectCode = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCode == null) {
        break missingId;
      }

      id = R.id.rlSelectDate;
      RelativeLayout rlSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDate == null) {
        break missingId;
      }

      id = R.id.rlSelectDownload;
      RelativeLayout rlSelectDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDownload == null) {
        break missingId;
      }

      id = R.id.rlSelectPrint;
      RelativeLayout rlSelectPrint = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectPrint == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      // Looked up as a plain View, since it is only passed to the nested binding's bind below.
      View tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // Built before tvEndDate and tvStartDate are checked, so if either is missing, this nested
      // binding is created and then discarded when the exception is thrown.
      LayoutButtonR6dpSolidBinding binding_tvConfirm = LayoutButtonR6dpSolidBinding.bind(tvConfirm);

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Arguments are listed in constructor order; reaching this line means all fourteen lookups
      // succeeded.
      return new DialogShareLinkSettingBinding((LinearLayout) rootView, civSelectCode, civSelectDate,
          civSelectDownload, civSelectPrint, edCode, ivBack, llDateGroup, rlSelectCode, rlSelectDate,
          rlSelectDownload, rlSelectPrint, binding_tvConfirm, tvEndDate, tvStartDate);
    }
    // Turns the int id into its resource name so the message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
