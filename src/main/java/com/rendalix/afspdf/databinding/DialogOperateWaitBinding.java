/*
 * Binds the dialog_operate_wait layout's two child views, a ProgressWheel at pw_spinner and a
 * TextView at tv_msg, into final fields under a LinearLayout root. inflate creates the tree
 * unattached, optionally adds it to a parent, and then calls bind. bind either returns both views
 * or throws a NullPointerException naming the first one missing.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.widget.ProgressWheel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOperateWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWheel pwSpinner;

  @NonNull
  public final TextView tvMsg;

  private DialogOperateWaitBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWheel pwSpinner, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.pwSpinner = pwSpinner;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperateWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperateWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done separately, so parent may be null unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_operate_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperateWaitBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pw_spinner;
      ProgressWheel pwSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pwSpinner == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a LinearLayout throws a
      // ClassCastException here.
      return new DialogOperateWaitBinding((LinearLayout) rootView, pwSpinner, tvMsg);
    }
    // For example, if pw_spinner is absent, tv_msg is never looked up and the message names
    // pw_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
