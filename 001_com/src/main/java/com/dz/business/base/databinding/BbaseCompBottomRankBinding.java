package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;

public abstract class BbaseCompBottomRankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvTitle;

  public BbaseCompBottomRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, LinearLayout llBottom, TextView tvTitle) {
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
