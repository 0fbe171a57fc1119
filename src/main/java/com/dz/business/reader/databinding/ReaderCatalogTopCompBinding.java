package com.dz.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.reader.R;

public abstract class ReaderCatalogTopCompBinding extends ViewDataBinding {
  public ReaderCatalogTopCompBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ReaderCatalogTopCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderCatalogTopCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderCatalogTopCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderCatalogTopCompBinding)bind(component, view, R.layout.reader_catalog_top_comp);
  }

  @Deprecated
  @NonNull
  public static ReaderCatalogTopCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReaderCatalogTopCompBinding)inflateInternal(inflater, R.layout.reader_catalog_top_comp, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderCatalogTopCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderCatalogTopCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReaderCatalogTopCompBinding)inflateInternal(inflater, R.layout.reader_catalog_top_comp, null, false, component);
  }
}
