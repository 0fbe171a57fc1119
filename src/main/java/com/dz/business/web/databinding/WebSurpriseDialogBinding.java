/*
 * Gives typed access to the views of the web_surprise_dialog layout on top of ViewDataBinding. The
 * static inflate and bind factories resolve the layout id through the data binding library, which
 * produces a WebSurpriseDialogBindingImpl. That subclass passes the located views up to the
 * constructor here to be stored in final public fields. The dialog has two containers, groupExit
 * and groupStay, each with its own title, gold and confirm views, and callers switch between them
 * through these fields.
 */
package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class WebSurpriseDialogBinding extends ViewDataBinding {
  @NonNull
  public final DzConstraintLayout clContent;

  @NonNull
  public final DzConstraintLayout clStayContent;

  /**
   * This container and groupStay are the layout's top-level views and are found by binding tag
   * rather than by id.
   */
  @NonNull
  public final DzConstraintLayout groupExit;

  @NonNull
  public final DzConstraintLayout groupStay;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivStayClose;

  @NonNull
  public final ImageView ivStayCoins;

  @NonNull
  public final ImageView ivStayHeader;

  @NonNull
  public final ImageView ivSurpriseBanner;

  @NonNull
  public final ImageView ivTitle;

  /**
   * A plain TextView, unlike the DzTextView fields around it, so DzTextView-specific methods are
   * not available on it.
   */
  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final DzTextView tvCancel;

  /**
   * Typed as ImageView despite its tv prefix, so it shows a drawable rather than text.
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
  public final DzTextView tvStayTitle;

  @NonNull
  public final DzTextView tvSubTitle;

  @NonNull
  public final DzTextView tvSure;

  /**
   * The order of the arguments must match the casts in the subclass constructor. Several views
   * share a type, so a mismatch would compile and put views in the wrong fields. _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  public WebSurpriseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzConstraintLayout clContent, DzConstraintLayout clStayContent,
      DzConstraintLayout groupExit, DzConstraintLayout groupStay, ImageView ivBadge,
      ImageView ivStayClose, ImageView ivStayCoins, ImageView ivStayHeader,
      ImageView ivSurpriseBanner, ImageView ivTitle, TextView tvBadge, DzTextView tvCancel,
      ImageView tvContent, DzTextView tvGold, DzTextView tvGoldNum, DzTextView tvStayGold,
      DzTextView tvStayGoldNum, DzTextView tvStaySubtitle, DzTextView tvStaySure,
      DzTextView tvStayTitle, DzTextView tvSubTitle, DzTextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clStayContent = clStayContent;
    this.groupExit = groupExit;
    this.groupStay = groupStay;
    this.ivBadge = ivBadge;
    this.ivStayClose = ivStayClose;
    this.ivStayCoins = ivStayCoins;
    this.ivStayHeader = ivStayHeader;
    this.ivSurpriseBanner = ivSurpriseBanner;
    this.ivTitle = ivTitle;
    this.tvBadge = tvBadge;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvGold = tvGold;
    this.tvGoldNum = tvGoldNum;
    this.tvStayGold = tvStayGold;
    this.tvStayGoldNum = tvStayGoldNum;
    this.tvStaySubtitle = tvStaySubtitle;
    this.tvStaySure = tvStaySure;
    this.tvStayTitle = tvStayTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvSure = tvSure;
  }

  /**
   * Fills in the default component from DataBindingUtil. parent supplies layout parameters and
   * receives the root only when attachToParent is true.
   */
  @NonNull
  public static WebSurpriseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebSurpriseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This deprecated overload takes an explicit component and inflates
    // R.layout.web_surprise_dialog through inflateInternal.
    return ViewDataBinding.<WebSurpriseDialogBinding>inflateInternal(inflater, R.layout.web_surprise_dialog, parent, attachToParent, component);
  }

  @Deprecated
  public static WebSurpriseDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists. The view must come from web_surprise_dialog, because the
    // lookup is keyed by that layout id before the result is cast.
    return (WebSurpriseDialogBinding)ViewDataBinding.bind(component, view, R.layout.web_surprise_dialog);
  }

  public static WebSurpriseDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebSurpriseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout_ attributes are not
    // resolved until a container takes it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebSurpriseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebSurpriseDialogBinding>inflateInternal(inflater, R.layout.web_surprise_dialog, null, false, component);
  }
}
