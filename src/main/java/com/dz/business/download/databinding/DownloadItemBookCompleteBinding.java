package com.dz.business.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.download.R;

public abstract class DownloadItemBookCompleteBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvBookName;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvCount;

  public DownloadItemBookCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView tvBookName, com.dz.foundation.ui.widget.DzTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBookName = tvBookName;
    this.tvCount = tvCount;
  }

  public static DownloadItemBookCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadItemBookCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadItemBookCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadItemBookCompleteBinding)bind(component, view, R.layout.download_item_book_complete);
  }

  @Deprecated
  @NonNull
  public static DownloadItemBookCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DownloadItemBookCompleteBinding)inflateInternal(inflater, R.layout.download_item_book_complete, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadItemBookCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadItemBookCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DownloadItemBookCompleteBinding)inflateInternal(inflater, R.layout.download_item_book_complete, null, false, component);
  }
}
