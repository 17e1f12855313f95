/*
 * Holds the LinearLayout root of the activity_user_info layout and six views inside it. A tree
 * from either inflate overload, or one the caller already has, goes to bind. bind checks the ids
 * in a fixed order and builds the binding only when all six resolve; otherwise it throws with the
 * name of the first missing one.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.hjq.bar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, so a caller can pass it to setContentView or add it
   * to a container with no cast.
   */
  private final LinearLayout rootView;

  public final LinearLayout layoutDeleteAccount;

  public final LinearLayout layoutUserInfoResetPassword;

  public final LinearLayout llAccountCenter;

  public final TitleBar titleBar;

  public final TextView tvUserInfoAccount;

  public final TextView tvUserInfoUserName;

  /**
   * Private so that every instance comes from bind with all six views present.
   */
  private ActivityUserInfoBinding(LinearLayout rootView,
      LinearLayout layoutDeleteAccount,
      LinearLayout layoutUserInfoResetPassword, LinearLayout llAccountCenter,
      TitleBar titleBar, TextView tvUserInfoAccount,
      TextView tvUserInfoUserName) {
    this.rootView = rootView;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutUserInfoResetPassword = layoutUserInfoResetPassword;
    this.llAccountCenter = llAccountCenter;
    this.titleBar = titleBar;
    this.tvUserInfoAccount = tvUserInfoAccount;
    this.tvUserInfoUserName = tvUserInfoUserName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  public static ActivityUserInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root. If it were true, inflate
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its root is a LinearLayout and holds
   * these ids.
   */
  public static ActivityUserInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_delete_account;
      LinearLayout layoutDeleteAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }

      id = R.id.layout_user_info_reset_password;
      LinearLayout layoutUserInfoResetPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfoResetPassword == null) {
        break missingId;
      }

      id = R.id.ll_account_center;
      LinearLayout llAccountCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAccountCenter == null) {
        break missingId;
      }

      // The title_bar id is searched only under this root, so another screen using the same id
      // does not interfere.
      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_user_info_account;
      TextView tvUserInfoAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoAccount == null) {
        break missingId;
      }

      id = R.id.tv_user_info_user_name;
      TextView tvUserInfoUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoUserName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the root cast can still throw
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, layoutDeleteAccount,
          layoutUserInfoResetPassword, llAccountCenter, titleBar, tvUserInfoAccount,
          tvUserInfoUserName);
    }
    // The id still holds the failed lookup, so a missing tv_user_info_account is reported under
    // its own resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
