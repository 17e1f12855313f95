/*
 * Binds the activity_member layout to typed view references. Either inflate the layout or hand
 * bind a root that is already inflated, then read the views through the public final fields. Both
 * inflate overloads end in bind, which looks up each required id under the root in a fixed order.
 * It builds the binding only when every view is found, and it requires the root to be a
 * SwipeRefreshLayout. The first id that cannot be found stops binding with a NullPointerException
 * that names that id.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.SwipeRefreshLayout;
import com.rendalix.afspdf.widget.BezierLayout;
import com.rendalix.afspdf.widget.MyToolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityMemberBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as
   * SwipeRefreshLayout, so callers need no cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnActive;

  @NonNull
  public final CardView cardView;

  /**
   * Guidelines are bound like any other view, so a layout that drops either guideline makes bind
   * fail even if no caller ever reads these fields.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final RecyclerView memberOrderInfo;

  @NonNull
  public final TextView memberRestorePurchase;

  @NonNull
  public final TextView memberRight;

  @NonNull
  public final TextView memberRightInfo;

  @NonNull
  public final TextView memberTermInfo;

  @NonNull
  public final ImageView memberUserHead;

  @NonNull
  public final TextView memberUserInfo;

  @NonNull
  public final TextView memberUserName;

  @NonNull
  public final ImageView memberUserVip;

  @NonNull
  public final MyToolbar pdfToolbar;

  @NonNull
  public final BezierLayout relativeLayout2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private ActivityMemberBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btnActive,
      @NonNull CardView cardView, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull RecyclerView memberOrderInfo, @NonNull TextView memberRestorePurchase,
      @NonNull TextView memberRight, @NonNull TextView memberRightInfo,
      @NonNull TextView memberTermInfo, @NonNull ImageView memberUserHead,
      @NonNull TextView memberUserInfo, @NonNull TextView memberUserName,
      @NonNull ImageView memberUserVip, @NonNull MyToolbar pdfToolbar,
      @NonNull BezierLayout relativeLayout2) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.cardView = cardView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.memberOrderInfo = memberOrderInfo;
    this.memberRestorePurchase = memberRestorePurchase;
    this.memberRight = memberRight;
    this.memberRightInfo = memberRightInfo;
    this.memberTermInfo = memberTermInfo;
    this.memberUserHead = memberUserHead;
    this.memberUserInfo = memberUserInfo;
    this.memberUserName = memberUserName;
    this.memberUserVip = memberUserVip;
    this.pdfToolbar = pdfToolbar;
    this.relativeLayout2 = relativeLayout2;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a window or view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false because with true the inflater would return the parent rather than the layout's
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. The root must be this layout's SwipeRefreshLayout, or
   * the cast at the end throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // Each step writes id before searching, so after a break id still holds the id that failed.
    // For example, if memberRightInfo is absent, the seven earlier lookups pass, id is
    // R.id.memberRightInfo, and the message names that entry.
    missingId: {
      id = R.id.btn_active;
      // The target type is inferred from the assignment, so a view with this id but a different
      // class throws ClassCastException here rather than later at use.
      Button btnActive = ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.memberOrderInfo;
      RecyclerView memberOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberOrderInfo == null) {
        break missingId;
      }

      id = R.id.memberRestorePurchase;
      TextView memberRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (memberRestorePurchase == null) {
        break missingId;
      }

      id = R.id.memberRight;
      TextView memberRight = ViewBindings.findChildViewById(rootView, id);
      if (memberRight == null) {
        break missingId;
      }

      id = R.id.memberRightInfo;
      TextView memberRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberRightInfo == null) {
        break missingId;
      }

      id = R.id.memberTermInfo;
      TextView memberTermInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberTermInfo == null) {
        break missingId;
      }

      id = R.id.memberUserHead;
      ImageView memberUserHead = ViewBindings.findChildViewById(rootView, id);
      if (memberUserHead == null) {
        break missingId;
      }

      id = R.id.memberUserInfo;
      TextView memberUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberUserInfo == null) {
        break missingId;
      }

      id = R.id.memberUserName;
      TextView memberUserName = ViewBindings.findChildViewById(rootView, id);
      if (memberUserName == null) {
        break missingId;
      }

      // The resource id is spelled memberUserVIP while the field is memberUserVip; search for both
      // spellings when renaming.
      id = R.id.memberUserVIP;
      ImageView memberUserVip = ViewBindings.findChildViewById(rootView, id);
      if (memberUserVip == null) {
        break missingId;
      }

      id = R.id.pdfToolbar;
      MyToolbar pdfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbar == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      BezierLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have found a view.
      return new ActivityMemberBinding((SwipeRefreshLayout) rootView, btnActive, cardView,
          guideline1, guideline2, memberOrderInfo, memberRestorePurchase, memberRight,
          memberRightInfo, memberTermInfo, memberUserHead, memberUserInfo, memberUserName,
          memberUserVip, pdfToolbar, relativeLayout2);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so a missing
    // toolbar produces a message ending in ":id/pdfToolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
