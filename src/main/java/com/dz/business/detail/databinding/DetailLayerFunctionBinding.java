package com.dz.business.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.detail.R;
import com.dz.business.detail.ui.component.FunctionLandComp;
import com.dz.business.detail.ui.component.FunctionPortComp;

/** Holds the views of layout detail_layer_function: the portrait and landscape button columns of FunctionLayer. */
public abstract class DetailLayerFunctionBinding extends ViewDataBinding {
  @NonNull
  public final FunctionLandComp functionLand;

  @NonNull
  public final FunctionPortComp functionPort;

  public DetailLayerFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FunctionLandComp functionLand, FunctionPortComp functionPort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.functionLand = functionLand;
    this.functionPort = functionPort;
  }

  @NonNull
  public static DetailLayerFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailLayerFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailLayerFunctionBinding)inflateInternal(inflater, R.layout.detail_layer_function, root, attachToRoot, component);
  }

  public static DetailLayerFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailLayerFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailLayerFunctionBinding)bind(component, view, R.layout.detail_layer_function);
  }
}
