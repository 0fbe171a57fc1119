package com.dz.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.reader.R;

public abstract class ReaderTtsDetailActivityBinding extends ViewDataBinding {
  public ReaderTtsDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ReaderTtsDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderTtsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderTtsDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderTtsDetailActivityBinding)bind(component, view, R.layout.reader_tts_detail_activity);
  }

  @Deprecated
  @NonNull
  public static ReaderTtsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReaderTtsDetailActivityBinding)inflateInternal(inflater, R.layout.reader_tts_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderTtsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderTtsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReaderTtsDetailActivityBinding)inflateInternal(inflater, R.layout.reader_tts_detail_activity, null, false, component);
  }
}
