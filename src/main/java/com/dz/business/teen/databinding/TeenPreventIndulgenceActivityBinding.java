package com.dz.business.teen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.teen.R;

public abstract class TeenPreventIndulgenceActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvDesc;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvPassword;

  public TeenPreventIndulgenceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView tvDesc, com.dz.foundation.ui.widget.DzTextView tvPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.tvPassword = tvPassword;
  }

  public static TeenPreventIndulgenceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeenPreventIndulgenceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeenPreventIndulgenceActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (TeenPreventIndulgenceActivityBinding)bind(component, view, R.layout.teen_prevent_indulgence_activity);
  }

  @Deprecated
  @NonNull
  public static TeenPreventIndulgenceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TeenPreventIndulgenceActivityBinding)inflateInternal(inflater, R.layout.teen_prevent_indulgence_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TeenPreventIndulgenceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeenPreventIndulgenceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TeenPreventIndulgenceActivityBinding)inflateInternal(inflater, R.layout.teen_prevent_indulgence_activity, null, false, component);
  }
}
