/*
 * Wraps the bottom_menu_font layout so callers reach its font controls as typed fields instead of
 * repeated ID lookups. A caller can inflate the layout through either inflate overload, both of
 * which end in bind. A caller can also hand an already inflated view straight to bind. bind
 * resolves every child by resource ID before the private constructor runs, so a built instance
 * never holds a null field. If any child is absent it throws instead of returning. The instance
 * keeps no other state and does no work after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.CheckableImageView;
import com.rendalix.afspdf.view.colorpicker.ColorPickerView;
import com.contrarywind.view.WheelView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Holds the root plus twenty-one child views. All of them are final and assigned once, so a
 * binding stays tied to the single view tree it was built from.
 */
public final class BottomMenuFontBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the supplied view to FrameLayout, so
   * a root of any other class fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under R.id.colorPickerView, the same ID the color bottom sheet binding uses. Each
   * binding searches only the tree it was given, so the two never collide.
   */
  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final RelativeLayout fontBaseInfo;

  @NonNull
  public final LinearLayout fontColorBack;

  @NonNull
  public final RecyclerView fontColorChoose;

  @NonNull
  public final RelativeLayout fontColorControl;

  @NonNull
  public final LinearLayout fontControl;

  @NonNull
  public final ImageView fontFamilyBack;

  @NonNull
  public final RelativeLayout fontFamilyControl;

  @NonNull
  public final TextView fontFamilyName;

  /**
   * Declared as SuperRecyclerView rather than the plain RecyclerView used for fontColorChoose. The
   * generic lookup in bind casts to whatever type the local variable declares, so this type must
   * match the layout.
   */
  @NonNull
  public final SuperRecyclerView fontList;

  @NonNull
  public final ImageView fontSizeAdd;

  @NonNull
  public final LinearLayout fontSizeControl;

  @NonNull
  public final ImageView fontSizeCut;

  @NonNull
  public final AppCompatSeekBar fontSizeSeek;

  @NonNull
  public final TextView fontSizeText;

  @NonNull
  public final TextView fontType;

  @NonNull
  public final CheckableImageView fontTypeBold;

  @NonNull
  public final CheckableImageView fontTypeItalic;

  @NonNull
  public final ImageView ivCloseCustom;

  @NonNull
  public final TextView tvFontName;

  @NonNull
  public final WheelView wheelViewFontList;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It only stores them.
   */
  private BottomMenuFontBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull RelativeLayout fontBaseInfo,
      @NonNull LinearLayout fontColorBack, @NonNull RecyclerView fontColorChoose,
      @NonNull RelativeLayout fontColorControl, @NonNull LinearLayout fontControl,
      @NonNull ImageView fontFamilyBack, @NonNull RelativeLayout fontFamilyControl,
      @NonNull TextView fontFamilyName, @NonNull SuperRecyclerView fontList,
      @NonNull ImageView fontSizeAdd, @NonNull LinearLayout fontSizeControl,
      @NonNull ImageView fontSizeCut, @NonNull AppCompatSeekBar fontSizeSeek,
      @NonNull TextView fontSizeText, @NonNull TextView fontType,
      @NonNull CheckableImageView fontTypeBold, @NonNull CheckableImageView fontTypeItalic,
      @NonNull ImageView ivCloseCustom, @NonNull TextView tvFontName,
      @NonNull WheelView wheelViewFontList) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.fontBaseInfo = fontBaseInfo;
    this.fontColorBack = fontColorBack;
    this.fontColorChoose = fontColorChoose;
    this.fontColorControl = fontColorControl;
    this.fontControl = fontControl;
    this.fontFamilyBack = fontFamilyBack;
    this.fontFamilyControl = fontFamilyControl;
    this.fontFamilyName = fontFamilyName;
    this.fontList = fontList;
    this.fontSizeAdd = fontSizeAdd;
    this.fontSizeControl = fontSizeControl;
    this.fontSizeCut = fontSizeCut;
    this.fontSizeSeek = fontSizeSeek;
    this.fontSizeText = fontSizeText;
    this.fontType = fontType;
    this.fontTypeBold = fontTypeBold;
    this.fontTypeItalic = fontTypeItalic;
    this.ivCloseCustom = ivCloseCustom;
    this.tvFontName = tvFontName;
    this.wheelViewFontList = wheelViewFontList;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout and returns the same root object bind
   * received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BottomMenuFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. With true it would return the parent rather
    // than the inflated root, and bind would then search the wrong view. Passing parent still lets
    // the root's layout params be built for the parent's layout type.
    View root = inflater.inflate(R.layout.bottom_menu_font, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout holding every listed child ID with a matching
   * view type. No listeners or data are set up here.
   */
  @NonNull
  public static BottomMenuFontBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before testing the lookup, so a break leaves id holding the ID that
    // failed, while reaching the return skips the throw. Example: if font_list is absent, the nine
    // earlier lookups succeed, id equals R.id.font_list at the break, and the remaining IDs are
    // never checked.
    missingId: {
      id = R.id.colorPickerView;
      // findChildViewById searches rootView's descendants for the ID and returns null when none
      // matches.
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.font_base_info;
      RelativeLayout fontBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (fontBaseInfo == null) {
        break missingId;
      }

      id = R.id.font_color_back;
      LinearLayout fontColorBack = ViewBindings.findChildViewById(rootView, id);
      if (fontColorBack == null) {
        break missingId;
      }

      id = R.id.font_color_choose;
      RecyclerView fontColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (fontColorChoose == null) {
        break missingId;
      }

      id = R.id.font_color_control;
      RelativeLayout fontColorControl = ViewBindings.findChildViewById(rootView, id);
      if (fontColorControl == null) {
        break missingId;
      }

      id = R.id.font_control;
      LinearLayout fontControl = ViewBindings.findChildViewById(rootView, id);
      if (fontControl == null) {
        break missingId;
      }

      id = R.id.font_family_back;
      ImageView fontFamilyBack = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyBack == null) {
        break missingId;
      }

      id = R.id.font_family_control;
      RelativeLayout fontFamilyControl = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyControl == null) {
        break missingId;
      }

      id = R.id.font_family_name;
      TextView fontFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyName == null) {
        break missingId;
      }

      id = R.id.font_list;
      SuperRecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
        break missingId;
      }

      id = R.id.font_size_add;
      ImageView fontSizeAdd = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeAdd == null) {
        break missingId;
      }

      id = R.id.font_size_control;
      LinearLayout fontSizeControl = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeControl == null) {
        break missingId;
      }

      id = R.id.font_size_cut;
      ImageView fontSizeCut = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeCut == null) {
        break missingId;
      }

      id = R.id.font_size_seek;
      AppCompatSeekBar fontSizeSeek = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSeek == null) {
        break missingId;
      }

      id = R.id.font_size_text;
      TextView fontSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeText == null) {
        break missingId;
      }

      id = R.id.font_type;
      TextView fontType = ViewBindings.findChildViewById(rootView, id);
      if (fontType == null) {
        break missingId;
      }

      id = R.id.font_type_bold;
      CheckableImageView fontTypeBold = ViewBindings.findChildViewById(rootView, id);
      if (fontTypeBold == null) {
        break missingId;
      }

      id = R.id.font_type_italic;
      CheckableImageView fontTypeItalic = ViewBindings.findChildViewById(rootView, id);
      if (fontTypeItalic == null) {
        break missingId;
      }

      id = R.id.ivCloseCustom;
      ImageView ivCloseCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCustom == null) {
        break missingId;
      }

      id = R.id.tvFontName;
      TextView tvFontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      id = R.id.wheelViewFontList;
      WheelView wheelViewFontList = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewFontList == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views, which is what keeps every public
      // field non-null.
      return new BottomMenuFontBinding((FrameLayout) rootView, colorPickerView, fontBaseInfo,
          fontColorBack, fontColorChoose, fontColorControl, fontControl, fontFamilyBack,
          fontFamilyControl, fontFamilyName, fontList, fontSizeAdd, fontSizeControl, fontSizeCut,
          fontSizeSeek, fontSizeText, fontType, fontTypeBold, fontTypeItalic, ivCloseCustom,
          tvFontName, wheelViewFontList);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view readably rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this here, so when inflate is the caller the exception propagates out of
    // inflate too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
