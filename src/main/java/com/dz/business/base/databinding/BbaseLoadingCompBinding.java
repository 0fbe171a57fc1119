/*
 * Holds typed references to the views of the bbase_loading_comp layout and offers static entry
 * points that inflate or bind that layout. Every entry point ends in ViewDataBinding.bind or
 * inflateInternal with R.layout.bbase_loading_comp, and the casts assume those helpers return an
 * instance of this type for that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.foundation.ui.widget.DzView;

public abstract class BbaseLoadingCompBinding extends ViewDataBinding {
  /**
   * The four DzLinearLayout fields are the views whose tags the Impl constructor clears after
   * binding; the other views are resolved by id.
   */
  @NonNull
  public final DzLinearLayout loadingAD;

  @NonNull
  public final DzLinearLayout loadingCommon;

  @NonNull
  public final DzLinearLayout loadingReader;

  @NonNull
  public final DzLinearLayout loadingReaderToast;

  @NonNull
  public final DzView lottieBg;

  @NonNull
  public final LottieAnimationView lvCommon;

  @NonNull
  public final LottieAnimationView lvCommonAD;

  @NonNull
  public final LottieAnimationView lvReader;

  @NonNull
  public final LottieAnimationView lvReaderToast;

  @NonNull
  public final DzTextView tvMsg;

  @NonNull
  public final DzTextView tvMsgAd;

  @NonNull
  public final DzView viewBottom;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl passes 0. Each view argument must
   * already be resolved from the inflated tree and be given in this parameter order, because the
   * fields are assigned positionally.
   */
  public BbaseLoadingCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzLinearLayout loadingAD, DzLinearLayout loadingCommon, DzLinearLayout loadingReader,
      DzLinearLayout loadingReaderToast, DzView lottieBg, LottieAnimationView lvCommon,
      LottieAnimationView lvCommonAD, LottieAnimationView lvReader,
      LottieAnimationView lvReaderToast, DzTextView tvMsg, DzTextView tvMsgAd, DzView viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAD = loadingAD;
    this.loadingCommon = loadingCommon;
    this.loadingReader = loadingReader;
    this.loadingReaderToast = loadingReaderToast;
    this.lottieBg = lottieBg;
    this.lvCommon = lvCommon;
    this.lvCommonAD = lvCommonAD;
    this.lvReader = lvReader;
    this.lvReaderToast = lvReaderToast;
    this.tvMsg = tvMsg;
    this.tvMsgAd = tvMsgAd;
    this.viewBottom = viewBottom;
  }

  /**
   * Binds an already inflated view tree; the view must be the root of a bbase_loading_comp layout
   * or the cast in the overload below fails.
   */
  public static BbaseLoadingCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot true and a non-null root the new view is added
   * to root, while a null root inflates it detached.
   */
  @NonNull
  public static BbaseLoadingCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseLoadingCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseLoadingCompBinding)bind(component, view, R.layout.bbase_loading_comp);
  }

  @Deprecated
  @NonNull
  public static BbaseLoadingCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseLoadingCompBinding)inflateInternal(inflater, R.layout.bbase_loading_comp, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseLoadingCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @Deprecated
  @NonNull
  public static BbaseLoadingCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseLoadingCompBinding)inflateInternal(inflater, R.layout.bbase_loading_comp, null, false, component);
  }
}
