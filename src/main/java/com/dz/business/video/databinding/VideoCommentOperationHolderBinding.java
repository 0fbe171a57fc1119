package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public abstract class VideoCommentOperationHolderBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvOperation;

  public VideoCommentOperationHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView tvOperation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOperation = tvOperation;
  }

  public static VideoCommentOperationHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoCommentOperationHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCommentOperationHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoCommentOperationHolderBinding)bind(component, view, R.layout.video_comment_operation_holder);
  }

  @Deprecated
  @NonNull
  public static VideoCommentOperationHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoCommentOperationHolderBinding)inflateInternal(inflater, R.layout.video_comment_operation_holder, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCommentOperationHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCommentOperationHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoCommentOperationHolderBinding)inflateInternal(inflater, R.layout.video_comment_operation_holder, null, false, component);
  }
}
