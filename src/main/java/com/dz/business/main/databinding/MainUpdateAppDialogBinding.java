package com.dz.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.main.R;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class MainUpdateAppDialogBinding extends ViewDataBinding {
  @NonNull
  public final DzLinearLayout llDialog;

  @NonNull
  public final DzTextView tvIntroduction;

  @NonNull
  public final DzTextView tvLater;

  @NonNull
  public final DzTextView tvTitle;

  @NonNull
  public final DzTextView tvUpdate;

  @NonNull
  public final DzTextView tvVersion;

  protected MainUpdateAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzLinearLayout llDialog, DzTextView tvIntroduction, DzTextView tvLater, DzTextView tvTitle,
      DzTextView tvUpdate, DzTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDialog = llDialog;
    this.tvIntroduction = tvIntroduction;
    this.tvLater = tvLater;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static MainUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainUpdateAppDialogBinding>inflateInternal(inflater, R.layout.main_update_app_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MainUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainUpdateAppDialogBinding>inflateInternal(inflater, R.layout.main_update_app_dialog, null, false, component);
  }

  public static MainUpdateAppDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainUpdateAppDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainUpdateAppDialogBinding)bind(component, view, R.layout.main_update_app_dialog);
  }
}
