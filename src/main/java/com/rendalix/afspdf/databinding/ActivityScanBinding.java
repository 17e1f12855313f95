/*
 * Binds the scan screen's layout, R.layout.activity_scan, to typed references for six views: a
 * CameraX PreviewView, three ImageButtons and two ImageViews. inflate creates the tree and passes
 * it to bind. bind looks up each view in order, stops at the first missing one and throws with its
 * resource name. Otherwise it builds the instance through the private constructor, with the root
 * cast to ConstraintLayout.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageButton pickPicBtn;

  /**
   * bind casts the found view to PreviewView, so the layout must declare that class or a subclass
   * under this ID.
   */
  @NonNull
  public final PreviewView previewView;

  /**
   * The resource ID for this field is pv_animView. A missing-view error names that ID, not the
   * field.
   */
  @NonNull
  public final ImageView pvAnimView;

  @NonNull
  public final ImageButton switchFlashBtn;

  @NonNull
  public final ImageButton takePicBtn;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageButton pickPicBtn, @NonNull PreviewView previewView,
      @NonNull ImageView pvAnimView, @NonNull ImageButton switchFlashBtn,
      @NonNull ImageButton takePicBtn) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pickPicBtn = pickPicBtn;
    this.previewView = previewView;
    this.pvAnimView = pvAnimView;
    this.switchFlashBtn = switchFlashBtn;
    this.takePicBtn = takePicBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to inflation. Attachment happens through addView when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break from this block leaves id at the lookup that failed and skips all later lookups.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pickPicBtn;
      ImageButton pickPicBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (pickPicBtn == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.pv_animView;
      ImageView pvAnimView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pvAnimView == null) {
        break missingId;
      }

      id = R.id.switchFlashBtn;
      ImageButton switchFlashBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (switchFlashBtn == null) {
        break missingId;
      }

      id = R.id.takePicBtn;
      ImageButton takePicBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (takePicBtn == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityScanBinding((ConstraintLayout) rootView, ivClose, pickPicBtn, previewView,
          pvAnimView, switchFlashBtn, takePicBtn);
    }
    // Example: if ivClose and pickPicBtn exist but previewView does not, id is R.id.previewView
    // here and the message ends in "id/previewView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
