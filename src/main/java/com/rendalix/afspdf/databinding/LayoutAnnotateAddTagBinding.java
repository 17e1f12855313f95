/*
 * Holds typed references to the add-tag annotation layout's seven children: a RecyclerView, a
 * LinearLayout, two TextViews, two ImageViews and an AppCompatEditText, all under a LinearLayout
 * root. Both inflate overloads create the view tree and hand it to bind. Callers may also call
 * bind directly on a tree they already have. bind either finds every required child and builds the
 * binding or throws, so a returned instance never holds a null view.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutAnnotateAddTagBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. It is the inflated root, never the parent
   * passed to inflate.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView annotateColorChoose;

  @NonNull
  public final LinearLayout annotateNoteBg;

  @NonNull
  public final TextView annotationPage;

  @NonNull
  public final ImageView annotationType;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final ImageView line1;

  private LayoutAnnotateAddTagBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView annotateColorChoose, @NonNull LinearLayout annotateNoteBg,
      @NonNull TextView annotationPage, @NonNull ImageView annotationType,
      @NonNull TextView confirm, @NonNull AppCompatEditText content, @NonNull ImageView line1) {
    this.rootView = rootView;
    this.annotateColorChoose = annotateColorChoose;
    this.annotateNoteBg = annotateNoteBg;
    this.annotationPage = annotationPage;
    this.annotationType = annotationType;
    this.confirm = confirm;
    this.content = content;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnnotateAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout params, since no
    // container is there to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnnotateAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The parent, if given, only supplies layout params, and attaching
    // is done by hand below so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_annotate_add_tag, parent, false);
    // Passing true with a null parent throws a NullPointerException here, so attaching requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnnotateAddTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found.
    // For example, if annotation_type is absent, the three lookups before it succeed and the
    // message names annotation_type.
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

      id = R.id.annotation_page;
      TextView annotationPage = ViewBindings.findChildViewById(rootView, id);
      if (annotationPage == null) {
        break missingId;
      }

      id = R.id.annotation_type;
      ImageView annotationType = ViewBindings.findChildViewById(rootView, id);
      if (annotationType == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.content;
      AppCompatEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutAnnotateAddTagBinding((LinearLayout) rootView, annotateColorChoose,
          annotateNoteBg, annotationPage, annotationType, confirm, content, line1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
