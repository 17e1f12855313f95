/*
 * Wraps the dialog_local_file_operate layout in a binding that exposes eight child views: a close
 * ImageView, six LinearLayouts and a MarqueeTextView from an external library. inflate produces an
 * unattached root, adds it to a parent only on request, and always finishes through bind. bind
 * fetches the ids in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it failed to find. Because every field is final and set
 * once in the private constructor, the views a caller gets never change for the life of the
 * binding.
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

public final class DialogLocalFileOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llUpload;

  /**
   * The generic result of findChildViewById is assigned to this type, so a view of another class
   * under tv_file_path fails with a ClassCastException at that assignment instead of returning
   * null.
   */
  @NonNull
  public final MarqueeTextView tvFilePath;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which
   * guarantees that no argument is null.
   */
  private DialogLocalFileOperateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llPrint, @NonNull LinearLayout llRename,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llTop, @NonNull LinearLayout llUpload,
      @NonNull MarqueeTextView tvFilePath) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDelete = llDelete;
    this.llPrint = llPrint;
    this.llRename = llRename;
    this.llShare = llShare;
    this.llTop = llTop;
    this.llUpload = llUpload;
    this.tvFilePath = tvFilePath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocalFileOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this overload when no parent is known. The returned root is left detached, with the
    // layout root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocalFileOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_local_file_operate, parent, false);
    if (attachToParent) {
      // addView takes the parent's default placement; a caller that needs a specific index must
      // attach the root itself and pass false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocalFileOperateBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each break missingId skips the rest of the block, including the constructor, and falls
    // through to the throw. The block cannot complete normally because it ends in a return.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_print;
      LinearLayout llPrint = ViewBindings.findChildViewById(rootView, id);
      if (llPrint == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      MarqueeTextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      // Only reachable once all eight lookups have succeeded. The cast requires the root to be a
      // LinearLayout.
      return new DialogLocalFileOperateBinding((LinearLayout) rootView, ivClose, llDelete, llPrint,
          llRename, llShare, llTop, llUpload, tvFilePath);
    }
    // id names whichever lookup broke out. For example, if ll_print and ll_share are both missing,
    // ll_print is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
