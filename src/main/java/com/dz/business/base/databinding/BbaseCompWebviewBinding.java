package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzFrameLayout;

public abstract class BbaseCompWebviewBinding extends ViewDataBinding {
  @NonNull
  public final DzFrameLayout flWebContainer;

  @NonNull
  public final ProgressBar progressBar;

  public BbaseCompWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzFrameLayout flWebContainer, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebContainer = flWebContainer;
    this.progressBar = progressBar;
  }

  public static BbaseCompWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompWebviewBinding)bind(component, view, R.layout.bbase_comp_webview);
  }

  @Deprecated
  @NonNull
  public static BbaseCompWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompWebviewBinding)inflateInternal(inflater, R.layout.bbase_comp_webview, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompWebviewBinding)inflateInternal(inflater, R.layout.bbase_comp_webview, null, false, component);
  }
}
