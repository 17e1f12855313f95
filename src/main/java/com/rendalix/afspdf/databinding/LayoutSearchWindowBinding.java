/*
 * Holds typed references to the views of a search-window layout whose root is a LinearLayout. Both
 * inflate overloads feed into bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.searchview.AddAndSubEditText;

public final class LayoutSearchWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pdfRvSearch;

  @NonNull
  public final TextView pdfSearchCancel;

  @NonNull
  public final AddAndSubEditText pdfSearchEt;

  @NonNull
  public final LinearLayout searchBar;

  private LayoutSearchWindowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pdfRvSearch, @NonNull TextView pdfSearchCancel,
      @NonNull AddAndSubEditText pdfSearchEt, @NonNull LinearLayout searchBar) {
    this.rootView = rootView;
    this.pdfRvSearch = pdfRvSearch;
    this.pdfSearchCancel = pdfSearchCancel;
    this.pdfSearchEt = pdfSearchEt;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent and bind would search the wrong tree. A given parent still supplies layout params,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_search_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchWindowBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block and skips the return. id still holds the last id
    // tried, so the message below names the missing view.
    missingId: {
      id = R.id.pdf_rv_search;
      RecyclerView pdfRvSearch = ViewBindings.findChildViewById(rootView, id);
      if (pdfRvSearch == null) {
        break missingId;
      }

      id = R.id.pdf_search_cancel;
      TextView pdfSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (pdfSearchCancel == null) {
        break missingId;
      }

      id = R.id.pdf_search_et;
      AddAndSubEditText pdfSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (pdfSearchEt == null) {
        break missingId;
      }

      // This id comes from the Material components R class, not the app's own R.
      id = com.google.android.material.R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // If the layout's root is anything other than a LinearLayout, this cast throws
      // ClassCastException.
      return new LayoutSearchWindowBinding((LinearLayout) rootView, pdfRvSearch, pdfSearchCancel,
          pdfSearchEt, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
