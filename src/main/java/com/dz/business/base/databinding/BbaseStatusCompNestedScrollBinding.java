package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzNestedScrollView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class BbaseStatusCompNestedScrollBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivStatus;

  @NonNull
  public final DzLinearLayout llStatus;

  @NonNull
  public final DzNestedScrollView nsvStatus;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final DzTextView tvDes;

  @NonNull
  public final DzTextView tvRefresh;

  public BbaseStatusCompNestedScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivStatus, DzLinearLayout llStatus, DzNestedScrollView nsvStatus, ProgressBar pbLoading, DzTextView tvDes, DzTextView tvRefresh) {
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
