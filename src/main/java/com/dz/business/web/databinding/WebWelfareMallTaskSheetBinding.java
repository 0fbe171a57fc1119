/*
 * Exposes the views of the task sheet layout as final fields, with static helpers that inflate
 * that layout or bind a view already inflated from it. The fields form three parallel sets:
 * sign-in, browse and order. Each set has a row container, an info column, a coin amount, a
 * description, a button frame, a button, a tomorrow text and a row line view. The browse set also
 * has btnClaimReward and the order set also has ivOrderTip. Six sheet-wide views complete the 32:
 * title, close, coin description, feedback link, bottom container and dismiss area. Every helper
 * resolves to the one task sheet layout id, and WebWelfareMallTaskSheetBindingImpl fills the
 * fields from the mapped view tree.
 */
package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class WebWelfareMallTaskSheetBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView btnBrowse;

  @NonNull
  public final DzTextView btnClaimReward;

  @NonNull
  public final DzTextView btnOrder;

  @NonNull
  public final DzTextView btnSignIn;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final ConstraintLayout clBrowseRow;

  @NonNull
  public final ConstraintLayout clOrderRow;

  @NonNull
  public final ConstraintLayout clSignInRow;

  @NonNull
  public final FrameLayout flBrowseBtn;

  @NonNull
  public final FrameLayout flOrderBtn;

  @NonNull
  public final FrameLayout flSignInBtn;

  @NonNull
  public final DzImageView ivClose;

  @NonNull
  public final DzImageView ivOrderTip;

  @NonNull
  public final LinearLayout llBrowseInfo;

  @NonNull
  public final LinearLayout llOrderInfo;

  @NonNull
  public final LinearLayout llSignInInfo;

  @NonNull
  public final DzTextView tvBrowseCoinAmount;

  @NonNull
  public final DzTextView tvBrowseDesc;

  @NonNull
  public final DzTextView tvBrowseTomorrow;

  @NonNull
  public final DzTextView tvCoinDesc;

  @NonNull
  public final DzTextView tvFeedbackLink;

  @NonNull
  public final DzTextView tvOrderCoinAmount;

  @NonNull
  public final DzTextView tvOrderDesc;

  @NonNull
  public final DzTextView tvOrderTomorrow;

  @NonNull
  public final DzTextView tvSignInCoinAmount;

  @NonNull
  public final DzTextView tvSignInDesc;

  @NonNull
  public final DzTextView tvSignInTomorrow;

  @NonNull
  public final DzTextView tvTitle;

  @NonNull
  public final View vBrowseRowLine;

  @NonNull
  public final View vOrderRowLine;

  @NonNull
  public final View vSignInRowLine;

  @NonNull
  public final View viewDismissArea;

  /**
   * Parameters are sorted by field name, not by layout order, so a caller must pass each view in
   * exactly this position. Many parameters share a type, so two swapped views would still compile
   * and each field would hold the wrong widget.
   */
  public WebWelfareMallTaskSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView btnBrowse, DzTextView btnClaimReward, DzTextView btnOrder, DzTextView btnSignIn,
      LinearLayout clBottom, ConstraintLayout clBrowseRow, ConstraintLayout clOrderRow,
      ConstraintLayout clSignInRow, FrameLayout flBrowseBtn, FrameLayout flOrderBtn,
      FrameLayout flSignInBtn, DzImageView ivClose, DzImageView ivOrderTip, LinearLayout llBrowseInfo,
      LinearLayout llOrderInfo, LinearLayout llSignInInfo, DzTextView tvBrowseCoinAmount,
      DzTextView tvBrowseDesc, DzTextView tvBrowseTomorrow, DzTextView tvCoinDesc,
      DzTextView tvFeedbackLink, DzTextView tvOrderCoinAmount, DzTextView tvOrderDesc,
      DzTextView tvOrderTomorrow, DzTextView tvSignInCoinAmount, DzTextView tvSignInDesc,
      DzTextView tvSignInTomorrow, DzTextView tvTitle, View vBrowseRowLine, View vOrderRowLine,
      View vSignInRowLine, View viewDismissArea) {
    // The local field count tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBrowse = btnBrowse;
    this.btnClaimReward = btnClaimReward;
    this.btnOrder = btnOrder;
    this.btnSignIn = btnSignIn;
    this.clBottom = clBottom;
    this.clBrowseRow = clBrowseRow;
    this.clOrderRow = clOrderRow;
    this.clSignInRow = clSignInRow;
    this.flBrowseBtn = flBrowseBtn;
    this.flOrderBtn = flOrderBtn;
    this.flSignInBtn = flSignInBtn;
    this.ivClose = ivClose;
    this.ivOrderTip = ivOrderTip;
    this.llBrowseInfo = llBrowseInfo;
    this.llOrderInfo = llOrderInfo;
    this.llSignInInfo = llSignInInfo;
    this.tvBrowseCoinAmount = tvBrowseCoinAmount;
    this.tvBrowseDesc = tvBrowseDesc;
    this.tvBrowseTomorrow = tvBrowseTomorrow;
    this.tvCoinDesc = tvCoinDesc;
    this.tvFeedbackLink = tvFeedbackLink;
    this.tvOrderCoinAmount = tvOrderCoinAmount;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderTomorrow = tvOrderTomorrow;
    this.tvSignInCoinAmount = tvSignInCoinAmount;
    this.tvSignInDesc = tvSignInDesc;
    this.tvSignInTomorrow = tvSignInTomorrow;
    this.tvTitle = tvTitle;
    this.vBrowseRowLine = vBrowseRowLine;
    this.vOrderRowLine = vOrderRowLine;
    this.vSignInRowLine = vSignInRowLine;
    this.viewDismissArea = viewDismissArea;
  }

  @NonNull
  public static WebWelfareMallTaskSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebWelfareMallTaskSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<WebWelfareMallTaskSheetBinding>inflateInternal(inflater, R.layout.web_welfare_mall_task_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static WebWelfareMallTaskSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters until it is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebWelfareMallTaskSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false makes this equal to the three-argument form called with no parent.
    return ViewDataBinding.<WebWelfareMallTaskSheetBinding>inflateInternal(inflater, R.layout.web_welfare_mall_task_sheet, null, false, component);
  }

  public static WebWelfareMallTaskSheetBinding bind(@NonNull View view) {
    // Binds a view already inflated from this same layout, such as one inflated by a plain
    // LayoutInflater.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebWelfareMallTaskSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding class to build. The cast holds only when the
    // view comes from the task sheet layout.
    return (WebWelfareMallTaskSheetBinding)bind(component, view, R.layout.web_welfare_mall_task_sheet);
  }
}
