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
 * Binding of layout detail_iaa_vip_retention_dialog_comp: the views the dialog reads by id.
 */
public abstract class DetailIaaVipRetentionDialogCompBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvNextTime;

  @NonNull
  public final DzTextView tvOpenVip;

  @NonNull
  public final DzTextView tvTitle;

  public DetailIaaVipRetentionDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView tvNextTime, DzTextView tvOpenVip, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNextTime = tvNextTime;
    this.tvOpenVip = tvOpenVip;
    this.tvTitle = tvTitle;
  }

  public static DetailIaaVipRetentionDialogCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailIaaVipRetentionDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailIaaVipRetentionDialogCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailIaaVipRetentionDialogCompBinding)bind(component, view, R.layout.detail_iaa_vip_retention_dialog_comp);
  }

  @Deprecated
  @NonNull
  public static DetailIaaVipRetentionDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailIaaVipRetentionDialogCompBinding)inflateInternal(inflater, R.layout.detail_iaa_vip_retention_dialog_comp, root, attachToRoot, component);
  }

  @NonNull
  public static DetailIaaVipRetentionDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailIaaVipRetentionDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailIaaVipRetentionDialogCompBinding)inflateInternal(inflater, R.layout.detail_iaa_vip_retention_dialog_comp, null, false, component);
  }
}
