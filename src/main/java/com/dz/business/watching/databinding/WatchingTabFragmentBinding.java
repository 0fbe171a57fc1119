package com.dz.business.watching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.watching.R;

public abstract class WatchingTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bottomLine;

  @NonNull
  public final android.widget.LinearLayout clRoot;

  @NonNull
  public final android.widget.LinearLayout llChase;

  @NonNull
  public final android.widget.LinearLayout llEdit;

  @NonNull
  public final com.dz.foundation.ui.view.tabbar.DzTabBar tabbar;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View viewBottom;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp;

  public WatchingTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bottomLine, android.widget.LinearLayout clRoot, android.widget.LinearLayout llChase, android.widget.LinearLayout llEdit, com.dz.foundation.ui.view.tabbar.DzTabBar tabbar, android.widget.TextView tvEdit, android.widget.TextView tvTitle, android.view.View viewBottom, androidx.viewpager2.widget.ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.clRoot = clRoot;
    this.llChase = llChase;
    this.llEdit = llEdit;
    this.tabbar = tabbar;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
    this.vp = vp;
  }

  public static WatchingTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WatchingTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WatchingTabFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WatchingTabFragmentBinding)bind(component, view, R.layout.watching_tab_fragment);
  }

  @Deprecated
  @NonNull
  public static WatchingTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (WatchingTabFragmentBinding)inflateInternal(inflater, R.layout.watching_tab_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WatchingTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WatchingTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (WatchingTabFragmentBinding)inflateInternal(inflater, R.layout.watching_tab_fragment, null, false, component);
  }
}
