package com.dz.business.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.download.R;

public abstract class DownloadBookListActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.business.base.view.DzTitleBar tvTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  public DownloadBookListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.business.base.view.DzTitleBar tvTitle, androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.rv = rv;
  }

  public static DownloadBookListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadBookListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadBookListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadBookListActivityBinding)bind(component, view, R.layout.download_book_list_activity);
  }

  @Deprecated
  @NonNull
  public static DownloadBookListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DownloadBookListActivityBinding)inflateInternal(inflater, R.layout.download_book_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadBookListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadBookListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DownloadBookListActivityBinding)inflateInternal(inflater, R.layout.download_book_list_activity, null, false, component);
  }
}
