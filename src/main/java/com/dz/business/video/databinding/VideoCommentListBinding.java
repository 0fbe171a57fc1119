package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dz.business.video.R;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class VideoCommentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final DzTextView tvTitle;

  public VideoCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvComment, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvComment = rvComment;
    this.tvTitle = tvTitle;
  }

  public static VideoCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoCommentListBinding)bind(component, view, R.layout.video_comment_list);
  }

  @Deprecated
  @NonNull
  public static VideoCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoCommentListBinding)inflateInternal(inflater, R.layout.video_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoCommentListBinding)inflateInternal(inflater, R.layout.video_comment_list, null, false, component);
  }
}
