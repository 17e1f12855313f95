/*
 * Wraps a layout whose root is itself a single TextView with no children to look up, so binding
 * only checks and casts the root.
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

public final class LayoutButtonR6dpNullBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutButtonR6dpNullBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonR6dpNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonR6dpNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the TextView itself is returned. A true attachToParent with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.layout_button_r6dp_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonR6dpNullBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView. A non-TextView root
    // instead throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutButtonR6dpNullBinding((TextView) rootView);
  }
}
