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
import com.dz.foundation.ui.widget.DzTextView;

public abstract class BbaseStatusCompBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivStatus;

  @NonNull
  public final DzLinearLayout llStatus;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final DzTextView tvDes;

  @NonNull
  public final DzTextView tvRefresh;

  public BbaseStatusCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivStatus, DzLinearLayout llStatus, ProgressBar pbLoading, DzTextView tvDes, DzTextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.llStatus = llStatus;
    this.pbLoading = pbLoading;
    this.tvDes = tvDes;
    this.tvRefresh = tvRefresh;
  }

  public static BbaseStatusCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseStatusCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseStatusCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseStatusCompBinding)bind(component, view, R.layout.bbase_status_comp);
  }

  @Deprecated
  @NonNull
  public static BbaseStatusCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseStatusCompBinding)inflateInternal(inflater, R.layout.bbase_status_comp, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseStatusCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseStatusCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseStatusCompBinding)inflateInternal(inflater, R.layout.bbase_status_comp, null, false, component);
  }
}
