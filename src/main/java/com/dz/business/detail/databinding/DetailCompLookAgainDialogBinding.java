package com.dz.business.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.detail.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Binding of layout detail_comp_look_again_dialog: the views the dialog reads by id.
 */
public abstract class DetailCompLookAgainDialogBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivClose;

  @NonNull
  public final DzTextView tvBtn;

  @NonNull
  public final DzTextView tvCountDown;

  @NonNull
  public final DzTextView tvSubTitle;

  @NonNull
  public final DzTextView tvTitle;

  public DetailCompLookAgainDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivClose, DzTextView tvBtn, DzTextView tvCountDown, DzTextView tvSubTitle, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvBtn = tvBtn;
    this.tvCountDown = tvCountDown;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  public static DetailCompLookAgainDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailCompLookAgainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailCompLookAgainDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailCompLookAgainDialogBinding)bind(component, view, R.layout.detail_comp_look_again_dialog);
  }

  @Deprecated
  @NonNull
  public static DetailCompLookAgainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailCompLookAgainDialogBinding)inflateInternal(inflater, R.layout.detail_comp_look_again_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DetailCompLookAgainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailCompLookAgainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailCompLookAgainDialogBinding)inflateInternal(inflater, R.layout.detail_comp_look_again_dialog, null, false, component);
  }
}
