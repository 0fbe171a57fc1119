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

public abstract class BbaseCompBottomRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvTitle;

  public BbaseCompBottomRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, LinearLayout llBottom, TextView tvTitle) {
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
