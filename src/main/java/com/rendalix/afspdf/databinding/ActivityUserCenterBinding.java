/*
 * Gives typed access to the LinearLayout root of the activity_user_center layout and 32 views
 * inside it, so callers use final fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up every id in a fixed order and
 * either builds the instance or throws an exception that names the first id it could not find.
 * After construction the instance has no other state, and no field is ever reassigned.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.user.compat.GradientTextView;
import com.hjq.bar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Private, and read through getRoot, whose return type narrows the View required by ViewBinding
   * to LinearLayout so callers need no cast.
   */
  private final LinearLayout rootView;

  /**
   * Every public field is set once in the constructor and points into the same tree as rootView,
   * so showing, hiding or changing one of them acts on that live tree.
   */
  public final TextView aiTokenInfo;

  public final ProgressBar aiTokenProgress;

  public final TextView aiTokenTitle;

  public final TextView btnUserCenterLogout;

  public final LinearLayout capLayout;

  public final RelativeLayout cloudLoginSpaceContainer;

  public final TextView cloudSpace;

  public final RelativeLayout cloudSpaceContainer;

  public final TextView cloudSpaceInfo;

  public final ProgressBar cloudSpaceProgress;

  public final RelativeLayout cloudSpaceUnloginContainer;

  public final TextView expirationDate;

  public final LinearLayout footer;

  public final LinearLayout header;

  public final ImageView imgVipIcon;

  public final LinearLayout layoutAbout;

  public final LinearLayout layoutAfsPdf;

  public final LinearLayout layoutFeedback;

  public final LinearLayout layoutUserGuide;

  public final LinearLayout llAiToken;

  public final ImageView profileImage;

  /**
   * Typed as the TitleBar class from the com.hjq.bar library, so the layout must use that class
   * for title_bar or the cast in bind fails.
   */
  public final TitleBar titleBar;

  public final TextView tvGeneralAfsPdfEditor;

  public final TextView tvLoginAssess;

  public final TextView tvUserInfoName;

  /**
   * Typed as the project's GradientTextView rather than plain TextView, so the layout must declare
   * that exact class for this id.
   */
  public final GradientTextView tvVipAfsPdfEditor;

  public final Button upgradeBtn;

  public final TextView userGuide;

  public final ImageView userInfoRefresh;

  public final LinearLayout userInfoUserLayout;

  public final LinearLayout userLoginLayout;

  public final LinearLayout userUnloginLayout;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ActivityUserCenterBinding(LinearLayout rootView, TextView aiTokenInfo,
      ProgressBar aiTokenProgress, TextView aiTokenTitle,
      TextView btnUserCenterLogout, LinearLayout capLayout,
      RelativeLayout cloudLoginSpaceContainer, TextView cloudSpace,
      RelativeLayout cloudSpaceContainer, TextView cloudSpaceInfo,
      ProgressBar cloudSpaceProgress,
      RelativeLayout cloudSpaceUnloginContainer, TextView expirationDate,
      LinearLayout footer, LinearLayout header, ImageView imgVipIcon,
      LinearLayout layoutAbout, LinearLayout layoutAfsPdf,
      LinearLayout layoutFeedback, LinearLayout layoutUserGuide,
      LinearLayout llAiToken, ImageView profileImage,
      TitleBar titleBar, TextView tvGeneralAfsPdfEditor,
      TextView tvLoginAssess, TextView tvUserInfoName,
      GradientTextView tvVipAfsPdfEditor, Button upgradeBtn,
      TextView userGuide, ImageView userInfoRefresh,
      LinearLayout userInfoUserLayout, LinearLayout userLoginLayout,
      LinearLayout userUnloginLayout) {
    this.rootView = rootView;
    this.aiTokenInfo = aiTokenInfo;
    this.aiTokenProgress = aiTokenProgress;
    this.aiTokenTitle = aiTokenTitle;
    this.btnUserCenterLogout = btnUserCenterLogout;
    this.capLayout = capLayout;
    this.cloudLoginSpaceContainer = cloudLoginSpaceContainer;
    this.cloudSpace = cloudSpace;
    this.cloudSpaceContainer = cloudSpaceContainer;
    this.cloudSpaceInfo = cloudSpaceInfo;
    this.cloudSpaceProgress = cloudSpaceProgress;
    this.cloudSpaceUnloginContainer = cloudSpaceUnloginContainer;
    this.expirationDate = expirationDate;
    this.footer = footer;
    this.header = header;
    this.imgVipIcon = imgVipIcon;
    this.layoutAbout = layoutAbout;
    this.layoutAfsPdf = layoutAfsPdf;
    this.layoutFeedback = layoutFeedback;
    this.layoutUserGuide = layoutUserGuide;
    this.llAiToken = llAiToken;
    this.profileImage = profileImage;
    this.titleBar = titleBar;
    this.tvGeneralAfsPdfEditor = tvGeneralAfsPdfEditor;
    this.tvLoginAssess = tvLoginAssess;
    this.tvUserInfoName = tvUserInfoName;
    this.tvVipAfsPdfEditor = tvVipAfsPdfEditor;
    this.upgradeBtn = upgradeBtn;
    this.userGuide = userGuide;
    this.userInfoRefresh = userInfoRefresh;
    this.userInfoUserLayout = userInfoUserLayout;
    this.userLoginLayout = userLoginLayout;
    this.userUnloginLayout = userUnloginLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params from, and the root comes
   * back detached.
   */
  public static ActivityUserCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly and a
   * null parent throws NullPointerException there.
   */
  public static ActivityUserCenterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching: the parent still supplies layout params, but inflate
    // returns the new root rather than the parent, which is the view bind must cast and search.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout that contains every listed id below it; otherwise this throws
   * instead of returning a partly filled binding.
   */
  public static ActivityUserCenterBinding bind(View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id whose lookup just
    // failed, and the code after the block turns that id into a name.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call, and the block
    // ends in a return, so the code after it runs only on a break.
    missingId: {
      id = R.id.ai_token_info;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself; a
      // view that has the id but the wrong class fails at the cast with ClassCastException and
      // never reaches the null check.
      TextView aiTokenInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aiTokenInfo == null) {
        break missingId;
      }

      // Lookups run in field order. If both ai_token_progress and footer are absent, the break
      // happens here and the message names ai_token_progress, never footer.
      id = R.id.ai_token_progress;
      ProgressBar aiTokenProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (aiTokenProgress == null) {
        break missingId;
      }

      id = R.id.ai_token_title;
      TextView aiTokenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aiTokenTitle == null) {
        break missingId;
      }

      id = R.id.btn_user_center_logout;
      TextView btnUserCenterLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUserCenterLogout == null) {
        break missingId;
      }

      id = R.id.cap_layout;
      LinearLayout capLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (capLayout == null) {
        break missingId;
      }

      id = R.id.cloud_login_space_container;
      RelativeLayout cloudLoginSpaceContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cloudLoginSpaceContainer == null) {
        break missingId;
      }

      id = R.id.cloud_space;
      TextView cloudSpace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cloudSpace == null) {
        break missingId;
      }

      id = R.id.cloud_space_container;
      RelativeLayout cloudSpaceContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cloudSpaceContainer == null) {
        break missingId;
      }

      id = R.id.cloud_space_info;
      TextView cloudSpaceInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cloudSpaceInfo == null) {
        break missingId;
      }

      id = R.id.cloud_space_progress;
      ProgressBar cloudSpaceProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (cloudSpaceProgress == null) {
        break missingId;
      }

      id = R.id.cloud_space_unlogin_container;
      RelativeLayout cloudSpaceUnloginContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cloudSpaceUnloginContainer == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_vip_icon;
      ImageView imgVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVipIcon == null) {
        break missingId;
      }

      id = R.id.layout_about;
      LinearLayout layoutAbout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_afs_pdf;
      LinearLayout layoutAfsPdf = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAfsPdf == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_user_guide;
      LinearLayout layoutUserGuide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUserGuide == null) {
        break missingId;
      }

      id = R.id.ll_ai_token;
      LinearLayout llAiToken = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiToken == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvGeneralAfsPdfEditor;
      TextView tvGeneralAfsPdfEditor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralAfsPdfEditor == null) {
        break missingId;
      }

      id = R.id.tvLoginAssess;
      TextView tvLoginAssess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAssess == null) {
        break missingId;
      }

      id = R.id.tvUserInfoName;
      TextView tvUserInfoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoName == null) {
        break missingId;
      }

      id = R.id.tvVipAfsPdfEditor;
      GradientTextView tvVipAfsPdfEditor = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipAfsPdfEditor == null) {
        break missingId;
      }

      id = R.id.upgrade_btn;
      Button upgradeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (upgradeBtn == null) {
        break missingId;
      }

      id = R.id.user_guide;
      TextView userGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userGuide == null) {
        break missingId;
      }

      id = R.id.user_info_refresh;
      ImageView userInfoRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userInfoRefresh == null) {
        break missingId;
      }

      id = R.id.user_info_user_layout;
      LinearLayout userInfoUserLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInfoUserLayout == null) {
        break missingId;
      }

      id = R.id.user_login_layout;
      LinearLayout userLoginLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userLoginLayout == null) {
        break missingId;
      }

      id = R.id.user_unlogin_layout;
      LinearLayout userUnloginLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userUnloginLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of the wrong type that also
      // lacks a child therefore reports the missing id, not a ClassCastException.
      return new ActivityUserCenterBinding((LinearLayout) rootView, aiTokenInfo, aiTokenProgress,
          aiTokenTitle, btnUserCenterLogout, capLayout, cloudLoginSpaceContainer, cloudSpace,
          cloudSpaceContainer, cloudSpaceInfo, cloudSpaceProgress, cloudSpaceUnloginContainer,
          expirationDate, footer, header, imgVipIcon, layoutAbout, layoutAfsPdf, layoutFeedback,
          layoutUserGuide, llAiToken, profileImage, titleBar, tvGeneralAfsPdfEditor, tvLoginAssess,
          tvUserInfoName, tvVipAfsPdfEditor, upgradeBtn, userGuide, userInfoRefresh,
          userInfoUserLayout, userLoginLayout, userUnloginLayout);
    }
    // getResourceName returns the full package:type/entry form, so a missing footer gives a
    // message ending in something like "<package>:id/footer".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException so that callers see it as a null
    // reference, with the resource name as the detail message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
