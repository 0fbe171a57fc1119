package com.dz.business.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.detail.R;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Binding of layout detail_video_menu_dialog_comp: the views the player menu reads by id.
 */
public abstract class DetailVideoMenuDialogCompBinding extends ViewDataBinding {
  @NonNull
  public final DzLinearLayout llResolution;

  @NonNull
  public final DzLinearLayout llSpeed;

  @NonNull
  public final DzTextView tvCancel;

  @NonNull
  public final DzTextView tvDownload;

  @NonNull
  public final DzTextView tvMomentShare;

  @NonNull
  public final DzTextView tvWxShare;

  public DetailVideoMenuDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzLinearLayout llResolution, DzLinearLayout llSpeed, DzTextView tvCancel, DzTextView tvDownload, DzTextView tvMomentShare,
      DzTextView tvWxShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llResolution = llResolution;
    this.llSpeed = llSpeed;
    this.tvCancel = tvCancel;
    this.tvDownload = tvDownload;
    this.tvMomentShare = tvMomentShare;
    this.tvWxShare = tvWxShare;
  }

  public static DetailVideoMenuDialogCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailVideoMenuDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailVideoMenuDialogCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailVideoMenuDialogCompBinding)bind(component, view, R.layout.detail_video_menu_dialog_comp);
  }

  @Deprecated
  @NonNull
  public static DetailVideoMenuDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailVideoMenuDialogCompBinding)inflateInternal(inflater, R.layout.detail_video_menu_dialog_comp, root, attachToRoot, component);
  }

  @NonNull
  public static DetailVideoMenuDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailVideoMenuDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailVideoMenuDialogCompBinding)inflateInternal(inflater, R.layout.detail_video_menu_dialog_comp, null, false, component);
  }
}
