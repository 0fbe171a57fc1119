package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public abstract class VideoCommentEmptyHolderBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView btnAction;

  @NonNull
  public final com.dz.foundation.ui.widget.DzImageView ivStatusIcon;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvDes;

  public VideoCommentEmptyHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView btnAction, com.dz.foundation.ui.widget.DzImageView ivStatusIcon, com.dz.foundation.ui.widget.DzTextView tvDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivStatusIcon = ivStatusIcon;
    this.tvDes = tvDes;
  }

  public static VideoCommentEmptyHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoCommentEmptyHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCommentEmptyHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoCommentEmptyHolderBinding)bind(component, view, R.layout.video_comment_empty_holder);
  }

  @Deprecated
  @NonNull
  public static VideoCommentEmptyHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoCommentEmptyHolderBinding)inflateInternal(inflater, R.layout.video_comment_empty_holder, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCommentEmptyHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCommentEmptyHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoCommentEmptyHolderBinding)inflateInternal(inflater, R.layout.video_comment_empty_holder, null, false, component);
  }
}
