/*
 * Binds the search variant of the empty-list layout, whose ConstraintLayout root holds a Group, an
 * icon, a message, a title and an IndicatorView. inflate builds the tree, attaches it when asked,
 * and defers to bind. bind resolves the five children in a fixed order and aborts on the first
 * null, so no field of a returned binding is null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.widget.Indicator.IndicatorView;

public final class LayoutEmptyViewSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root, not a child; getRoot returns the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout emptyList;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to the views it
   * references rather than holding them as children.
   */
  @NonNull
  public final Group emptyListContent;

  @NonNull
  public final ImageView emptyListIcon;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final TextView emptyListTitle;

  @NonNull
  public final IndicatorView indicatorView;

  private LayoutEmptyViewSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyList, @NonNull Group emptyListContent,
      @NonNull ImageView emptyListIcon, @NonNull TextView emptyListMessage,
      @NonNull TextView emptyListTitle, @NonNull IndicatorView indicatorView) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.emptyListContent = emptyListContent;
    this.emptyListIcon = emptyListIcon;
    this.emptyListMessage = emptyListMessage;
    this.emptyListTitle = emptyListTitle;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_view_search, parent, false);
    // addView throws NullPointerException here if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewSearchBinding bind(@NonNull View rootView) {
    int id;
    // Five checks run in the order content, icon, message, title, indicator. If the first three
    // are found but empty_list_title is not, id holds the title ID at the break and indicator_view
    // is never searched.
    missingId: {
      ConstraintLayout emptyList = (ConstraintLayout) rootView;

      id = R.id.empty_list_content;
      Group emptyListContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyListContent == null) {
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

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      return new LayoutEmptyViewSearchBinding((ConstraintLayout) rootView, emptyList,
          emptyListContent, emptyListIcon, emptyListMessage, emptyListTitle, indicatorView);
    }
    // The message joins a fixed prefix with the resource name, so the case above yields a message
    // ending in id/empty_list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
