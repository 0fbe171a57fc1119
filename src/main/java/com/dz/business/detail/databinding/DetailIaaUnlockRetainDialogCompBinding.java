package com.dz.business.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.detail.R;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Binding of layout detail_iaa_unlock_retain_dialog_comp: the views the dialog reads by id.
 */
public abstract class DetailIaaUnlockRetainDialogCompBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvNextTime;

  @NonNull
  public final DzTextView tvOpen;

  @NonNull
  public final DzTextView tvSubTitle;

  public DetailIaaUnlockRetainDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView tvNextTime, DzTextView tvOpen, DzTextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNextTime = tvNextTime;
    this.tvOpen = tvOpen;
    this.tvSubTitle = tvSubTitle;
  }

  public static DetailIaaUnlockRetainDialogCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailIaaUnlockRetainDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailIaaUnlockRetainDialogCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailIaaUnlockRetainDialogCompBinding)bind(component, view, R.layout.detail_iaa_unlock_retain_dialog_comp);
  }

  @Deprecated
  @NonNull
  public static DetailIaaUnlockRetainDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailIaaUnlockRetainDialogCompBinding)inflateInternal(inflater, R.layout.detail_iaa_unlock_retain_dialog_comp, root, attachToRoot, component);
  }

  @NonNull
  public static DetailIaaUnlockRetainDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailIaaUnlockRetainDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailIaaUnlockRetainDialogCompBinding)inflateInternal(inflater, R.layout.detail_iaa_unlock_retain_dialog_comp, null, false, component);
  }
}
