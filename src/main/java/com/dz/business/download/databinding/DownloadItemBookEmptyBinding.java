package com.dz.business.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.download.R;

public abstract class DownloadItemBookEmptyBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvEmpty;

  public DownloadItemBookEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmpty = tvEmpty;
  }

  public static DownloadItemBookEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadItemBookEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadItemBookEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadItemBookEmptyBinding)bind(component, view, R.layout.download_item_book_empty);
  }

  @Deprecated
  @NonNull
  public static DownloadItemBookEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DownloadItemBookEmptyBinding)inflateInternal(inflater, R.layout.download_item_book_empty, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadItemBookEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadItemBookEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DownloadItemBookEmptyBinding)inflateInternal(inflater, R.layout.download_item_book_empty, null, false, component);
  }
}
