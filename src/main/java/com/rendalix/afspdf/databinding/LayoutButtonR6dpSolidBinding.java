/*
 * Wraps a layout consisting of a lone TextView root, so the binding has no child fields and
 * getRoot returns that TextView.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutButtonR6dpSolidBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutButtonR6dpSolidBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonR6dpSolidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonR6dpSolidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the TextView rather than the parent. Attaching, which
    // needs a non-null parent, is done by the addView below.
    View root = inflater.inflate(R.layout.layout_button_r6dp_solid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonR6dpSolidBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException naming rootView before the cast. The cast itself
    // throws ClassCastException for any non-TextView root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutButtonR6dpSolidBinding((TextView) rootView);
  }
}
