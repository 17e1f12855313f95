/*
 * View binding for the action_sheet_base_layout layout. inflate creates the view tree, and bind
 * looks up the title, subtitle and slot views by id, throwing a NullPointerException that names
 * the first missing id. The root LinearLayout is exposed both through getRoot and as OSASView.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionSheetBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView OSASSubTitle;

  @NonNull
  public final TextView OSASTitle;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout OSASView;

  @NonNull
  public final LinearLayout slotView;

  private ActionSheetBaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView OSASSubTitle, @NonNull TextView OSASTitle,
      @NonNull LinearLayout OSASView, @NonNull LinearLayout slotView) {
    this.rootView = rootView;
    this.OSASSubTitle = OSASSubTitle;
    this.OSASTitle = OSASTitle;
    this.OSASView = OSASView;
    this.slotView = slotView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for the root's layout
    // params without adding it. Attaching is done by hand below, so attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.action_sheet_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out while id still holds the id just tried,
    // so the message names that view.
    missingId: {
      id = R.id.OSASSubTitle;
      TextView OSASSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (OSASSubTitle == null) {
        break missingId;
      }

      id = R.id.OSASTitle;
      TextView OSASTitle = ViewBindings.findChildViewById(rootView, id);
      if (OSASTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout OSASView = (LinearLayout) rootView;

      id = R.id.slotView;
      LinearLayout slotView = ViewBindings.findChildViewById(rootView, id);
      if (slotView == null) {
        break missingId;
      }

      return new ActionSheetBaseLayoutBinding((LinearLayout) rootView, OSASSubTitle, OSASTitle,
          OSASView, slotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
