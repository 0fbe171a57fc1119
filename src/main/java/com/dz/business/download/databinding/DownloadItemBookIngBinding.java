package com.dz.business.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.download.R;

public abstract class DownloadItemBookIngBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvBookName;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvCount;

  public DownloadItemBookIngBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView tvBookName, com.dz.foundation.ui.widget.DzTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBookName = tvBookName;
    this.tvCount = tvCount;
  }

  public static DownloadItemBookIngBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadItemBookIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadItemBookIngBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadItemBookIngBinding)bind(component, view, R.layout.download_item_book_ing);
  }

  @Deprecated
  @NonNull
  public static DownloadItemBookIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DownloadItemBookIngBinding)inflateInternal(inflater, R.layout.download_item_book_ing, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadItemBookIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadItemBookIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DownloadItemBookIngBinding)inflateInternal(inflater, R.layout.download_item_book_ing, null, false, component);
  }
}
