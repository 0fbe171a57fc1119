package com.dz.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.main.R;

public abstract class MainTheatreContainerFragmentBinding extends ViewDataBinding {
  protected MainTheatreContainerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MainTheatreContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainTheatreContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainTheatreContainerFragmentBinding>inflateInternal(inflater, R.layout.main_theatre_container_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MainTheatreContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainTheatreContainerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainTheatreContainerFragmentBinding>inflateInternal(inflater, R.layout.main_theatre_container_fragment, null, false, component);
  }

  public static MainTheatreContainerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTheatreContainerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainTheatreContainerFragmentBinding)bind(component, view, R.layout.main_theatre_container_fragment);
  }
}
