package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class BbaseRequestPermissionCompBinding extends ViewDataBinding {
  @NonNull
  public final DzLinearLayout llPermission;

  @NonNull
  public final DzTextView tvContent;

  @NonNull
  public final DzTextView tvTitle;

  public BbaseRequestPermissionCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzLinearLayout llPermission, DzTextView tvContent, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPermission = llPermission;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public static BbaseRequestPermissionCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseRequestPermissionCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseRequestPermissionCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseRequestPermissionCompBinding)bind(component, view, R.layout.bbase_request_permission_comp);
  }

  @Deprecated
  @NonNull
  public static BbaseRequestPermissionCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseRequestPermissionCompBinding)inflateInternal(inflater, R.layout.bbase_request_permission_comp, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseRequestPermissionCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseRequestPermissionCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseRequestPermissionCompBinding)inflateInternal(inflater, R.layout.bbase_request_permission_comp, null, false, component);
  }
}
