package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;

public abstract class BbaseStatusCompNestedScrollBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final NestedScrollView nsvStatus;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvRefresh;

  public BbaseStatusCompNestedScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStatus, LinearLayout llStatus, NestedScrollView nsvStatus, ProgressBar pbLoading, TextView tvDes, TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.llStatus = llStatus;
    this.nsvStatus = nsvStatus;
    this.pbLoading = pbLoading;
    this.tvDes = tvDes;
    this.tvRefresh = tvRefresh;
  }

  public static BbaseStatusCompNestedScrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseStatusCompNestedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseStatusCompNestedScrollBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseStatusCompNestedScrollBinding)bind(component, view, R.layout.bbase_status_comp_nested_scroll);
  }

  @Deprecated
  @NonNull
  public static BbaseStatusCompNestedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseStatusCompNestedScrollBinding)inflateInternal(inflater, R.layout.bbase_status_comp_nested_scroll, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseStatusCompNestedScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseStatusCompNestedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseStatusCompNestedScrollBinding)inflateInternal(inflater, R.layout.bbase_status_comp_nested_scroll, null, false, component);
  }
}
