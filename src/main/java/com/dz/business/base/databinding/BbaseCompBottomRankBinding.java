package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class BbaseCompBottomRankBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivArrow;

  @NonNull
  public final DzLinearLayout llBottom;

  @NonNull
  public final DzTextView tvTitle;

  public BbaseCompBottomRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivArrow, DzLinearLayout llBottom, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.llBottom = llBottom;
    this.tvTitle = tvTitle;
  }

  public static BbaseCompBottomRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompBottomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompBottomRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompBottomRankBinding)bind(component, view, R.layout.bbase_comp_bottom_rank);
  }

  @Deprecated
  @NonNull
  public static BbaseCompBottomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompBottomRankBinding)inflateInternal(inflater, R.layout.bbase_comp_bottom_rank, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompBottomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompBottomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompBottomRankBinding)inflateInternal(inflater, R.layout.bbase_comp_bottom_rank, null, false, component);
  }
}
