package com.dz.business.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.download.R;

public abstract class DownloadItemIntroduceCompBinding extends ViewDataBinding {
  public DownloadItemIntroduceCompBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DownloadItemIntroduceCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadItemIntroduceCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadItemIntroduceCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadItemIntroduceCompBinding)bind(component, view, R.layout.download_item_introduce_comp);
  }

  @Deprecated
  @NonNull
  public static DownloadItemIntroduceCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DownloadItemIntroduceCompBinding)inflateInternal(inflater, R.layout.download_item_introduce_comp, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadItemIntroduceCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadItemIntroduceCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DownloadItemIntroduceCompBinding)inflateInternal(inflater, R.layout.download_item_introduce_comp, null, false, component);
  }
}
