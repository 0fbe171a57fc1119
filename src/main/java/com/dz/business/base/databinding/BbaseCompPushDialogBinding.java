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

public abstract class BbaseCompPushDialogBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivClose;

  @NonNull
  public final DzImageView ivTop;

  @NonNull
  public final DzLinearLayout llDialog;

  @NonNull
  public final DzTextView tvContent;

  @NonNull
  public final DzTextView tvSure;

  @NonNull
  public final DzTextView tvTitle;

  public BbaseCompPushDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivClose, DzImageView ivTop, DzLinearLayout llDialog, DzTextView tvContent, DzTextView tvSure, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.llDialog = llDialog;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  public static BbaseCompPushDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompPushDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompPushDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompPushDialogBinding)bind(component, view, R.layout.bbase_comp_push_dialog);
  }

  @Deprecated
  @NonNull
  public static BbaseCompPushDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompPushDialogBinding)inflateInternal(inflater, R.layout.bbase_comp_push_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompPushDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompPushDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompPushDialogBinding)inflateInternal(inflater, R.layout.bbase_comp_push_dialog, null, false, component);
  }
}
