/*
 * Holds the single child reference of a small layout whose root is a ShadowLayout from the
 * com.lihang library. inflate builds the tree and hands it to bind. bind requires one child id and
 * throws a NullPointerException naming it if that child is absent.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rendalix.afspdf.R;
import com.lihang.ShadowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSplitRangeAddBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LinearLayout llSplitByRangeAdd;

  private LayoutSplitRangeAddBinding(@NonNull ShadowLayout rootView,
      @NonNull LinearLayout llSplitByRangeAdd) {
    this.rootView = rootView;
    this.llSplitByRangeAdd = llSplitByRangeAdd;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    // The root type is ShadowLayout, not LinearLayout, so callers attaching this tree get that
    // type back.
    return rootView;
  }

  @NonNull
  public static LayoutSplitRangeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplitRangeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the new root for bind. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_split_range_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplitRangeAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_split_by_range_add;
      LinearLayout llSplitByRangeAdd = ViewBindings.findChildViewById(rootView, id);
      if (llSplitByRangeAdd == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ShadowLayout.
      return new LayoutSplitRangeAddBinding((ShadowLayout) rootView, llSplitByRangeAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
