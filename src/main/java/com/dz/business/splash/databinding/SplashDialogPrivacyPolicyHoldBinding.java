package com.dz.business.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.splash.R;

public abstract class SplashDialogPrivacyPolicyHoldBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetermine;

  protected SplashDialogPrivacyPolicyHoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvContent, TextView tvDetermine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDetermine = tvDetermine;
  }

  @NonNull
  public static SplashDialogPrivacyPolicyHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashDialogPrivacyPolicyHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashDialogPrivacyPolicyHoldBinding>inflateInternal(inflater, R.layout.splash_dialog_privacy_policy_hold, root, attachToRoot, component);
  }

  @NonNull
  public static SplashDialogPrivacyPolicyHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashDialogPrivacyPolicyHoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SplashDialogPrivacyPolicyHoldBinding>inflateInternal(inflater, R.layout.splash_dialog_privacy_policy_hold, null, false, component);
  }

  public static SplashDialogPrivacyPolicyHoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashDialogPrivacyPolicyHoldBinding bind(@NonNull View view, @Nullable Object component) {
    return (SplashDialogPrivacyPolicyHoldBinding)bind(component, view, R.layout.splash_dialog_privacy_policy_hold);
  }
}
