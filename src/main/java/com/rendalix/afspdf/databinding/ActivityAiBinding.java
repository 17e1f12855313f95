/*
 * View binding for the activity_ai layout, rooted at a FrameLayout. inflate builds the view tree
 * and passes its root to bind. bind resolves eighteen required descendants by id in the order the
 * fields are declared. The first one not found aborts with a NullPointerException carrying its
 * resource name, and only when all are present is the private constructor called. Callers then
 * read the views through the public final fields, none of which is null.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFileChange;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivToken;

  @NonNull
  public final LinearLayout llAiToken;

  @NonNull
  public final LinearLayout llChat;

  /**
   * Declared as ConstraintLayout; the field type, not the prefix of its name, is what the layout
   * must match.
   */
  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final RecyclerView rv;

  /**
   * Plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvTokenCount;

  /**
   * Arguments follow the same order as the lookups in bind; adding a view means updating the
   * fields, this list and bind together.
   */
  private ActivityAiBinding(@NonNull FrameLayout rootView, @NonNull Button btn,
      @NonNull EditText editInput, @NonNull ImageView iv, @NonNull ImageView ivClose,
      @NonNull ImageView ivFileChange, @NonNull ImageView ivSend, @NonNull ImageView ivSetting,
      @NonNull ImageView ivToken, @NonNull LinearLayout llAiToken, @NonNull LinearLayout llChat,
      @NonNull ConstraintLayout llEmpty, @NonNull LinearLayout llFileInfo,
      @NonNull RecyclerView rv, @NonNull View statusBar, @NonNull TextView tv,
      @NonNull TextView tvFileInfo, @NonNull TextView tvFileName, @NonNull TextView tvTokenCount) {
    this.rootView = rootView;
    this.btn = btn;
    this.editInput = editInput;
    this.iv = iv;
    this.ivClose = ivClose;
    this.ivFileChange = ivFileChange;
    this.ivSend = ivSend;
    this.ivSetting = ivSetting;
    this.ivToken = ivToken;
    this.llAiToken = llAiToken;
    this.llChat = llChat;
    this.llEmpty = llEmpty;
    this.llFileInfo = llFileInfo;
    this.rv = rv;
    this.statusBar = statusBar;
    this.tv = tv;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
    this.tvTokenCount = tvTokenCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root keeps only the layout params the
    // inflater can make without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added by hand
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiBinding bind(@NonNull View rootView) {
    int id;
    // The block ends either with the return below or with a break that leaves id at the missing
    // view. For example, if rv is absent, the twelve earlier lookups succeed and the exception
    // names rv's resource.
    missingId: {
      id = R.id.btn;
      // Each lookup infers the view class from the local's declared type, so a mismatched class
      // under an id throws ClassCastException rather than the missing-view exception.
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.editInput;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFileChange;
      ImageView ivFileChange = ViewBindings.findChildViewById(rootView, id);
      if (ivFileChange == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivToken;
      ImageView ivToken = ViewBindings.findChildViewById(rootView, id);
      if (ivToken == null) {
        break missingId;
      }

      id = R.id.llAiToken;
      LinearLayout llAiToken = ViewBindings.findChildViewById(rootView, id);
      if (llAiToken == null) {
        break missingId;
      }

      id = R.id.llChat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      ConstraintLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llFileInfo;
      LinearLayout llFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFileInfo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // statusBar is typed View, so this step only checks that the id is present.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvFileInfo;
      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvTokenCount;
      TextView tvTokenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenCount == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the root itself is cast rather
      // than looked up.
      return new ActivityAiBinding((FrameLayout) rootView, btn, editInput, iv, ivClose, ivFileChange,
          ivSend, ivSetting, ivToken, llAiToken, llChat, llEmpty, llFileInfo, rv, statusBar, tv,
          tvFileInfo, tvFileName, tvTokenCount);
    }
    // id still holds the failed lookup here, so the message names the first missing view in field
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
