/*
 * Binds the fragment_document layout, whose root is a LinearLayout, to its two RelativeLayout
 * children. inflate hands the inflated root to bind, which throws on the first missing id and
 * otherwise returns an immutable holder of both views.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class FragmentDocumentBinding implements ViewBinding {
  /**
   * Unlike a ConstraintLayout root, this one is a LinearLayout, and bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlLoaclAfsFile;

  @NonNull
  public final RelativeLayout rlViewMoreFile;

  private FragmentDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlLoaclAfsFile, @NonNull RelativeLayout rlViewMoreFile) {
    this.rootView = rootView;
    this.rlLoaclAfsFile = rlLoaclAfsFile;
    this.rlViewMoreFile = rlViewMoreFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only for layout params and never lets the inflater attach. The
   * optional addView afterwards keeps the root, not the parent, as what bind receives.
   */
  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.rl_loacl_afs_file;
      RelativeLayout rlLoaclAfsFile = ViewBindings.findChildViewById(rootView, id);
      if (rlLoaclAfsFile == null) {
        break missingId;
      }

      id = R.id.rl_view_more_file;
      RelativeLayout rlViewMoreFile = ViewBindings.findChildViewById(rootView, id);
      if (rlViewMoreFile == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      return new FragmentDocumentBinding((LinearLayout) rootView, rlLoaclAfsFile, rlViewMoreFile);
    }
    // Example: if rl_view_more_file is absent, rl_loacl_afs_file is found first, id stays at
    // R.id.rl_view_more_file, and the message ends in id/rl_view_more_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
