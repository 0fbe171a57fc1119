package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class BbaseCompEmptyBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivEmpty;

  @NonNull
  public final DzLinearLayout llEmpty;

  @NonNull
  public final DzTextView tvEmpty;

  public BbaseCompEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivEmpty, DzLinearLayout llEmpty, DzTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
  }

  public static BbaseCompEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompEmptyBinding)bind(component, view, R.layout.bbase_comp_empty);
  }

  @Deprecated
  @NonNull
  public static BbaseCompEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompEmptyBinding)inflateInternal(inflater, R.layout.bbase_comp_empty, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompEmptyBinding)inflateInternal(inflater, R.layout.bbase_comp_empty, null, false, component);
  }
}
