package com.dz.business.teen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.teen.R;

public abstract class TeenModeDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvEnter;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvKnow;

  public TeenModeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView tvEnter, com.dz.foundation.ui.widget.DzTextView tvKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEnter = tvEnter;
    this.tvKnow = tvKnow;
  }

  public static TeenModeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeenModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeenModeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (TeenModeDialogBinding)bind(component, view, R.layout.teen_mode_dialog);
  }

  @Deprecated
  @NonNull
  public static TeenModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TeenModeDialogBinding)inflateInternal(inflater, R.layout.teen_mode_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TeenModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeenModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TeenModeDialogBinding)inflateInternal(inflater, R.layout.teen_mode_dialog, null, false, component);
  }
}
