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

public abstract class BbaseCommonButtonDialogBinding extends ViewDataBinding {
  @NonNull
  public final DzLinearLayout llDialog;

  @NonNull
  public final DzTextView tvCancel;

  @NonNull
  public final DzTextView tvSure;

  public BbaseCommonButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzLinearLayout llDialog, DzTextView tvCancel, DzTextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDialog = llDialog;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  public static BbaseCommonButtonDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCommonButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCommonButtonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCommonButtonDialogBinding)bind(component, view, R.layout.bbase_common_button_dialog);
  }

  @Deprecated
  @NonNull
  public static BbaseCommonButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCommonButtonDialogBinding)inflateInternal(inflater, R.layout.bbase_common_button_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCommonButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCommonButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCommonButtonDialogBinding)inflateInternal(inflater, R.layout.bbase_common_button_dialog, null, false, component);
  }
}
