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

public abstract class BbaseCompBottomRecommendBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivArrow;

  @NonNull
  public final DzLinearLayout llBottom;

  @NonNull
  public final DzTextView tvTitle;

  public BbaseCompBottomRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivArrow, DzLinearLayout llBottom, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.llBottom = llBottom;
    this.tvTitle = tvTitle;
  }

  public static BbaseCompBottomRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompBottomRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompBottomRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompBottomRecommendBinding)bind(component, view, R.layout.bbase_comp_bottom_recommend);
  }

  @Deprecated
  @NonNull
  public static BbaseCompBottomRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompBottomRecommendBinding)inflateInternal(inflater, R.layout.bbase_comp_bottom_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompBottomRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompBottomRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompBottomRecommendBinding)inflateInternal(inflater, R.layout.bbase_comp_bottom_recommend, null, false, component);
  }
}
