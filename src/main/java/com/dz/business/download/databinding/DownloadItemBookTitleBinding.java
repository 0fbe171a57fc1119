package com.dz.business.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.download.R;

public abstract class DownloadItemBookTitleBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvTitle;

  public DownloadItemBookTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public static DownloadItemBookTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadItemBookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadItemBookTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadItemBookTitleBinding)bind(component, view, R.layout.download_item_book_title);
  }

  @Deprecated
  @NonNull
  public static DownloadItemBookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DownloadItemBookTitleBinding)inflateInternal(inflater, R.layout.download_item_book_title, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadItemBookTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadItemBookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DownloadItemBookTitleBinding)inflateInternal(inflater, R.layout.download_item_book_title, null, false, component);
  }
}
