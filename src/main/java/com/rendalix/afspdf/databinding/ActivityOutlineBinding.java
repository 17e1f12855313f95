/*
 * Binds the activity_outline layout, whose root must be a ConstraintLayout, to typed references
 * for a back image, a top guideline, a text label, a MagicIndicator and a ViewPager2. Both inflate
 * paths go through bind, which looks up the five ids in order and throws a NullPointerException
 * naming the first one missing. When all five are found, the private constructor stores them in
 * final fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.rendalix.afspdf.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityOutlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView outlineIndicator;

  @NonNull
  public final MagicIndicator scOutlineType;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOutlineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Guideline guidelineTop, @NonNull TextView outlineIndicator,
      @NonNull MagicIndicator scOutlineType, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.guidelineTop = guidelineTop;
    this.outlineIndicator = outlineIndicator;
    this.scOutlineType = scOutlineType;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent params apply, so the caller adds getRoot() to a window or
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to, so the value handed to bind is the
    // inflated ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.activity_outline, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutlineBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // id is updated before each lookup. If view_pager is missing, the four earlier lookups pass
    // and the exception names view_pager.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.outline_indicator;
      TextView outlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (outlineIndicator == null) {
        break missingId;
      }

      id = R.id.sc_outline_type;
      // A view with this id that is not a MagicIndicator fails the assignment with
      // ClassCastException.
      MagicIndicator scOutlineType = ViewBindings.findChildViewById(rootView, id);
      if (scOutlineType == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws even
      // though every child was found.
      return new ActivityOutlineBinding((ConstraintLayout) rootView, back, guidelineTop,
          outlineIndicator, scOutlineType, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
