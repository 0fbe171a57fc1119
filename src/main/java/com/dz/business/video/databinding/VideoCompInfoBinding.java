package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public abstract class VideoCompInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzImageView ivArrow;

  @NonNull
  public final com.dz.foundation.ui.widget.DzImageView ivFree;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvCurrentDrama;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvDesc2;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvDesc2Normal;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvDesc3;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvDescNew;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvDescSwitch;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvName;

  public VideoCompInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzImageView ivArrow, com.dz.foundation.ui.widget.DzImageView ivFree, com.dz.foundation.ui.widget.DzTextView tvCurrentDrama, com.dz.foundation.ui.widget.DzTextView tvDesc2, com.dz.foundation.ui.widget.DzTextView tvDesc2Normal, com.dz.foundation.ui.widget.DzTextView tvDesc3, com.dz.foundation.ui.widget.DzTextView tvDescNew, com.dz.foundation.ui.widget.DzTextView tvDescSwitch, com.dz.foundation.ui.widget.DzTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivFree = ivFree;
    this.tvCurrentDrama = tvCurrentDrama;
    this.tvDesc2 = tvDesc2;
    this.tvDesc2Normal = tvDesc2Normal;
    this.tvDesc3 = tvDesc3;
    this.tvDescNew = tvDescNew;
    this.tvDescSwitch = tvDescSwitch;
    this.tvName = tvName;
  }

  public static VideoCompInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoCompInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCompInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoCompInfoBinding)bind(component, view, R.layout.video_comp_info);
  }

  @Deprecated
  @NonNull
  public static VideoCompInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoCompInfoBinding)inflateInternal(inflater, R.layout.video_comp_info, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCompInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCompInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoCompInfoBinding)inflateInternal(inflater, R.layout.video_comp_info, null, false, component);
  }
}
