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

public abstract class DialogAssistDuplicateBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivClose;

  @NonNull
  public final DzImageView ivMasterAvatar;

  @NonNull
  public final DzImageView ivNickAvatar;

  @NonNull
  public final DzLinearLayout llDialog;

  @NonNull
  public final DzTextView tvCash;

  @NonNull
  public final DzTextView tvMasterName;

  @NonNull
  public final DzTextView tvNickName;

  @NonNull
  public final DzTextView tvSure;

  @NonNull
  public final DzTextView tvTitle;

  public DialogAssistDuplicateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivClose, DzImageView ivMasterAvatar, DzImageView ivNickAvatar, DzLinearLayout llDialog, DzTextView tvCash, DzTextView tvMasterName, DzTextView tvNickName, DzTextView tvSure, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivMasterAvatar = ivMasterAvatar;
    this.ivNickAvatar = ivNickAvatar;
    this.llDialog = llDialog;
    this.tvCash = tvCash;
    this.tvMasterName = tvMasterName;
    this.tvNickName = tvNickName;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  public static DialogAssistDuplicateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAssistDuplicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAssistDuplicateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAssistDuplicateBinding)bind(component, view, R.layout.dialog_assist_duplicate);
  }

  @Deprecated
  @NonNull
  public static DialogAssistDuplicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogAssistDuplicateBinding)inflateInternal(inflater, R.layout.dialog_assist_duplicate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAssistDuplicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAssistDuplicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogAssistDuplicateBinding)inflateInternal(inflater, R.layout.dialog_assist_duplicate, null, false, component);
  }
}
