package com.dz.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.reader.R;

public abstract class ReaderCompBookCoverBinding extends ViewDataBinding {
  public ReaderCompBookCoverBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ReaderCompBookCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderCompBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderCompBookCoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderCompBookCoverBinding)bind(component, view, R.layout.reader_comp_book_cover);
  }

  @Deprecated
  @NonNull
  public static ReaderCompBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReaderCompBookCoverBinding)inflateInternal(inflater, R.layout.reader_comp_book_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderCompBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderCompBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReaderCompBookCoverBinding)inflateInternal(inflater, R.layout.reader_comp_book_cover, null, false, component);
  }
}
