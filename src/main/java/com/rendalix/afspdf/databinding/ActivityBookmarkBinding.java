/*
 * Binds the bookmark layout's views to typed, final fields so callers skip repeated id lookups.
 * Both inflate overloads end in bind, which can also be called directly on a view tree that
 * already exists. bind looks up six views by id in a fixed order and builds the object only if
 * every one is found. The first absent view stops the search and is reported by resource name in a
 * NullPointerException, so a built instance never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.widget.MyToolbar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityBookmarkBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bookmarkRvList;

  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final ImageView emptyListIcon;

  @NonNull
  public final TextView emptyListTitle;

  @NonNull
  public final AppBarLayout pdfAppbarLayout;

  @NonNull
  public final MyToolbar pdfToolbar;

  /**
   * Private, so an instance exists only after bind has found every view; each argument is stored
   * once and never reassigned.
   */
  private ActivityBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookmarkRvList, @NonNull LinearLayout emptyList,
      @NonNull ImageView emptyListIcon, @NonNull TextView emptyListTitle,
      @NonNull AppBarLayout pdfAppbarLayout, @NonNull MyToolbar pdfToolbar) {
    this.rootView = rootView;
    this.bookmarkRvList = bookmarkRvList;
    this.emptyList = emptyList;
    this.emptyListIcon = emptyListIcon;
    this.emptyListTitle = emptyListTitle;
    this.pdfAppbarLayout = pdfAppbarLayout;
    this.pdfToolbar = pdfToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout parameters. Attaching is left to
    // the next step because inflating with attach set would return the parent, not the new root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_bookmark, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookmarkBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // If empty_list is absent, bookmarkRvList is found first, then id becomes R.id.empty_list
      // and the break skips the last four lookups. The error names empty_list even when later
      // views are missing as well.
      id = R.id.bookmarkRvList;
      RecyclerView bookmarkRvList = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkRvList == null) {
        break missingId;
      }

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

      id = R.id.empty_list_title;
      TextView emptyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTitle == null) {
        break missingId;
      }

      id = R.id.pdfAppbarLayout;
      AppBarLayout pdfAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfAppbarLayout == null) {
        break missingId;
      }

      id = R.id.pdfToolbar;
      MyToolbar pdfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityBookmarkBinding((ConstraintLayout) rootView, bookmarkRvList, emptyList,
          emptyListIcon, emptyListTitle, pdfAppbarLayout, pdfToolbar);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
