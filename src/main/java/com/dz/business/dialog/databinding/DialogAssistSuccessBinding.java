package com.dz.business.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.dialog.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class DialogAssistSuccessBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivClose;

  @NonNull
  public final DzLinearLayout llDialog;

  @NonNull
  public final DzTextView tvCash;

  @NonNull
  public final DzTextView tvSure;

  @NonNull
  public final DzTextView tvTitle;

  public DialogAssistSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivClose, DzLinearLayout llDialog, DzTextView tvCash, DzTextView tvSure, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llDialog = llDialog;
    this.tvCash = tvCash;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  public static DialogAssistSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAssistSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAssistSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAssistSuccessBinding)bind(component, view, R.layout.dialog_assist_success);
  }

  @Deprecated
  @NonNull
  public static DialogAssistSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogAssistSuccessBinding)inflateInternal(inflater, R.layout.dialog_assist_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAssistSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAssistSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogAssistSuccessBinding)inflateInternal(inflater, R.layout.dialog_assist_success, null, false, component);
  }
}
