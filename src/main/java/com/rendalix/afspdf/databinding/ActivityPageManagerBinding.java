/*
 * Binds activity_page_manager to typed references, including a nested
 * LayoutPageManagerToolOverBinding for an included sub-layout. Both inflate overloads call bind,
 * which resolves nine ids in order. For the included layout, bind finds its root by id and passes
 * it to that binding's own bind, so the included views are searched inside the include. A missing
 * id stops binding with a NullPointerException naming it, and the bound root must be a
 * ConstraintLayout.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.lihang.ShadowLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityPageManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glPageManagerTop;

  @NonNull
  public final ImageView ivPageManagerBack;

  /**
   * Holds a whole binding rather than a view. The included layout's views are reached through it,
   * and its root through layoutPageManagerToolOver.getRoot().
   */
  @NonNull
  public final LayoutPageManagerToolOverBinding layoutPageManagerToolOver;

  @NonNull
  public final RecyclerView pageManagerTool;

  @NonNull
  public final CardView pageManagerToolOver;

  @NonNull
  public final SuperRecyclerView pagesList;

  @NonNull
  public final ShadowLayout slPageManagerToolList;

  @NonNull
  public final TextView tvPageManagerEdit;

  @NonNull
  public final TextView tvPageManagerTitle;

  private ActivityPageManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glPageManagerTop, @NonNull ImageView ivPageManagerBack,
      @NonNull LayoutPageManagerToolOverBinding layoutPageManagerToolOver,
      @NonNull RecyclerView pageManagerTool, @NonNull CardView pageManagerToolOver,
      @NonNull SuperRecyclerView pagesList, @NonNull ShadowLayout slPageManagerToolList,
      @NonNull TextView tvPageManagerEdit, @NonNull TextView tvPageManagerTitle) {
    this.rootView = rootView;
    this.glPageManagerTop = glPageManagerTop;
    this.ivPageManagerBack = ivPageManagerBack;
    this.layoutPageManagerToolOver = layoutPageManagerToolOver;
    this.pageManagerTool = pageManagerTool;
    this.pageManagerToolOver = pageManagerToolOver;
    this.pagesList = pagesList;
    this.slPageManagerToolList = slPageManagerToolList;
    this.tvPageManagerEdit = tvPageManagerEdit;
    this.tvPageManagerTitle = tvPageManagerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPageManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place getRoot() in a window or view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so bind receives the ConstraintLayout root and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_page_manager, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageManagerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // id is overwritten before each search, so a break leaves the failing id in it. If
    // tv_page_manager_edit is absent, seven lookups pass first and the message names
    // tv_page_manager_edit.
    missingId: {
      id = R.id.gl_page_manager_top;
      Guideline glPageManagerTop = ViewBindings.findChildViewById(rootView, id);
      if (glPageManagerTop == null) {
        break missingId;
      }

      id = R.id.iv_page_manager_back;
      ImageView ivPageManagerBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPageManagerBack == null) {
        break missingId;
      }

      id = R.id.layout_page_manager_tool_over;
      // Fetched as a plain View because only its id is known here; its concrete content is handled
      // by the nested binding.
      View layoutPageManagerToolOver = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageManagerToolOver == null) {
        break missingId;
      }
      // The nested bind starts its searches from the included root instead of this layout's root.
      // The separate local name keeps the raw View and its binding apart.
      LayoutPageManagerToolOverBinding binding_layoutPageManagerToolOver = LayoutPageManagerToolOverBinding.bind(layoutPageManagerToolOver);

      id = R.id.page_manager_tool;
      RecyclerView pageManagerTool = ViewBindings.findChildViewById(rootView, id);
      if (pageManagerTool == null) {
        break missingId;
      }

      // page_manager_tool_over is a CardView distinct from layout_page_manager_tool_over above;
      // the two ids differ only by the layout_ prefix.
      id = R.id.page_manager_tool_over;
      CardView pageManagerToolOver = ViewBindings.findChildViewById(rootView, id);
      if (pageManagerToolOver == null) {
        break missingId;
      }

      id = R.id.pages_list;
      // A view with this id whose class is not SuperRecyclerView throws ClassCastException at this
      // assignment.
      SuperRecyclerView pagesList = ViewBindings.findChildViewById(rootView, id);
      if (pagesList == null) {
        break missingId;
      }

      id = R.id.sl_page_manager_tool_list;
      ShadowLayout slPageManagerToolList = ViewBindings.findChildViewById(rootView, id);
      if (slPageManagerToolList == null) {
        break missingId;
      }

      id = R.id.tv_page_manager_edit;
      TextView tvPageManagerEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvPageManagerEdit == null) {
        break missingId;
      }

      id = R.id.tv_page_manager_title;
      TextView tvPageManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageManagerTitle == null) {
        break missingId;
      }

      // Built only after all nine lookups and the nested bind have completed. The nested binding,
      // not its root view, is what the constructor receives.
      return new ActivityPageManagerBinding((ConstraintLayout) rootView, glPageManagerTop,
          ivPageManagerBack, binding_layoutPageManagerToolOver, pageManagerTool, pageManagerToolOver,
          pagesList, slPageManagerToolList, tvPageManagerEdit, tvPageManagerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
