/*
 * Wraps the full-right layout, a LinearLayout root with three TextViews: noSave,
 * refreshAuthorization and upgradeSubs. bind resolves them in that order and either builds the
 * binding or throws naming the first missing ID.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class LayoutFullRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView here. findChildViewById returns whatever view has the ID, so a different
   * widget type would fail with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView noSave;

  @NonNull
  public final TextView refreshAuthorization;

  @NonNull
  public final TextView upgradeSubs;

  private LayoutFullRightBinding(@NonNull LinearLayout rootView, @NonNull TextView noSave,
      @NonNull TextView refreshAuthorization, @NonNull TextView upgradeSubs) {
    this.rootView = rootView;
    this.noSave = noSave;
    this.refreshAuthorization = refreshAuthorization;
    this.upgradeSubs = upgradeSubs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is attached to nothing and was inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_full_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullRightBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If refresh_authorization is absent, the break leaves id on
    // it and upgrade_subs is never searched.
    missingId: {
      id = R.id.noSave;
      TextView noSave = ViewBindings.findChildViewById(rootView, id);
      if (noSave == null) {
        break missingId;
      }

      id = R.id.refresh_authorization;
      TextView refreshAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (refreshAuthorization == null) {
        break missingId;
      }

      id = R.id.upgrade_subs;
      TextView upgradeSubs = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubs == null) {
        break missingId;
      }

      return new LayoutFullRightBinding((LinearLayout) rootView, noSave, refreshAuthorization,
          upgradeSubs);
    }
    // Reached only via a break, so id is set; getResourceName turns it into the full
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
