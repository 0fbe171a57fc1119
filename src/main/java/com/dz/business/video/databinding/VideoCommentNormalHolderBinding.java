package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public abstract class VideoCommentNormalHolderBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzImageView ivHate;

  @NonNull
  public final com.dz.foundation.ui.widget.DzImageView ivLike;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvContent;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvLikeNum;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvName;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvTime;

  public VideoCommentNormalHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzImageView ivHate, com.dz.foundation.ui.widget.DzImageView ivLike, com.dz.foundation.ui.widget.DzTextView tvContent, com.dz.foundation.ui.widget.DzTextView tvLikeNum, com.dz.foundation.ui.widget.DzTextView tvName, com.dz.foundation.ui.widget.DzTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHate = ivHate;
    this.ivLike = ivLike;
    this.tvContent = tvContent;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public static VideoCommentNormalHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoCommentNormalHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCommentNormalHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoCommentNormalHolderBinding)bind(component, view, R.layout.video_comment_normal_holder);
  }

  @Deprecated
  @NonNull
  public static VideoCommentNormalHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoCommentNormalHolderBinding)inflateInternal(inflater, R.layout.video_comment_normal_holder, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCommentNormalHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCommentNormalHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoCommentNormalHolderBinding)inflateInternal(inflater, R.layout.video_comment_normal_holder, null, false, component);
  }
}
