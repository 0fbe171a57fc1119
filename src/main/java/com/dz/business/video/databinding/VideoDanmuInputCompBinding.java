package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public abstract class VideoDanmuInputCompBinding extends ViewDataBinding {
  public VideoDanmuInputCompBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static VideoDanmuInputCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoDanmuInputCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDanmuInputCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoDanmuInputCompBinding)bind(component, view, R.layout.video_danmu_input_comp);
  }

  @Deprecated
  @NonNull
  public static VideoDanmuInputCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoDanmuInputCompBinding)inflateInternal(inflater, R.layout.video_danmu_input_comp, root, attachToRoot, component);
  }

  @NonNull
  public static VideoDanmuInputCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoDanmuInputCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoDanmuInputCompBinding)inflateInternal(inflater, R.layout.video_danmu_input_comp, null, false, component);
  }
}
