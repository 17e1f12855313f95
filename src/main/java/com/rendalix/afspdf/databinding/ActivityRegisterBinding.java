/*
 * Binds the register screen's layout to typed view references. inflate builds the view tree from
 * R.layout.activity_register and hands it to bind, or a caller passes an already inflated root
 * straight to bind. bind looks up seventeen views by ID in a fixed order and casts each one to its
 * declared type. It stops at the first view that is absent and throws with that view's resource
 * name. It calls the private constructor only when every lookup succeeds, so an instance never
 * holds a null field.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the passed view to RelativeLayout, so a
   * root of any other type fails with ClassCastException before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivClearEmail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEyes;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBackLogin;

  @NonNull
  public final TextView tvCodeErrorHint;

  @NonNull
  public final TextView tvEmailErrorHint;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPwdErrorHint;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. It is built by
   * passing the found tvRegister view to LayoutButtonR6dpSolidBinding.bind, so callers reach the
   * included layout's views through it.
   */
  @NonNull
  public final LayoutButtonR6dpSolidBinding tvRegister;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View because bind stores it without any cast, so any view class with this ID
   * is accepted.
   */
  @NonNull
  public final View viewStatusBarPlaceholder;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etEmail, @NonNull EditText etPwd, @NonNull ImageView ivAgree,
      @NonNull ImageView ivClearEmail, @NonNull ImageView ivClose, @NonNull ImageView ivEyes,
      @NonNull LinearLayout llAgree, @NonNull TextView tvAgreement, @NonNull TextView tvBackLogin,
      @NonNull TextView tvCodeErrorHint, @NonNull TextView tvEmailErrorHint,
      @NonNull TextView tvGetCode, @NonNull TextView tvPwdErrorHint,
      @NonNull LayoutButtonR6dpSolidBinding tvRegister, @NonNull TextView tvTitle,
      @NonNull View viewStatusBarPlaceholder) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPwd = etPwd;
    this.ivAgree = ivAgree;
    this.ivClearEmail = ivClearEmail;
    this.ivClose = ivClose;
    this.ivEyes = ivEyes;
    this.llAgree = llAgree;
    this.tvAgreement = tvAgreement;
    this.tvBackLogin = tvBackLogin;
    this.tvCodeErrorHint = tvCodeErrorHint;
    this.tvEmailErrorHint = tvEmailErrorHint;
    this.tvGetCode = tvGetCode;
    this.tvPwdErrorHint = tvPwdErrorHint;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
    this.viewStatusBarPlaceholder = viewStatusBarPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. The parent therefore only supplies layout
    // params, the returned view is always the layout's own root (which bind needs), and attachment
    // is left to addView below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the failing ID. Lookups after the first missing view are never attempted.
    missingId: {
      id = R.id.etCode;
      // findChildViewById searches the views below rootView and returns null when none has the ID.
      // The cast throws ClassCastException if the view it finds has a different class.
      EditText etCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivClearEmail;
      ImageView ivClearEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClearEmail == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEyes;
      ImageView ivEyes = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      id = R.id.llAgree;
      LinearLayout llAgree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBackLogin;
      TextView tvBackLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackLogin == null) {
        break missingId;
      }

      id = R.id.tvCodeErrorHint;
      TextView tvCodeErrorHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeErrorHint == null) {
        break missingId;
      }

      id = R.id.tvEmailErrorHint;
      TextView tvEmailErrorHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailErrorHint == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvPwdErrorHint;
      TextView tvPwdErrorHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdErrorHint == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      // Kept as a plain View because it is handed to the nested binding instead of being stored
      // directly.
      View tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before tvTitle and
      // viewStatusBarPlaceholder are checked.
      LayoutButtonR6dpSolidBinding binding_tvRegister = LayoutButtonR6dpSolidBinding.bind(tvRegister);

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewStatusBarPlaceholder;
      View viewStatusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarPlaceholder == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null.
      return new ActivityRegisterBinding((RelativeLayout) rootView, etCode, etEmail, etPwd, ivAgree,
          ivClearEmail, ivClose, ivEyes, llAgree, tvAgreement, tvBackLogin, tvCodeErrorHint,
          tvEmailErrorHint, tvGetCode, tvPwdErrorHint, binding_tvRegister, tvTitle,
          viewStatusBarPlaceholder);
    }
    // Example: if etCode and etEmail are found but etPwd is missing, the break leaves id equal to
    // R.id.etPwd. getResourceName then gives a name of the form "<package>:id/etPwd" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads either give a fully
    // populated binding or fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
