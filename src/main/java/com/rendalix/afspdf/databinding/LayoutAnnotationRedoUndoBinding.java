/*
 * Holds typed references to the redo/undo layout's LinearLayout and two TextViews under a
 * RelativeLayout root. Instances come only from bind, reached directly or through either inflate
 * overload. bind throws instead of returning a binding with a missing view.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutAnnotationRedoUndoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout operate;

  @NonNull
  public final TextView tvRedo;

  @NonNull
  public final TextView tvUndo;

  private LayoutAnnotationRedoUndoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout operate, @NonNull TextView tvRedo, @NonNull TextView tvUndo) {
    this.rootView = rootView;
    this.operate = operate;
    this.tvRedo = tvRedo;
    this.tvUndo = tvUndo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnnotationRedoUndoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnnotationRedoUndoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root. The parent only supplies layout params,
    // and attachToParent is honoured by the addView below.
    View root = inflater.inflate(R.layout.layout_annotation_redo_undo, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnnotationRedoUndoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks operate, then tv_redo, then tv_undo. If tv_redo is the first missing view, id still
    // holds R.id.tv_redo when the block is left, and the thrown message names it.
    missingId: {
      id = R.id.operate;
      LinearLayout operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }

      id = R.id.tv_redo;
      TextView tvRedo = ViewBindings.findChildViewById(rootView, id);
      if (tvRedo == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      TextView tvUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type; any other root type
      // throws ClassCastException.
      return new LayoutAnnotationRedoUndoBinding((RelativeLayout) rootView, operate, tvRedo,
          tvUndo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
