/*
 * Binds the main-file guide layout, whose LinearLayout root holds one child, indicator, found by
 * ID. With a single lookup, bind skips the labelled block used by the multi-view bindings and
 * throws directly when the child is absent.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class LayoutGuideMainFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicator;

  private LayoutGuideMainFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideMainFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideMainFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide_main_file, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideMainFileBinding bind(@NonNull View rootView) {
    // Searches the root's children for the ID. The root itself is not matched, so a root carrying
    // that ID does not satisfy the lookup on its own.
    LinearLayout indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
    if (indicator == null) {
      String missingId = rootView.getResources().getResourceName(R.id.indicator);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens after the lookup, so a non-LinearLayout root with the child present fails
    // with ClassCastException.
    return new LayoutGuideMainFileBinding((LinearLayout) rootView, indicator);
  }
}
