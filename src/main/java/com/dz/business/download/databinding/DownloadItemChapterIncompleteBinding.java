package com.dz.business.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.download.R;

public abstract class DownloadItemChapterIncompleteBinding extends ViewDataBinding {
  public DownloadItemChapterIncompleteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DownloadItemChapterIncompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadItemChapterIncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadItemChapterIncompleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadItemChapterIncompleteBinding)bind(component, view, R.layout.download_item_chapter_incomplete);
  }

  @Deprecated
  @NonNull
  public static DownloadItemChapterIncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DownloadItemChapterIncompleteBinding)inflateInternal(inflater, R.layout.download_item_chapter_incomplete, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadItemChapterIncompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadItemChapterIncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DownloadItemChapterIncompleteBinding)inflateInternal(inflater, R.layout.download_item_chapter_incomplete, null, false, component);
  }
}
