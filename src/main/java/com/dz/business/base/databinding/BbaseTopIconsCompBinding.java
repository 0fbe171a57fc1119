package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;

public abstract class BbaseTopIconsCompBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivHistory;

  @NonNull
  public final DzImageView ivSearch;

  @NonNull
  public final DzLinearLayout llIcons;

  public BbaseTopIconsCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivHistory, DzImageView ivSearch, DzLinearLayout llIcons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHistory = ivHistory;
    this.ivSearch = ivSearch;
    this.llIcons = llIcons;
  }

  public static BbaseTopIconsCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseTopIconsCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseTopIconsCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseTopIconsCompBinding)bind(component, view, R.layout.bbase_top_icons_comp);
  }

  @Deprecated
  @NonNull
  public static BbaseTopIconsCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseTopIconsCompBinding)inflateInternal(inflater, R.layout.bbase_top_icons_comp, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseTopIconsCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseTopIconsCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseTopIconsCompBinding)inflateInternal(inflater, R.layout.bbase_top_icons_comp, null, false, component);
  }
}
