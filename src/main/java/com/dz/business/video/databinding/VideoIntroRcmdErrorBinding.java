package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public abstract class VideoIntroRcmdErrorBinding extends ViewDataBinding {
  public VideoIntroRcmdErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static VideoIntroRcmdErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoIntroRcmdErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoIntroRcmdErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoIntroRcmdErrorBinding)bind(component, view, R.layout.video_intro_rcmd_error);
  }

  @Deprecated
  @NonNull
  public static VideoIntroRcmdErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoIntroRcmdErrorBinding)inflateInternal(inflater, R.layout.video_intro_rcmd_error, root, attachToRoot, component);
  }

  @NonNull
  public static VideoIntroRcmdErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoIntroRcmdErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoIntroRcmdErrorBinding)inflateInternal(inflater, R.layout.video_intro_rcmd_error, null, false, component);
  }
}
