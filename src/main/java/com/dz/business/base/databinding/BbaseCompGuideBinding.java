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

public abstract class BbaseCompGuideBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivGuide;

  @NonNull
  public final DzLinearLayout llGuide;

  @NonNull
  public final DzTextView tvGuide;

  public BbaseCompGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivGuide, DzLinearLayout llGuide, DzTextView tvGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuide = ivGuide;
    this.llGuide = llGuide;
    this.tvGuide = tvGuide;
  }

  public static BbaseCompGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompGuideBinding)bind(component, view, R.layout.bbase_comp_guide);
  }

  @Deprecated
  @NonNull
  public static BbaseCompGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompGuideBinding)inflateInternal(inflater, R.layout.bbase_comp_guide, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompGuideBinding)inflateInternal(inflater, R.layout.bbase_comp_guide, null, false, component);
  }
}
