/*
 * Holds typed references to the marker pen bottom sheet, whose root is a FrameLayout. Its fourteen
 * child views cover the color list, the color picker, a preview hint view, two seek bars with
 * their labels, and a switch with its label. Both inflate methods end in bind, which looks up each
 * child by id in a fixed order and either returns a complete binding or throws naming the first id
 * it could not find. The first eight fields and their ids match those of the pencil sheet's
 * binding, so both layouts must carry those shared ids.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.annotool.markup.annote.PenPropHintView;
import com.rendalix.afspdf.view.colorpicker.ColorPickerView;

/**
 * Final and built only through bind, so every public field is non-null for the life of the
 * binding.
 */
public final class BottomSheetFragmentMarkerpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding only holds the RecyclerView; its adapter and layout manager must be set by whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView annotateColorChoose;

  @NonNull
  public final RelativeLayout annotationColorBack;

  @NonNull
  public final LinearLayout annotationColorControl;

  @NonNull
  public final LinearLayout annotationInfoCheck;

  @NonNull
  public final TextView bottomSheetPencilName;

  /**
   * ColorPickerView and PenPropHintView are app-defined views. bind checks only that a view with
   * the id exists and that it has this type when assigned.
   */
  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PenPropHintView penPropHintView;

  /**
   * The switch is paired with tvMarkerPenHorizontalLine, which sits later in the lookup order.
   */
  @NonNull
  public final SwitchCompat scMarkpenHorizontalLine;

  /**
   * Each of the two seek bars has a matching TextView field, tvMarkerPenAlpha and
   * tvMarkerPenWight. The binding itself does not link them, so any syncing between a bar and its
   * label happens in calling code.
   */
  @NonNull
  public final AppCompatSeekBar seekMarkerPenAlpha;

  @NonNull
  public final AppCompatSeekBar seekMarkerPenWight;

  @NonNull
  public final TextView tvMarkerPenAlpha;

  @NonNull
  public final TextView tvMarkerPenHorizontalLine;

  @NonNull
  public final TextView tvMarkerPenWight;

  /**
   * Private so instances come only from bind, after every argument has been found and
   * type-checked.
   */
  private BottomSheetFragmentMarkerpenBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView annotateColorChoose,
      @NonNull RelativeLayout annotationColorBack,
      @NonNull LinearLayout annotationColorControl,
      @NonNull LinearLayout annotationInfoCheck, @NonNull TextView bottomSheetPencilName,
      @NonNull ColorPickerView colorPickerView, @NonNull ImageView ivClose,
      @NonNull PenPropHintView penPropHintView, @NonNull SwitchCompat scMarkpenHorizontalLine,
      @NonNull AppCompatSeekBar seekMarkerPenAlpha,
      @NonNull AppCompatSeekBar seekMarkerPenWight,
      @NonNull TextView tvMarkerPenAlpha, @NonNull TextView tvMarkerPenHorizontalLine,
      @NonNull TextView tvMarkerPenWight) {
    this.rootView = rootView;
    this.annotateColorChoose = annotateColorChoose;
    this.annotationColorBack = annotationColorBack;
    this.annotationColorControl = annotationColorControl;
    this.annotationInfoCheck = annotationInfoCheck;
    this.bottomSheetPencilName = bottomSheetPencilName;
    this.colorPickerView = colorPickerView;
    this.ivClose = ivClose;
    this.penPropHintView = penPropHintView;
    this.scMarkpenHorizontalLine = scMarkpenHorizontalLine;
    this.seekMarkerPenAlpha = seekMarkerPenAlpha;
    this.seekMarkerPenWight = seekMarkerPenWight;
    this.tvMarkerPenAlpha = tvMarkerPenAlpha;
    this.tvMarkerPenHorizontalLine = tvMarkerPenHorizontalLine;
    this.tvMarkerPenWight = tvMarkerPenWight;
  }

  /**
   * Narrows getRoot to FrameLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static BottomSheetFragmentMarkerpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static BottomSheetFragmentMarkerpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root rather than the
    // parent; the manual addView below then attaches it if asked.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_markerpen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fourteen lookups in order and breaks out on the first null, leaving id set to the missing
   * view's id.
   */
  @NonNull
  public static BottomSheetFragmentMarkerpenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error only. For example, if annotate_color_choose is present but
      // annotation_color_back is absent, id still holds annotation_color_back when the break
      // happens, and that is the name in the message.
      id = R.id.annotate_color_choose;
      RecyclerView annotateColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (annotateColorChoose == null) {
        break missingId;
      }

      id = R.id.annotation_color_back;
      RelativeLayout annotationColorBack = ViewBindings.findChildViewById(rootView, id);
      if (annotationColorBack == null) {
        break missingId;
      }

      id = R.id.annotation_color_control;
      LinearLayout annotationColorControl = ViewBindings.findChildViewById(rootView, id);
      if (annotationColorControl == null) {
        break missingId;
      }

      id = R.id.annotation_info_check;
      LinearLayout annotationInfoCheck = ViewBindings.findChildViewById(rootView, id);
      if (annotationInfoCheck == null) {
        break missingId;
      }

      // This id is shared with the pencil sheet's binding, so both layouts need a TextView under
      // that id.
      id = R.id.bottom_sheet_pencil_name;
      TextView bottomSheetPencilName = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPencilName == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // If a view exists under this id but is not a PenPropHintView, the assignment fails with
      // ClassCastException instead of the missing-view error.
      id = R.id.pen_prop_hint_view;
      PenPropHintView penPropHintView = ViewBindings.findChildViewById(rootView, id);
      if (penPropHintView == null) {
        break missingId;
      }

      id = R.id.sc_markpen_horizontal_line;
      SwitchCompat scMarkpenHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (scMarkpenHorizontalLine == null) {
        break missingId;
      }

      id = R.id.seek_marker_pen_alpha;
      AppCompatSeekBar seekMarkerPenAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekMarkerPenAlpha == null) {
        break missingId;
      }

      id = R.id.seek_marker_pen_wight;
      AppCompatSeekBar seekMarkerPenWight = ViewBindings.findChildViewById(rootView, id);
      if (seekMarkerPenWight == null) {
        break missingId;
      }

      id = R.id.tv_marker_pen_alpha;
      TextView tvMarkerPenAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerPenAlpha == null) {
        break missingId;
      }

      id = R.id.tv_marker_pen_horizontal_line;
      TextView tvMarkerPenHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerPenHorizontalLine == null) {
        break missingId;
      }

      id = R.id.tv_marker_pen_wight;
      TextView tvMarkerPenWight = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerPenWight == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new BottomSheetFragmentMarkerpenBinding((FrameLayout) rootView, annotateColorChoose,
          annotationColorBack, annotationColorControl, annotationInfoCheck, bottomSheetPencilName,
          colorPickerView, ivClose, penPropHintView, scMarkpenHorizontalLine, seekMarkerPenAlpha,
          seekMarkerPenWight, tvMarkerPenAlpha, tvMarkerPenHorizontalLine, tvMarkerPenWight);
    }
    // getResourceName supplies a readable name for the failed id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
