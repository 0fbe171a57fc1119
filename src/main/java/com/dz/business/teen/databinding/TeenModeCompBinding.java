package com.dz.business.teen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.teen.R;

public abstract class TeenModeCompBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvContent;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvPolicy;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvTurnOff;

  public TeenModeCompBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, com.dz.foundation.ui.widget.DzTextView tvContent, com.dz.foundation.ui.widget.DzTextView tvPolicy, com.dz.foundation.ui.widget.DzTextView tvTurnOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvContent = tvContent;
    this.tvPolicy = tvPolicy;
    this.tvTurnOff = tvTurnOff;
  }

  public static TeenModeCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeenModeCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeenModeCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (TeenModeCompBinding)bind(component, view, R.layout.teen_mode_comp);
  }

  @Deprecated
  @NonNull
  public static TeenModeCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TeenModeCompBinding)inflateInternal(inflater, R.layout.teen_mode_comp, root, attachToRoot, component);
  }

  @NonNull
  public static TeenModeCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeenModeCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TeenModeCompBinding)inflateInternal(inflater, R.layout.teen_mode_comp, null, false, component);
  }
}
