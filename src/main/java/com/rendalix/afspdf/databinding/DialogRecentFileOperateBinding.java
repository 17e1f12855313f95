/*
 * Collects the views of the dialog_recent_file_operate layout into final fields: an ImageView,
 * eleven LinearLayout views and a MarqueeTextView. inflate turns the layout into a view tree and
 * passes it to bind. bind looks up all thirteen children by id in the order of the fields and
 * hands them to the private constructor. If any child is missing, bind throws NullPointerException
 * naming the first absent id, so a binding is never built with only part of its views.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.luck.picture.lib.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRecentFileOperateBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; bind casts the view it receives to this type and fails with
   * ClassCastException otherwise.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAi;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llRemoveFromRecent;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareGroup;

  @NonNull
  public final LinearLayout llUnShare;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final MarqueeTextView tvFilePath;

  /**
   * The argument order must match the order in which bind passes the views. Eleven of the
   * parameters are LinearLayout, so a swapped pair would compile without error and silently cross
   * two fields.
   */
  private DialogRecentFileOperateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAi, @NonNull LinearLayout llDelete, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llPrint,
      @NonNull LinearLayout llRemoveFromRecent, @NonNull LinearLayout llRename,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llShareGroup,
      @NonNull LinearLayout llUnShare, @NonNull LinearLayout llUpload,
      @NonNull MarqueeTextView tvFilePath) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAi = llAi;
    this.llDelete = llDelete;
    this.llDownload = llDownload;
    this.llGroup = llGroup;
    this.llPrint = llPrint;
    this.llRemoveFromRecent = llRemoveFromRecent;
    this.llRename = llRename;
    this.llShare = llShare;
    this.llShareGroup = llShareGroup;
    this.llUnShare = llUnShare;
    this.llUpload = llUpload;
    this.tvFilePath = tvFilePath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecentFileOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false, so the parent only provides layout params. When
   * attachToParent is true the root is added with addView, which requires a non-null parent.
   */
  @NonNull
  public static DialogRecentFileOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recent_file_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecentFileOperateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run from ivClose to tvFilePath, each setting id first. The first null ends the block
    // with id at that view, so if llPrint and llUpload are both absent, only llPrint is named.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llAi;
      LinearLayout llAi = ViewBindings.findChildViewById(rootView, id);
      if (llAi == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llGroup;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.llPrint;
      LinearLayout llPrint = ViewBindings.findChildViewById(rootView, id);
      if (llPrint == null) {
        break missingId;
      }

      id = R.id.llRemoveFromRecent;
      LinearLayout llRemoveFromRecent = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveFromRecent == null) {
        break missingId;
      }

      id = R.id.llRename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llShareGroup;
      LinearLayout llShareGroup = ViewBindings.findChildViewById(rootView, id);
      if (llShareGroup == null) {
        break missingId;
      }

      id = R.id.llUnShare;
      LinearLayout llUnShare = ViewBindings.findChildViewById(rootView, id);
      if (llUnShare == null) {
        break missingId;
      }

      id = R.id.llUpload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.tvFilePath;
      // tvFilePath is the only child of a library view type; a view with this id of another type
      // fails on the cast rather than being reported as missing.
      MarqueeTextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned non-null.
      return new DialogRecentFileOperateBinding((LinearLayout) rootView, ivClose, llAi, llDelete,
          llDownload, llGroup, llPrint, llRemoveFromRecent, llRename, llShare, llShareGroup,
          llUnShare, llUpload, tvFilePath);
    }
    // getResourceName gives the package:type/entry form of the id, which the message appends to
    // its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
