/*
 * Binds the fragment_scan_main layout, whose root is a FrameLayout, to typed fields: an
 * empty-state group, a list and a scan button. inflate creates the view tree and hands it to bind.
 * bind resolves each child in order and throws, naming the first id it cannot find, so a returned
 * binding has every field set.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendalix.afspdf.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScanMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root view; bind assigns the cast root here rather than looking it up by id.
   */
  @NonNull
  public final FrameLayout baseLayout;

  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final ImageView emptyListIcon;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final TextView emptyListTitle;

  @NonNull
  public final SuperRecyclerView rw;

  @NonNull
  public final Button scanBtn;

  private FragmentScanMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseLayout, @NonNull LinearLayout emptyList,
      @NonNull ImageView emptyListIcon, @NonNull TextView emptyListMessage,
      @NonNull TextView emptyListTitle, @NonNull SuperRecyclerView rw, @NonNull Button scanBtn) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.emptyList = emptyList;
    this.emptyListIcon = emptyListIcon;
    this.emptyListMessage = emptyListMessage;
    this.emptyListTitle = emptyListTitle;
    this.rw = rw;
    this.scanBtn = scanBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it explicitly
    // below; otherwise the parent only informs layout params.
    View root = inflater.inflate(R.layout.fragment_scan_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanMainBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so leaving the block by break keeps the id of the
    // missing view for the error message below.
    missingId: {
      // The root doubles as baseLayout, so it needs no lookup or null check; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      final FrameLayout baseLayout = (FrameLayout) rootView;

      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.empty_list_icon;
      ImageView emptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyListIcon == null) {
        break missingId;
      }

      id = R.id.empty_list_message;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.empty_list_title;
      TextView emptyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTitle == null) {
        break missingId;
      }

      id = R.id.rw;
      SuperRecyclerView rw = ViewBindings.findChildViewById(rootView, id);
      if (rw == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      Button scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      // The root and baseLayout refer to the same FrameLayout instance.
      return new FragmentScanMainBinding((FrameLayout) rootView, baseLayout, emptyList,
          emptyListIcon, emptyListMessage, emptyListTitle, rw, scanBtn);
    }
    // Turns the numeric id into its qualified resource name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
