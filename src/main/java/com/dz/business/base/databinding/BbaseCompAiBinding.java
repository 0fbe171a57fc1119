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

public abstract class BbaseCompAiBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivAiIcon;

  @NonNull
  public final DzLinearLayout llAiNotice;

  @NonNull
  public final DzTextView tvAiNotice;

  public BbaseCompAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivAiIcon, DzLinearLayout llAiNotice, DzTextView tvAiNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAiIcon = ivAiIcon;
    this.llAiNotice = llAiNotice;
    this.tvAiNotice = tvAiNotice;
  }

  public static BbaseCompAiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompAiBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompAiBinding)bind(component, view, R.layout.bbase_comp_ai);
  }

  @Deprecated
  @NonNull
  public static BbaseCompAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompAiBinding)inflateInternal(inflater, R.layout.bbase_comp_ai, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompAiBinding)inflateInternal(inflater, R.layout.bbase_comp_ai, null, false, component);
  }
}
