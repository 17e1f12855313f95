/*
 * Holds typed references to the annotate menu layout's three children (an ImageView, a
 * RecyclerView and a CheckableImageView) under a LinearLayout root. Views reach bind either from
 * one of the inflate overloads or directly from a caller. bind throws rather than returning a
 * binding with a missing child.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.CheckableImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutAnnotateMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView redoUndoAnnotation;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final CheckableImageView selectAnnotation;

  private LayoutAnnotateMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView redoUndoAnnotation, @NonNull RecyclerView rl,
      @NonNull CheckableImageView selectAnnotation) {
    this.rootView = rootView;
    this.redoUndoAnnotation = redoUndoAnnotation;
    this.rl = rl;
    this.selectAnnotation = selectAnnotation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnnotateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnnotateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params. The manual addView below
    // keeps the returned root the layout's own view.
    View root = inflater.inflate(R.layout.layout_annotate_menu, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnnotateMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order redo_undo_annotation, rl, select_annotation, so only the first
    // missing one is reported. If rl and select_annotation are both absent, the message names rl.
    missingId: {
      id = R.id.redo_undo_annotation;
      ImageView redoUndoAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (redoUndoAnnotation == null) {
        break missingId;
      }

      id = R.id.rl;
      RecyclerView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.select_annotation;
      CheckableImageView selectAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (selectAnnotation == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutAnnotateMenuBinding((LinearLayout) rootView, redoUndoAnnotation, rl,
          selectAnnotation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
