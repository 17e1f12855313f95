/*
 * Binds a flag layout made of a LinearLayout root, a TextView flagColorCode and an AlphaTileView
 * from the colour picker library. bind looks up both children, text first, and throws with the
 * missing ID's resource name if either is absent.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.skydoves.colorpickerview.AlphaTileView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flagColorCode;

  @NonNull
  public final AlphaTileView flagColorLayout;

  private LayoutFlagBinding(@NonNull LinearLayout rootView, @NonNull TextView flagColorCode,
      @NonNull AlphaTileView flagColorLayout) {
    this.rootView = rootView;
    this.flagColorCode = flagColorCode;
    this.flagColorLayout = flagColorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params until the addView below.
    View root = inflater.inflate(R.layout.layout_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlagBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the empty-list bindings, no field aliases the root here. The root is cast only when
    // the binding is built, so a wrong root type surfaces after both lookups succeed.
    missingId: {
      id = R.id.flag_color_code;
      TextView flagColorCode = ViewBindings.findChildViewById(rootView, id);
      if (flagColorCode == null) {
        break missingId;
      }

      id = R.id.flag_color_layout;
      AlphaTileView flagColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagColorLayout == null) {
        break missingId;
      }

      return new LayoutFlagBinding((LinearLayout) rootView, flagColorCode, flagColorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
