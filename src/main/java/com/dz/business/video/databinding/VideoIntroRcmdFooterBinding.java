package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public abstract class VideoIntroRcmdFooterBinding extends ViewDataBinding {
  public VideoIntroRcmdFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static VideoIntroRcmdFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoIntroRcmdFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoIntroRcmdFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoIntroRcmdFooterBinding)bind(component, view, R.layout.video_intro_rcmd_footer);
  }

  @Deprecated
  @NonNull
  public static VideoIntroRcmdFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoIntroRcmdFooterBinding)inflateInternal(inflater, R.layout.video_intro_rcmd_footer, root, attachToRoot, component);
  }

  @NonNull
  public static VideoIntroRcmdFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoIntroRcmdFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoIntroRcmdFooterBinding)inflateInternal(inflater, R.layout.video_intro_rcmd_footer, null, false, component);
  }
}
