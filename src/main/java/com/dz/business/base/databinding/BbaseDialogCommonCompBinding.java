package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class BbaseDialogCommonCompBinding extends ViewDataBinding {
  @NonNull
  public final DzLinearLayout llDialog;

  @NonNull
  public final DzTextView tvCancel;

  @NonNull
  public final DzTextView tvContent;

  @NonNull
  public final DzTextView tvSure;

  @NonNull
  public final DzTextView tvTitle;

  public BbaseDialogCommonCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzLinearLayout llDialog, DzTextView tvCancel, DzTextView tvContent, DzTextView tvSure, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDialog = llDialog;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  public static BbaseDialogCommonCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseDialogCommonCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseDialogCommonCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseDialogCommonCompBinding)bind(component, view, R.layout.bbase_dialog_common_comp);
  }

  @Deprecated
  @NonNull
  public static BbaseDialogCommonCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseDialogCommonCompBinding)inflateInternal(inflater, R.layout.bbase_dialog_common_comp, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseDialogCommonCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseDialogCommonCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseDialogCommonCompBinding)inflateInternal(inflater, R.layout.bbase_dialog_common_comp, null, false, component);
  }
}
