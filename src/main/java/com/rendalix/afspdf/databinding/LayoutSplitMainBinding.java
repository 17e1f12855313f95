/*
 * Holds typed references to the views of a layout whose root is a LinearLayout and which has
 * seventeen required children. These include a SuperSwipeMenuRecyclerView, a CardView, an
 * AppCompatCheckBox and an included layout that is wrapped in LayoutEmptyViewSplitBinding. Both
 * inflate overloads end in bind. bind looks up the children in a fixed order, wraps the included
 * layout through its own bind, reuses the root as llSplitMain, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView;

public final class LayoutSplitMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id cb_split_type_dir_content. Like every field here, it is non-null once bind
   * returns.
   */
  @NonNull
  public final AppCompatCheckBox cbSplitTypeDirContent;

  /**
   * Not a view but the binding built from the included layout's root, so callers reach that
   * layout's children through it.
   */
  @NonNull
  public final LayoutEmptyViewSplitBinding empty;

  @NonNull
  public final ImageView ivSplitToolbarBack;

  @NonNull
  public final ImageView ivSplitTypePageSingleContent;

  @NonNull
  public final ImageView ivSplitTypeRangeContent;

  @NonNull
  public final ImageView ivSplitTypeSizeContent;

  /**
   * The same object as rootView; bind casts the root into both.
   */
  @NonNull
  public final LinearLayout llSplitMain;

  @NonNull
  public final LinearLayout llSplitTypeDir;

  @NonNull
  public final LinearLayout llSplitTypePageSingle;

  @NonNull
  public final LinearLayout llSplitTypeRange;

  @NonNull
  public final LinearLayout llSplitTypeSize;

  /**
   * A SuperSwipeMenuRecyclerView from the superlibrary package, located by findChildViewById like
   * the other children.
   */
  @NonNull
  public final SuperSwipeMenuRecyclerView splitList;

  @NonNull
  public final CardView splitSelectFile;

  @NonNull
  public final TextView tvSplitToolbarTitle;

  @NonNull
  public final TextView tvSplitTypeDirContent;

  @NonNull
  public final TextView tvSplitTypePageSingleContent;

  @NonNull
  public final TextView tvSplitTypeRangeContent;

  @NonNull
  public final TextView tvSplitTypeSizeContent;

  private LayoutSplitMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSplitTypeDirContent, @NonNull LayoutEmptyViewSplitBinding empty,
      @NonNull ImageView ivSplitToolbarBack, @NonNull ImageView ivSplitTypePageSingleContent,
      @NonNull ImageView ivSplitTypeRangeContent, @NonNull ImageView ivSplitTypeSizeContent,
      @NonNull LinearLayout llSplitMain, @NonNull LinearLayout llSplitTypeDir,
      @NonNull LinearLayout llSplitTypePageSingle, @NonNull LinearLayout llSplitTypeRange,
      @NonNull LinearLayout llSplitTypeSize,
      @NonNull SuperSwipeMenuRecyclerView splitList, @NonNull CardView splitSelectFile,
      @NonNull TextView tvSplitToolbarTitle, @NonNull TextView tvSplitTypeDirContent,
      @NonNull TextView tvSplitTypePageSingleContent, @NonNull TextView tvSplitTypeRangeContent,
      @NonNull TextView tvSplitTypeSizeContent) {
    this.rootView = rootView;
    this.cbSplitTypeDirContent = cbSplitTypeDirContent;
    this.empty = empty;
    this.ivSplitToolbarBack = ivSplitToolbarBack;
    this.ivSplitTypePageSingleContent = ivSplitTypePageSingleContent;
    this.ivSplitTypeRangeContent = ivSplitTypeRangeContent;
    this.ivSplitTypeSizeContent = ivSplitTypeSizeContent;
    this.llSplitMain = llSplitMain;
    this.llSplitTypeDir = llSplitTypeDir;
    this.llSplitTypePageSingle = llSplitTypePageSingle;
    this.llSplitTypeRange = llSplitTypeRange;
    this.llSplitTypeSize = llSplitTypeSize;
    this.splitList = splitList;
    this.splitSelectFile = splitSelectFile;
    this.tvSplitToolbarTitle = tvSplitToolbarTitle;
    this.tvSplitTypeDirContent = tvSplitTypeDirContent;
    this.tvSplitTypePageSingleContent = tvSplitTypePageSingleContent;
    this.tvSplitTypeRangeContent = tvSplitTypeRangeContent;
    this.tvSplitTypeSizeContent = tvSplitTypeSizeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that is also stored as llSplitMain.
    return rootView;
  }

  @NonNull
  public static LayoutSplitMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is left without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplitMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root; with true it would return the
    // parent, and bind would search the wrong tree. A given parent still supplies layout params,
    // and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_split_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplitMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break straight to the error path while id keeps
    // the id that failed. The order below decides which absence is reported when several views are
    // missing.
    missingId: {
      id = R.id.cb_split_type_dir_content;
      AppCompatCheckBox cbSplitTypeDirContent = ViewBindings.findChildViewById(rootView, id);
      if (cbSplitTypeDirContent == null) {
        break missingId;
      }

      id = R.id.empty;
      // Looked up as a plain View because it is the root of an included layout. That view is then
      // wrapped by its own binding instead of being stored directly.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so an exception thrown by the nested bind comes
      // ahead of any later missing id in this layout.
      LayoutEmptyViewSplitBinding binding_empty = LayoutEmptyViewSplitBinding.bind(empty);

      id = R.id.iv_split_toolbar_back;
      ImageView ivSplitToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_split_type_page_single_content;
      ImageView ivSplitTypePageSingleContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitTypePageSingleContent == null) {
        break missingId;
      }

      id = R.id.iv_split_type_range_content;
      ImageView ivSplitTypeRangeContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitTypeRangeContent == null) {
        break missingId;
      }

      id = R.id.iv_split_type_size_content;
      ImageView ivSplitTypeSizeContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitTypeSizeContent == null) {
        break missingId;
      }

      // Cast, not looked up, so it cannot trigger the missing-id path. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llSplitMain = (LinearLayout) rootView;

      id = R.id.ll_split_type_dir;
      LinearLayout llSplitTypeDir = ViewBindings.findChildViewById(rootView, id);
      if (llSplitTypeDir == null) {
        break missingId;
      }

      id = R.id.ll_split_type_page_single;
      LinearLayout llSplitTypePageSingle = ViewBindings.findChildViewById(rootView, id);
      if (llSplitTypePageSingle == null) {
        break missingId;
      }

      id = R.id.ll_split_type_range;
      LinearLayout llSplitTypeRange = ViewBindings.findChildViewById(rootView, id);
      if (llSplitTypeRange == null) {
        break missingId;
      }

      id = R.id.ll_split_type_size;
      LinearLayout llSplitTypeSize = ViewBindings.findChildViewById(rootView, id);
      if (llSplitTypeSize == null) {
        break missingId;
      }

      id = R.id.split_list;
      // The declared type must match the view in the layout. findChildViewById returns it through
      // a generic cast, so a mismatch shows up as a ClassCastException at this assignment.
      SuperSwipeMenuRecyclerView splitList = ViewBindings.findChildViewById(rootView, id);
      if (splitList == null) {
        break missingId;
      }

      id = R.id.split_select_file;
      CardView splitSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (splitSelectFile == null) {
        break missingId;
      }

      id = R.id.tv_split_toolbar_title;
      TextView tvSplitToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_split_type_dir_content;
      TextView tvSplitTypeDirContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitTypeDirContent == null) {
        break missingId;
      }

      id = R.id.tv_split_type_page_single_content;
      TextView tvSplitTypePageSingleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitTypePageSingleContent == null) {
        break missingId;
      }

      id = R.id.tv_split_type_range_content;
      TextView tvSplitTypeRangeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitTypeRangeContent == null) {
        break missingId;
      }

      id = R.id.tv_split_type_size_content;
      TextView tvSplitTypeSizeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitTypeSizeContent == null) {
        break missingId;
      }

      // The root parameter and llSplitMain both receive the same LinearLayout. empty is passed as
      // the nested binding, not as the raw view.
      return new LayoutSplitMainBinding((LinearLayout) rootView, cbSplitTypeDirContent,
          binding_empty, ivSplitToolbarBack, ivSplitTypePageSingleContent, ivSplitTypeRangeContent,
          ivSplitTypeSizeContent, llSplitMain, llSplitTypeDir, llSplitTypePageSingle,
          llSplitTypeRange, llSplitTypeSize, splitList, splitSelectFile, tvSplitToolbarTitle,
          tvSplitTypeDirContent, tvSplitTypePageSingleContent, tvSplitTypeRangeContent,
          tvSplitTypeSizeContent);
    }
    // Only a break reaches this line; getResourceName converts the failed id to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
