package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzView;

public abstract class BbaseWhiteSpaceCompBinding extends ViewDataBinding {
  @NonNull
  public final DzView vSpace;

  public BbaseWhiteSpaceCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzView vSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vSpace = vSpace;
  }

  public static BbaseWhiteSpaceCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseWhiteSpaceCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseWhiteSpaceCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseWhiteSpaceCompBinding)bind(component, view, R.layout.bbase_white_space_comp);
  }

  @Deprecated
  @NonNull
  public static BbaseWhiteSpaceCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseWhiteSpaceCompBinding)inflateInternal(inflater, R.layout.bbase_white_space_comp, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseWhiteSpaceCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseWhiteSpaceCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseWhiteSpaceCompBinding)inflateInternal(inflater, R.layout.bbase_white_space_comp, null, false, component);
  }
}
