/*
 * Binds the full-permission layout, a ConstraintLayout root holding an ImageView noSave and two
 * TextViews, noSubsSave and upgradeSubs. inflate produces the tree, optionally attaches it, and
 * passes it to bind, which finds the three children and returns a binding only if all of them
 * exist.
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

public final class LayoutFullPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout's ID for this view is written noSave rather than in snake case, so bind looks up
   * R.id.noSave.
   */
  @NonNull
  public final ImageView noSave;

  @NonNull
  public final TextView noSubsSave;

  @NonNull
  public final TextView upgradeSubs;

  private LayoutFullPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noSave, @NonNull TextView noSubsSave, @NonNull TextView upgradeSubs) {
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
  public static LayoutFullPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching lets the inflater build parent-typed layout params for
    // the root.
    View root = inflater.inflate(R.layout.layout_full_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullPermissionBinding bind(@NonNull View rootView) {
    int id;
    // No field aliases the root here. The lookups go noSave, no_subs_save, upgrade_subs, and the
    // first null stops the rest.
    missingId: {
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

      // The ConstraintLayout cast comes after all lookups, so a wrong root type fails only once
      // every child is found.
      return new LayoutFullPermissionBinding((ConstraintLayout) rootView, noSave, noSubsSave,
          upgradeSubs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
