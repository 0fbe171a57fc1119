package com.dz.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.reader.R;

public abstract class ReaderCatalogActivityBinding extends ViewDataBinding {
  public ReaderCatalogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ReaderCatalogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderCatalogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderCatalogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderCatalogActivityBinding)bind(component, view, R.layout.reader_catalog_activity);
  }

  @Deprecated
  @NonNull
  public static ReaderCatalogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReaderCatalogActivityBinding)inflateInternal(inflater, R.layout.reader_catalog_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderCatalogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderCatalogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReaderCatalogActivityBinding)inflateInternal(inflater, R.layout.reader_catalog_activity, null, false, component);
  }
}
