package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class CommunityCompTextviewBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvText;

  public CommunityCompTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  public static CommunityCompTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityCompTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityCompTextviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommunityCompTextviewBinding)bind(component, view, R.layout.community_comp_textview);
  }

  @Deprecated
  @NonNull
  public static CommunityCompTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CommunityCompTextviewBinding)inflateInternal(inflater, R.layout.community_comp_textview, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityCompTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityCompTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CommunityCompTextviewBinding)inflateInternal(inflater, R.layout.community_comp_textview, null, false, component);
  }
}
