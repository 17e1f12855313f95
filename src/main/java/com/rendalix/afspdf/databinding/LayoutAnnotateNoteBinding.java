/*
 * Holds typed references to the annotate note layout's five children (a RecyclerView, a
 * LinearLayout, an AppCompatEditText, a NestedScrollView and a TextView) under a LinearLayout
 * root. Both inflate overloads funnel into bind, which can also be used on an existing tree. bind
 * checks each child in turn and throws on the first one that is missing, so a returned binding has
 * every field set.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutAnnotateNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView annotateColorChoose;

  @NonNull
  public final LinearLayout annotateNoteBg;

  @NonNull
  public final AppCompatEditText annotateNoteText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noteComplete;

  private LayoutAnnotateNoteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView annotateColorChoose, @NonNull LinearLayout annotateNoteBg,
      @NonNull AppCompatEditText annotateNoteText, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noteComplete) {
    this.rootView = rootView;
    this.annotateColorChoose = annotateColorChoose;
    this.annotateNoteBg = annotateNoteBg;
    this.annotateNoteText = annotateNoteText;
    this.nestedScrollView = nestedScrollView;
    this.noteComplete = noteComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnnotateNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout params, since no
    // container can build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnnotateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root. The parent is used only to build
    // layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_annotate_note, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnnotateNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id set to the failed lookup. For example, with annotate_note_text absent, id
    // still equals R.id.annotate_note_text when control reaches the resource-name lookup after
    // this block.
    missingId: {
      id = R.id.annotate_color_choose;
      RecyclerView annotateColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (annotateColorChoose == null) {
        break missingId;
      }

      id = R.id.annotate_note_bg;
      LinearLayout annotateNoteBg = ViewBindings.findChildViewById(rootView, id);
      if (annotateNoteBg == null) {
        break missingId;
      }

      id = R.id.annotate_note_text;
      AppCompatEditText annotateNoteText = ViewBindings.findChildViewById(rootView, id);
      if (annotateNoteText == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.note_complete;
      TextView noteComplete = ViewBindings.findChildViewById(rootView, id);
      if (noteComplete == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new LayoutAnnotateNoteBinding((LinearLayout) rootView, annotateColorChoose,
          annotateNoteBg, annotateNoteText, nestedScrollView, noteComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
