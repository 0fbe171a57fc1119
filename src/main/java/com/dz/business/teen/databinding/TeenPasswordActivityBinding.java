package com.dz.business.teen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.teen.R;

public abstract class TeenPasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etPassword;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvForget;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvSubmit;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvTitle;

  public TeenPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etPassword, com.dz.foundation.ui.widget.DzTextView tvForget, com.dz.foundation.ui.widget.DzTextView tvSubmit, com.dz.foundation.ui.widget.DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.tvForget = tvForget;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  public static TeenPasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeenPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeenPasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (TeenPasswordActivityBinding)bind(component, view, R.layout.teen_password_activity);
  }

  @Deprecated
  @NonNull
  public static TeenPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TeenPasswordActivityBinding)inflateInternal(inflater, R.layout.teen_password_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TeenPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeenPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TeenPasswordActivityBinding)inflateInternal(inflater, R.layout.teen_password_activity, null, false, component);
  }
}
