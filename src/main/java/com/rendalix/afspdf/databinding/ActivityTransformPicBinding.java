/*
 * Binds R.layout.activity_transform_pic to a Guideline, two Buttons, a SuperRecyclerView and a
 * nested LayoutToolbarBinding. inflate creates the tree and passes it to bind. bind checks five
 * IDs in order and throws at the first missing one with its resource name. Before construction it
 * wraps the toolbar view in its own binding, and it casts the root to ConstraintLayout.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rendalix.afspdf.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityTransformPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is looked up and required like any other view, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Button transformAdd;

  @NonNull
  public final SuperRecyclerView transformPages;

  @NonNull
  public final Button transformSave;

  /**
   * Holds a nested binding created from the view with ID transform_tool, not that view itself.
   */
  @NonNull
  public final LayoutToolbarBinding transformTool;

  private ActivityTransformPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull Button transformAdd,
      @NonNull SuperRecyclerView transformPages, @NonNull Button transformSave,
      @NonNull LayoutToolbarBinding transformTool) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.transformAdd = transformAdd;
    this.transformPages = transformPages;
    this.transformSave = transformSave;
    this.transformTool = transformTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransformPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. It is added to only when
   * attachToParent is true, and it must then be non-null.
   */
  @NonNull
  public static ActivityTransformPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transform_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransformPicBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id still set to that view's ID, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.transform_add;
      Button transformAdd = (Button) ViewBindings.findChildViewById(rootView, id);
      if (transformAdd == null) {
        break missingId;
      }

      id = R.id.transform_pages;
      SuperRecyclerView transformPages = (SuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (transformPages == null) {
        break missingId;
      }

      id = R.id.transform_save;
      Button transformSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (transformSave == null) {
        break missingId;
      }

      id = R.id.transform_tool;
      // Kept as a plain View because it is handed to LayoutToolbarBinding.bind instead of being
      // stored.
      View transformTool = ViewBindings.findChildViewById(rootView, id);
      if (transformTool == null) {
        break missingId;
      }
      // The nested binding is created only after its view is found, as the last step before
      // construction.
      LayoutToolbarBinding binding_transformTool = LayoutToolbarBinding.bind(transformTool);

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTransformPicBinding((ConstraintLayout) rootView, guideline2, transformAdd,
          transformPages, transformSave, binding_transformTool);
    }
    // Example: if guideline2 and transform_add exist but transform_pages does not, id is
    // R.id.transform_pages and the message ends in "id/transform_pages".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
