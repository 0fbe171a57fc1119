package com.dz.business.teen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.teen.R;

public abstract class TeenGrievanceResetActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvTips;

  public TeenGrievanceResetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTips = tvTips;
  }

  public static TeenGrievanceResetActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeenGrievanceResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeenGrievanceResetActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (TeenGrievanceResetActivityBinding)bind(component, view, R.layout.teen_grievance_reset_activity);
  }

  @Deprecated
  @NonNull
  public static TeenGrievanceResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TeenGrievanceResetActivityBinding)inflateInternal(inflater, R.layout.teen_grievance_reset_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TeenGrievanceResetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeenGrievanceResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TeenGrievanceResetActivityBinding)inflateInternal(inflater, R.layout.teen_grievance_reset_activity, null, false, component);
  }
}
