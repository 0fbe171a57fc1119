package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class BbaseCompTextviewBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvText;

  public BbaseCompTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  public static BbaseCompTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompTextviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompTextviewBinding)bind(component, view, R.layout.bbase_comp_textview);
  }

  @Deprecated
  @NonNull
  public static BbaseCompTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompTextviewBinding)inflateInternal(inflater, R.layout.bbase_comp_textview, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompTextviewBinding)inflateInternal(inflater, R.layout.bbase_comp_textview, null, false, component);
  }
}
