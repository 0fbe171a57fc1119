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

public abstract class BbaseCompHorizontalLineBinding extends ViewDataBinding {
  @NonNull
  public final DzView vLine;

  public BbaseCompHorizontalLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzView vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vLine = vLine;
  }

  public static BbaseCompHorizontalLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompHorizontalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompHorizontalLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompHorizontalLineBinding)bind(component, view, R.layout.bbase_comp_horizontal_line);
  }

  @Deprecated
  @NonNull
  public static BbaseCompHorizontalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompHorizontalLineBinding)inflateInternal(inflater, R.layout.bbase_comp_horizontal_line, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompHorizontalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompHorizontalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompHorizontalLineBinding)inflateInternal(inflater, R.layout.bbase_comp_horizontal_line, null, false, component);
  }
}
