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

public abstract class BbaseAudioPlayCompBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView iv;

  public BbaseAudioPlayCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  public static BbaseAudioPlayCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseAudioPlayCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseAudioPlayCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseAudioPlayCompBinding)bind(component, view, R.layout.bbase_audio_play_comp);
  }

  @Deprecated
  @NonNull
  public static BbaseAudioPlayCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseAudioPlayCompBinding)inflateInternal(inflater, R.layout.bbase_audio_play_comp, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseAudioPlayCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseAudioPlayCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseAudioPlayCompBinding)inflateInternal(inflater, R.layout.bbase_audio_play_comp, null, false, component);
  }
}
