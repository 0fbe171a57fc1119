package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class BbasePlayerListControllerTeenBinding extends ViewDataBinding {
  @NonNull
  public final DzFrameLayout flController;

  @NonNull
  public final DzImageView ivPlay;

  @NonNull
  public final DzTextView tvTitle;

  public BbasePlayerListControllerTeenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzFrameLayout flController, DzImageView ivPlay, DzTextView tvTitle) {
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
