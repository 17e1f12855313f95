/*
 * Binds the task center layout, R.layout.activity_task_center, to nine views: a ViewPager2, two
 * FrameLayouts, three ImageViews, two TextViews and a plain View. inflate creates the tree and
 * delegates to bind. bind checks each ID in declaration order and throws at the first missing one
 * with its resource name. Only a complete set of lookups reaches the private constructor, with the
 * root cast to FrameLayout.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityTaskCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFinishTag;

  @NonNull
  public final ImageView ivRunningTag;

  /**
   * Its resource ID is ll_finish. bind casts the view to FrameLayout, so the layout must declare a
   * FrameLayout or subclass under that ID.
   */
  @NonNull
  public final FrameLayout llFinish;

  @NonNull
  public final FrameLayout llRunning;

  /**
   * Its resource ID is status_bar. It is stored as a plain View without a cast, so any view class
   * with that ID is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvRunning;

  /**
   * bind casts to ViewPager2, so the original ViewPager class under this ID would fail with
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewpager;

  private ActivityTaskCenterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFinishTag, @NonNull ImageView ivRunningTag,
      @NonNull FrameLayout llFinish, @NonNull FrameLayout llRunning, @NonNull View statusBar,
      @NonNull TextView tvFinish, @NonNull TextView tvRunning, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFinishTag = ivFinishTag;
    this.ivRunningTag = ivRunningTag;
    this.llFinish = llFinish;
    this.llRunning = llRunning;
    this.statusBar = statusBar;
    this.tvFinish = tvFinish;
    this.tvRunning = tvRunning;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to inflation. addView attaches the root afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Breaking out of this block keeps id at the failed lookup and skips every later lookup.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFinishTag;
      ImageView ivFinishTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinishTag == null) {
        break missingId;
      }

      id = R.id.ivRunningTag;
      ImageView ivRunningTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRunningTag == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      FrameLayout llFinish = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.ll_running;
      FrameLayout llRunning = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRunning == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      TextView tvRunning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a FrameLayout for the cast to
      // succeed.
      return new ActivityTaskCenterBinding((FrameLayout) rootView, ivBack, ivFinishTag,
          ivRunningTag, llFinish, llRunning, statusBar, tvFinish, tvRunning, viewpager);
    }
    // Example: if the three ImageViews are found but ll_finish is missing, id is R.id.ll_finish.
    // The message then ends in "id/ll_finish", the resource name, not the field name llFinish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
