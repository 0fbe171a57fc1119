package com.dz.business.teen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.teen.R;

public abstract class TeenModeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.business.teen.ui.compoment.TeenModeComp teenModeComp;

  public TeenModeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.business.teen.ui.compoment.TeenModeComp teenModeComp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teenModeComp = teenModeComp;
  }

  public static TeenModeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeenModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeenModeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TeenModeFragmentBinding)bind(component, view, R.layout.teen_mode_fragment);
  }

  @Deprecated
  @NonNull
  public static TeenModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TeenModeFragmentBinding)inflateInternal(inflater, R.layout.teen_mode_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TeenModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeenModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TeenModeFragmentBinding)inflateInternal(inflater, R.layout.teen_mode_fragment, null, false, component);
  }
}
