/*
 * Binds the full-subs layout: a ConstraintLayout root with an ImageView noSave and TextViews
 * noSubsSave and upgradeSubs, the same child set as the full-permission binding. Both inflate
 * overloads end in bind, which checks each child and either returns a binding with no null fields
 * or throws.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class LayoutFullSubsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noSave;

  @NonNull
  public final TextView noSubsSave;

  @NonNull
  public final TextView upgradeSubs;

  private LayoutFullSubsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noSave,
      @NonNull TextView noSubsSave, @NonNull TextView upgradeSubs) {
    this.rootView = rootView;
    this.noSave = noSave;
    this.noSubsSave = noSubsSave;
    this.upgradeSubs = upgradeSubs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullSubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView follows only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_full_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullSubsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Three lookups run in a fixed order. The labelled block is left early at the first null,
      // keeping that view's ID in id for the message.
      id = R.id.noSave;
      ImageView noSave = ViewBindings.findChildViewById(rootView, id);
      if (noSave == null) {
        break missingId;
      }

      id = R.id.no_subs_save;
      TextView noSubsSave = ViewBindings.findChildViewById(rootView, id);
      if (noSubsSave == null) {
        break missingId;
      }

      id = R.id.upgrade_subs;
      TextView upgradeSubs = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubs == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found.
      return new LayoutFullSubsBinding((ConstraintLayout) rootView, noSave, noSubsSave,
          upgradeSubs);
    }
    // A missing upgrade_subs, for instance, gives a message ending in id/upgrade_subs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
