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

public abstract class BbaseFlutterDialogBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivClose;

  @NonNull
  public final DzLinearLayout llDialog;

  @NonNull
  public final DzTextView tvContent;

  @NonNull
  public final DzTextView tvSure;

  @NonNull
  public final DzTextView tvTitle;

  public BbaseFlutterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivClose, DzLinearLayout llDialog, DzTextView tvContent, DzTextView tvSure, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llDialog = llDialog;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  public static BbaseFlutterDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseFlutterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseFlutterDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseFlutterDialogBinding)bind(component, view, R.layout.bbase_flutter_dialog);
  }

  @Deprecated
  @NonNull
  public static BbaseFlutterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseFlutterDialogBinding)inflateInternal(inflater, R.layout.bbase_flutter_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseFlutterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseFlutterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseFlutterDialogBinding)inflateInternal(inflater, R.layout.bbase_flutter_dialog, null, false, component);
  }
}
