/*
 * Gives typed access to the ad unlock dialog layout, exposing its coin section, normal section and
 * loading component. All static bind and inflate overloads resolve to the base helpers with this
 * layout's resource id and cast the result. Overloads without a component use DataBindingUtil's
 * default, which can be null.
 */
package com.dz.business.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.status.LoadingComponent;
import com.dz.business.detail.R;

public abstract class DetailCompAdUnlockedDialogBinding extends ViewDataBinding {
  @NonNull
  public final View coinLayout;

  @NonNull
  public final LoadingComponent compLoading;

  @NonNull
  public final View normalLayout;

  /**
   * The subclass fills coinLayout, compLoading and normalLayout from bindings slots 2, 3 and 1.
   * Any change to this parameter order must be matched in that cast list.
   */
  public DetailCompAdUnlockedDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View coinLayout, LoadingComponent compLoading, View normalLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinLayout = coinLayout;
    this.compLoading = compLoading;
    this.normalLayout = normalLayout;
  }

  public static DetailCompAdUnlockedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root, which must then not be null.
   */
  @NonNull
  public static DetailCompAdUnlockedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailCompAdUnlockedDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DetailCompAdUnlockedDialogBinding)bind(component, view, R.layout.detail_comp_ad_unlocked_dialog);
  }

  @Deprecated
  @NonNull
  public static DetailCompAdUnlockedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailCompAdUnlockedDialogBinding)inflateInternal(inflater, R.layout.detail_comp_ad_unlocked_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DetailCompAdUnlockedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path that inflates with no parent, so the root carries no container layout params
   * until it is attached.
   */
  @Deprecated
  @NonNull
  public static DetailCompAdUnlockedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailCompAdUnlockedDialogBinding)inflateInternal(inflater, R.layout.detail_comp_ad_unlocked_dialog, null, false, component);
  }
}
