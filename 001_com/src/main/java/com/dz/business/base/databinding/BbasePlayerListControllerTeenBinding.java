package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;

public abstract class BbasePlayerListControllerTeenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flController;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvTitle;

  public BbasePlayerListControllerTeenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flController, ImageView ivPlay, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flController = flController;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
  }

  public static BbasePlayerListControllerTeenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbasePlayerListControllerTeenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbasePlayerListControllerTeenBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbasePlayerListControllerTeenBinding)bind(component, view, R.layout.bbase_player_list_controller_teen);
  }

  @Deprecated
  @NonNull
  public static BbasePlayerListControllerTeenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbasePlayerListControllerTeenBinding)inflateInternal(inflater, R.layout.bbase_player_list_controller_teen, root, attachToRoot, component);
  }

  @NonNull
  public static BbasePlayerListControllerTeenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbasePlayerListControllerTeenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbasePlayerListControllerTeenBinding)inflateInternal(inflater, R.layout.bbase_player_list_controller_teen, null, false, component);
  }
}
