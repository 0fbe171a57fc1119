package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public abstract class VideoCommentTopRecommendHolderBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzImageView ivIcon;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvContent;

  public VideoCommentTopRecommendHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzImageView ivIcon, com.dz.foundation.ui.widget.DzTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  public static VideoCommentTopRecommendHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoCommentTopRecommendHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCommentTopRecommendHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoCommentTopRecommendHolderBinding)bind(component, view, R.layout.video_comment_top_recommend_holder);
  }

  @Deprecated
  @NonNull
  public static VideoCommentTopRecommendHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoCommentTopRecommendHolderBinding)inflateInternal(inflater, R.layout.video_comment_top_recommend_holder, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCommentTopRecommendHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCommentTopRecommendHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoCommentTopRecommendHolderBinding)inflateInternal(inflater, R.layout.video_comment_top_recommend_holder, null, false, component);
  }
}
