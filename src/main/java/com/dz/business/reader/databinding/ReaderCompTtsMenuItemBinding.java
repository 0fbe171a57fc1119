package com.dz.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.reader.R;

public abstract class ReaderCompTtsMenuItemBinding extends ViewDataBinding {
  public ReaderCompTtsMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ReaderCompTtsMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderCompTtsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderCompTtsMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderCompTtsMenuItemBinding)bind(component, view, R.layout.reader_comp_tts_menu_item);
  }

  @Deprecated
  @NonNull
  public static ReaderCompTtsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReaderCompTtsMenuItemBinding)inflateInternal(inflater, R.layout.reader_comp_tts_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderCompTtsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderCompTtsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReaderCompTtsMenuItemBinding)inflateInternal(inflater, R.layout.reader_comp_tts_menu_item, null, false, component);
  }
}
