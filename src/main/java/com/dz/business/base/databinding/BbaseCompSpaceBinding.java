package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzView;

public abstract class BbaseCompSpaceBinding extends ViewDataBinding {
  @NonNull
  public final DzView vSpace;

  public BbaseCompSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzView vSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vSpace = vSpace;
  }

  public static BbaseCompSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompSpaceBinding)bind(component, view, R.layout.bbase_comp_space);
  }

  @Deprecated
  @NonNull
  public static BbaseCompSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompSpaceBinding)inflateInternal(inflater, R.layout.bbase_comp_space, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompSpaceBinding)inflateInternal(inflater, R.layout.bbase_comp_space, null, false, component);
  }
}
