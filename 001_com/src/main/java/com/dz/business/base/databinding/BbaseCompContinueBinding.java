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

public abstract class BbaseCompContinueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvTitle;

  public BbaseCompContinueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivCover, LinearLayout llContinue, TextView tvContinue, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.llContinue = llContinue;
    this.tvContinue = tvContinue;
    this.tvTitle = tvTitle;
  }

  public static BbaseCompContinueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompContinueBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompContinueBinding)bind(component, view, R.layout.bbase_comp_continue);
  }

  @Deprecated
  @NonNull
  public static BbaseCompContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompContinueBinding)inflateInternal(inflater, R.layout.bbase_comp_continue, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompContinueBinding)inflateInternal(inflater, R.layout.bbase_comp_continue, null, false, component);
  }
}
