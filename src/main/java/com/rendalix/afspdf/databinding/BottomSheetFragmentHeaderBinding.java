/*
 * Wraps the header bottom sheet layout, whose root is itself a single TextView, so the root and
 * the header field are the same object. Both inflate methods build the view and pass it to bind,
 * which checks for null and casts instead of searching for child views.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalix.afspdf.R;

public final class BottomSheetFragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  private BottomSheetFragmentHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentHeaderBinding bind(@NonNull View rootView) {
    // Guards against a null root despite the annotation, and names the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens: the root view is the header, so a root that is not a TextView fails
    // here with ClassCastException.
    TextView header = (TextView) rootView;

    return new BottomSheetFragmentHeaderBinding((TextView) rootView, header);
  }
}
