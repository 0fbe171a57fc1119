package com.dz.business.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.splash.R;

public abstract class SplashDialogPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewMask;

  protected SplashDialogPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAgree, TextView btnRefuse, NestedScrollView layoutContent, TextView tvContent, View viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.viewMask = viewMask;
  }

  @NonNull
  public static SplashDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashDialogPrivacyPolicyBinding>inflateInternal(inflater, R.layout.splash_dialog_privacy_policy, root, attachToRoot, component);
  }

  @NonNull
  public static SplashDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SplashDialogPrivacyPolicyBinding>inflateInternal(inflater, R.layout.splash_dialog_privacy_policy, null, false, component);
  }

  public static SplashDialogPrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashDialogPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    return (SplashDialogPrivacyPolicyBinding)bind(component, view, R.layout.splash_dialog_privacy_policy);
  }
}
