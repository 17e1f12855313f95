/*
 * Wraps the activity_login layout in typed fields: a RelativeLayout root, fourteen child views and
 * one nested button binding. inflate creates the tree and calls bind. bind walks fifteen ids in a
 * fixed order and binds the tv_login child through LayoutButtonR6dpSolidBinding as soon as it is
 * found. It returns only when every lookup succeeded and otherwise throws with the name of the
 * first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageView ivGoogleLogin;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvEmailErrorHint;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * Holds the nested binding built from the tv_login child instead of the child view itself.
   */
  @NonNull
  public final LayoutButtonR6dpSolidBinding tvLogin;

  @NonNull
  public final TextView tvPwdErrorHint;

  @NonNull
  public final TextView tvRegister;

  /**
   * A plain View; bind accepts any view class under view_status_bar_placeholder.
   */
  @NonNull
  public final View viewStatusBarPlaceholder;

  /**
   * Parameters follow the lookup order in bind. Swapping two of the same type, such as the two
   * EditTexts or any of the ImageViews or TextViews, would still compile but wire fields to the
   * wrong views.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText etEmail,
      @NonNull EditText etPwd, @NonNull ImageView ivAgree, @NonNull ImageView ivClearEmail,
      @NonNull ImageView ivClose, @NonNull ImageView ivEyes, @NonNull ImageView ivGoogleLogin,
      @NonNull LinearLayout llAgree, @NonNull TextView tvAgreement,
      @NonNull TextView tvEmailErrorHint, @NonNull TextView tvForgetPwd,
      @NonNull LayoutButtonR6dpSolidBinding tvLogin, @NonNull TextView tvPwdErrorHint,
      @NonNull TextView tvRegister, @NonNull View viewStatusBarPlaceholder) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPwd = etPwd;
    this.ivAgree = ivAgree;
    this.ivClearEmail = ivClearEmail;
    this.ivClose = ivClose;
    this.ivEyes = ivEyes;
    this.ivGoogleLogin = ivGoogleLogin;
    this.llAgree = llAgree;
    this.tvAgreement = tvAgreement;
    this.tvEmailErrorHint = tvEmailErrorHint;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvPwdErrorHint = tvPwdErrorHint;
    this.tvRegister = tvRegister;
    this.viewStatusBarPlaceholder = viewStatusBarPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.et_email;
      // The EditText type is enforced by a cast at assignment, so a view of another class under
      // et_email throws ClassCastException rather than breaking out of the block.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_clear_email;
      ImageView ivClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEmail == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_eyes;
      ImageView ivEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      id = R.id.iv_google_login;
      ImageView ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_email_error_hint;
      TextView tvEmailErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      // Found as a plain View, since only LayoutButtonR6dpSolidBinding.bind gives it a typed form.
      View tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }
      // Bound in place, between tv_forget_pwd and tv_pwd_error_hint. If this nested bind throws,
      // that exception reaches the caller even when later ids such as tv_register are missing too.
      LayoutButtonR6dpSolidBinding binding_tvLogin = LayoutButtonR6dpSolidBinding.bind(tvLogin);

      id = R.id.tv_pwd_error_hint;
      TextView tvPwdErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.view_status_bar_placeholder;
      View viewStatusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarPlaceholder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after all fifteen lookups succeed.
      return new ActivityLoginBinding((RelativeLayout) rootView, etEmail, etPwd, ivAgree,
          ivClearEmail, ivClose, ivEyes, ivGoogleLogin, llAgree, tvAgreement, tvEmailErrorHint,
          tvForgetPwd, binding_tvLogin, tvPwdErrorHint, tvRegister, viewStatusBarPlaceholder);
    }
    // With the first eleven lookups succeeding and tv_login absent, id still holds tv_login at the
    // break. The message names that id and none of the three checked after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
