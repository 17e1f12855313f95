/*
 * Gives typed access to a font control layout: a LinearLayout root also exposed as fontControl, a
 * Button fontControlComplete, a TextView fontFamily and a nested LinearLayout fontFamilyControl.
 * inflate creates the tree and calls bind, which checks the three children in order and throws on
 * the first absent one, so the binding is built only when all of them are present.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class LayoutFontControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final LinearLayout fontControl;

  @NonNull
  public final Button fontControlComplete;

  @NonNull
  public final TextView fontFamily;

  /**
   * A child container found by ID, distinct from the root.
   */
  @NonNull
  public final LinearLayout fontFamilyControl;

  private LayoutFontControlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fontControl,
      @NonNull Button fontControlComplete, @NonNull TextView fontFamily,
      @NonNull LinearLayout fontFamilyControl) {
    this.rootView = rootView;
    this.fontControl = fontControl;
    this.fontControlComplete = fontControlComplete;
    this.fontFamily = fontFamily;
    this.fontFamilyControl = fontFamilyControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFontControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFontControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_font_control, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFontControlBinding bind(@NonNull View rootView) {
    int id;
    // With font_control_complete and font_family present but font_family_control absent, the third
    // lookup returns null, id keeps font_family_control, and the exception names it.
    missingId: {
      // This cast runs before any lookup, so a non-LinearLayout root throws ClassCastException
      // first.
      LinearLayout fontControl = (LinearLayout) rootView;

      id = R.id.font_control_complete;
      Button fontControlComplete = ViewBindings.findChildViewById(rootView, id);
      if (fontControlComplete == null) {
        break missingId;
      }

      id = R.id.font_family;
      TextView fontFamily = ViewBindings.findChildViewById(rootView, id);
      if (fontFamily == null) {
        break missingId;
      }

      id = R.id.font_family_control;
      LinearLayout fontFamilyControl = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyControl == null) {
        break missingId;
      }

      return new LayoutFontControlBinding((LinearLayout) rootView, fontControl, fontControlComplete,
          fontFamily, fontFamilyControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
