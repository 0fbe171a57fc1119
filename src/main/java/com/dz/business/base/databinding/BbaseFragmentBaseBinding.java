package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzFrameLayout;

public abstract class BbaseFragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final DzFrameLayout contentRoot;

  public BbaseFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzFrameLayout contentRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRoot = contentRoot;
  }

  public static BbaseFragmentBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseFragmentBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseFragmentBaseBinding)bind(component, view, R.layout.bbase_fragment_base);
  }

  @Deprecated
  @NonNull
  public static BbaseFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseFragmentBaseBinding)inflateInternal(inflater, R.layout.bbase_fragment_base, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseFragmentBaseBinding)inflateInternal(inflater, R.layout.bbase_fragment_base, null, false, component);
  }
}
