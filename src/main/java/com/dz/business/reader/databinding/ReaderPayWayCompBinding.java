package com.dz.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.reader.R;

public abstract class ReaderPayWayCompBinding extends ViewDataBinding {
  public ReaderPayWayCompBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ReaderPayWayCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderPayWayCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderPayWayCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderPayWayCompBinding)bind(component, view, R.layout.reader_pay_way_comp);
  }

  @Deprecated
  @NonNull
  public static ReaderPayWayCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReaderPayWayCompBinding)inflateInternal(inflater, R.layout.reader_pay_way_comp, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderPayWayCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderPayWayCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReaderPayWayCompBinding)inflateInternal(inflater, R.layout.reader_pay_way_comp, null, false, component);
  }
}
