package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzImageView;

public abstract class BbaseEmojiItemCompBinding extends ViewDataBinding {
  @NonNull
  public final DzFrameLayout flEmoji;

  @NonNull
  public final DzImageView ivEmoji;

  public BbaseEmojiItemCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzFrameLayout flEmoji, DzImageView ivEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flEmoji = flEmoji;
    this.ivEmoji = ivEmoji;
  }

  public static BbaseEmojiItemCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseEmojiItemCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseEmojiItemCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseEmojiItemCompBinding)bind(component, view, R.layout.bbase_emoji_item_comp);
  }

  @Deprecated
  @NonNull
  public static BbaseEmojiItemCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseEmojiItemCompBinding)inflateInternal(inflater, R.layout.bbase_emoji_item_comp, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseEmojiItemCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseEmojiItemCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseEmojiItemCompBinding)inflateInternal(inflater, R.layout.bbase_emoji_item_comp, null, false, component);
  }
}
