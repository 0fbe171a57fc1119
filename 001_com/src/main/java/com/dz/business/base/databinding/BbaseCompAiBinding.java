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

public abstract class BbaseCompAiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAiIcon;

  @NonNull
  public final LinearLayout llAiNotice;

  @NonNull
  public final TextView tvAiNotice;

  public BbaseCompAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAiIcon, LinearLayout llAiNotice, TextView tvAiNotice) {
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
