/*
 * Gives typed access to every view in the web_retain_dialog layout through the AndroidX data
 * binding base class ViewDataBinding. Callers get an instance from the static inflate or bind
 * factories, which pass the layout id to ViewDataBinding. The concrete WebRetainDialogBindingImpl
 * subclass looks up the views and hands them to the constructor here, which stores them in final
 * public fields. The layout has no binding variables, so the object serves only as a holder of
 * view references.
 */
package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class WebRetainDialogBinding extends ViewDataBinding {
  @NonNull
  public final DzConstraintLayout clContent;

  @NonNull
  public final DzConstraintLayout clStayContent;

  @NonNull
  public final ImageView ivStayClose;

  @NonNull
  public final ImageView ivStayCoins;

  @NonNull
  public final ImageView ivStayHeader;

  @NonNull
  public final ImageView ivStayTitle;

  @NonNull
  public final ImageView ivSurpriseBanner;

  @NonNull
  public final ImageView ivTitle;

  /**
   * The subclass finds this Lottie view by its binding tag rather than by an id, as it also does
   * for the two root layouts and viewEnterBg.
   */
  @NonNull
  public final LottieAnimationView lavEnterAnimation;

  @NonNull
  public final DzConstraintLayout layoutRootBottom;

  @NonNull
  public final DzConstraintLayout layoutRootCenter;

  @NonNull
  public final DzTextView tvCancel;

  /**
   * Typed as ImageView, so it shows a drawable rather than text despite the tv prefix.
   */
  @NonNull
  public final ImageView tvContent;

  @NonNull
  public final DzTextView tvGold;

  @NonNull
  public final DzTextView tvGoldNum;

  @NonNull
  public final DzTextView tvStayGold;

  @NonNull
  public final DzTextView tvStayGoldNum;

  @NonNull
  public final DzTextView tvStaySubtitle;

  @NonNull
  public final DzTextView tvStaySure;

  @NonNull
  public final DzTextView tvSubTitle;

  @NonNull
  public final DzTextView tvSure;

  @NonNull
  public final View viewEnterBg;

  /**
   * The subclass calls this with views it has already cast. The parameter order must match the
   * order of those casts, because swapping two views of the same type would compile and put each
   * view in the wrong field. _localFieldCount goes straight to ViewDataBinding.
   */
  public WebRetainDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzConstraintLayout clContent, DzConstraintLayout clStayContent, ImageView ivStayClose,
      ImageView ivStayCoins, ImageView ivStayHeader, ImageView ivStayTitle,
      ImageView ivSurpriseBanner, ImageView ivTitle, LottieAnimationView lavEnterAnimation,
      DzConstraintLayout layoutRootBottom, DzConstraintLayout layoutRootCenter,
      DzTextView tvCancel, ImageView tvContent, DzTextView tvGold, DzTextView tvGoldNum,
      DzTextView tvStayGold, DzTextView tvStayGoldNum, DzTextView tvStaySubtitle,
      DzTextView tvStaySure, DzTextView tvSubTitle, DzTextView tvSure, View viewEnterBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clStayContent = clStayContent;
    this.ivStayClose = ivStayClose;
    this.ivStayCoins = ivStayCoins;
    this.ivStayHeader = ivStayHeader;
    this.ivStayTitle = ivStayTitle;
    this.ivSurpriseBanner = ivSurpriseBanner;
    this.ivTitle = ivTitle;
    this.lavEnterAnimation = lavEnterAnimation;
    this.layoutRootBottom = layoutRootBottom;
    this.layoutRootCenter = layoutRootCenter;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvGold = tvGold;
    this.tvGoldNum = tvGoldNum;
    this.tvStayGold = tvStayGold;
    this.tvStayGoldNum = tvStayGoldNum;
    this.tvStaySubtitle = tvStaySubtitle;
    this.tvStaySure = tvStaySure;
    this.tvSubTitle = tvSubTitle;
    this.tvSure = tvSure;
    this.viewEnterBg = viewEnterBg;
  }

  /**
   * Uses the default component from DataBindingUtil. When attachToParent is true, the new root is
   * added to parent; otherwise parent only supplies layout parameters for the root.
   */
  @NonNull
  public static WebRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This deprecated overload takes an explicit component. inflateInternal inflates
    // R.layout.web_retain_dialog and returns the binding created for it.
    return ViewDataBinding.<WebRetainDialogBinding>inflateInternal(inflater, R.layout.web_retain_dialog, parent, attachToParent, component);
  }

  @Deprecated
  public static WebRetainDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from web_retain_dialog, because ViewDataBinding.bind looks
    // up the binding by that layout id and the result is cast to this type.
    return (WebRetainDialogBinding)ViewDataBinding.bind(component, view, R.layout.web_retain_dialog);
  }

  public static WebRetainDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebRetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebRetainDialogBinding>inflateInternal(inflater, R.layout.web_retain_dialog, null, false, component);
  }
}
