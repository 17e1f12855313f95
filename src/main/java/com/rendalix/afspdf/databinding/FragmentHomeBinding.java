/*
 * Binds the fragment_home layout, whose root is a RelativeLayout, to fifteen typed fields. These
 * are five image buttons, a username text, four PDF action rows, two container rows, a
 * RecyclerView, a SmartRefreshLayout and a ShadowLayout. Either inflate builds the tree from the
 * resource and passes its root to bind. bind resolves every id in a fixed order and throws
 * NullPointerException with the resource name at the first one that has no view. Otherwise it
 * returns an immutable holder, whose fields are plain references into the tree. Nothing here sets
 * adapters, listeners or text; callers do that through the fields after binding.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be a RelativeLayout or
   * a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTaskCenter;

  @NonNull
  public final ImageView ivUpgrade;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llContainerStaticQuickLink;

  @NonNull
  public final LinearLayout llContainerStaticUserInfo;

  @NonNull
  public final LinearLayout llPdfConvert;

  @NonNull
  public final LinearLayout llPdfEdit;

  @NonNull
  public final LinearLayout llPdfMerge;

  @NonNull
  public final LinearLayout llPdfSplit;

  /**
   * Only located here; the binding sets no adapter or layout manager, so the caller must supply
   * both before the list shows items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library, found by the camelCase id
   * refreshLayout; refresh callbacks are left to the caller.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShadowLayout slCreate;

  @NonNull
  public final TextView tvUsername;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAi,
      @NonNull ImageView ivSearch, @NonNull ImageView ivTaskCenter, @NonNull ImageView ivUpgrade,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llContainerStaticQuickLink,
      @NonNull LinearLayout llContainerStaticUserInfo, @NonNull LinearLayout llPdfConvert,
      @NonNull LinearLayout llPdfEdit, @NonNull LinearLayout llPdfMerge,
      @NonNull LinearLayout llPdfSplit, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ShadowLayout slCreate,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAi = ivAi;
    this.ivSearch = ivSearch;
    this.ivTaskCenter = ivTaskCenter;
    this.ivUpgrade = ivUpgrade;
    this.ivUserAvatar = ivUserAvatar;
    this.llContainerStaticQuickLink = llContainerStaticQuickLink;
    this.llContainerStaticUserInfo = llContainerStaticUserInfo;
    this.llPdfConvert = llPdfConvert;
    this.llPdfEdit = llPdfEdit;
    this.llPdfMerge = llPdfMerge;
    this.llPdfSplit = llPdfSplit;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.slCreate = slCreate;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so layout attributes on the root element
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, and
    // attaching is done separately by addView. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    // Ids are checked in the order below, which matches the constructor. If both ivAi and
    // tv_username are missing, only ivAi is reported, since the block is left at the first miss.
    missingId: {
      // ivAi, recyclerView, refreshLayout and slCreate are camelCase resource ids, while the rest
      // are snake_case. Each field name follows the resource name as written.
      id = R.id.ivAi;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_task_center;
      ImageView ivTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskCenter == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_container_static_quick_link;
      LinearLayout llContainerStaticQuickLink = ViewBindings.findChildViewById(rootView, id);
      if (llContainerStaticQuickLink == null) {
        break missingId;
      }

      id = R.id.ll_container_static_user_info;
      LinearLayout llContainerStaticUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llContainerStaticUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_pdf_convert;
      LinearLayout llPdfConvert = ViewBindings.findChildViewById(rootView, id);
      if (llPdfConvert == null) {
        break missingId;
      }

      id = R.id.ll_pdf_edit;
      LinearLayout llPdfEdit = ViewBindings.findChildViewById(rootView, id);
      if (llPdfEdit == null) {
        break missingId;
      }

      id = R.id.ll_pdf_merge;
      LinearLayout llPdfMerge = ViewBindings.findChildViewById(rootView, id);
      if (llPdfMerge == null) {
        break missingId;
      }

      id = R.id.ll_pdf_split;
      LinearLayout llPdfSplit = ViewBindings.findChildViewById(rootView, id);
      if (llPdfSplit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.slCreate;
      ShadowLayout slCreate = ViewBindings.findChildViewById(rootView, id);
      if (slCreate == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views. A root of a type other than
      // RelativeLayout fails this cast.
      return new FragmentHomeBinding((RelativeLayout) rootView, ivAi, ivSearch, ivTaskCenter,
          ivUpgrade, ivUserAvatar, llContainerStaticQuickLink, llContainerStaticUserInfo,
          llPdfConvert, llPdfEdit, llPdfMerge, llPdfSplit, recyclerView, refreshLayout, slCreate,
          tvUsername);
    }
    // Example: if only ll_pdf_merge is absent, the nine earlier lookups succeed, id is left at
    // R.id.ll_pdf_merge, and the message ends in id/ll_pdf_merge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
