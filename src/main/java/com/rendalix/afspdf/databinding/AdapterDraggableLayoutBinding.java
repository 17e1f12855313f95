/*
 * Binds the adapter_draggable_layout item view, whose root is itself a CardView, and two children
 * inside it. Inflation passes the root to bind, which casts it, finds iv and tv, and then builds
 * the binding or throws with the missing id.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterDraggableLayoutBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Holds the same object as rootView, because bind passes the one cast root as both arguments.
   */
  public final CardView cardView;

  public final ImageView iv;

  public final TextView tv;

  private AdapterDraggableLayoutBinding(CardView rootView, CardView cardView,
      ImageView iv, TextView tv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static AdapterDraggableLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterDraggableLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_draggable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterDraggableLayoutBinding bind(View rootView) {
    // The root is cast before any lookup, so a root of the wrong type fails at once with
    // ClassCastException, ahead of any missing-id check.
    CardView cardView = (CardView) rootView;
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Reached only after iv is found; if both ids are absent, the message names iv.
      id = R.id.tv;
      TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardView, so getRoot and cardView return one
      // view.
      return new AdapterDraggableLayoutBinding((CardView) rootView, cardView, iv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
