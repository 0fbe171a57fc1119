package com.dz.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.reader.R;

public abstract class ReaderTtsBackToCurrentBinding extends ViewDataBinding {
  public ReaderTtsBackToCurrentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ReaderTtsBackToCurrentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderTtsBackToCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderTtsBackToCurrentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderTtsBackToCurrentBinding)bind(component, view, R.layout.reader_tts_back_to_current);
  }

  @Deprecated
  @NonNull
  public static ReaderTtsBackToCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReaderTtsBackToCurrentBinding)inflateInternal(inflater, R.layout.reader_tts_back_to_current, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderTtsBackToCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderTtsBackToCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReaderTtsBackToCurrentBinding)inflateInternal(inflater, R.layout.reader_tts_back_to_current, null, false, component);
  }
}
