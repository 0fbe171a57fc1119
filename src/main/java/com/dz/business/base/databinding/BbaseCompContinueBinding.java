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

public abstract class BbaseCompContinueBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivClose;

  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final DzLinearLayout llContinue;

  @NonNull
  public final DzTextView tvContinue;

  @NonNull
  public final DzTextView tvTitle;

  public BbaseCompContinueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivClose, DzImageView ivCover, DzLinearLayout llContinue, DzTextView tvContinue, DzTextView tvTitle) {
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
