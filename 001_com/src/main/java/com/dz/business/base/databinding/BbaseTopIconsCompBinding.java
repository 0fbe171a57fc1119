package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;

public abstract class BbaseTopIconsCompBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llIcons;

  public BbaseTopIconsCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHistory, ImageView ivSearch, LinearLayout llIcons) {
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
