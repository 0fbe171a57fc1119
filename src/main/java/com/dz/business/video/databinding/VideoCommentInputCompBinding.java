package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import com.dz.business.video.R;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class VideoCommentInputCompBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final DzTextView tvSend;

  public VideoCommentInputCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, DzTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.tvSend = tvSend;
  }

  public static VideoCommentInputCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoCommentInputCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCommentInputCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoCommentInputCompBinding)bind(component, view, R.layout.video_comment_input_comp);
  }

  @Deprecated
  @NonNull
  public static VideoCommentInputCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoCommentInputCompBinding)inflateInternal(inflater, R.layout.video_comment_input_comp, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCommentInputCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCommentInputCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoCommentInputCompBinding)inflateInternal(inflater, R.layout.video_comment_input_comp, null, false, component);
  }
}
