package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;

public abstract class WebWelfareTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzConstraintLayout clTitle;

  @NonNull
  public final com.dz.foundation.ui.widget.DzFrameLayout groupBack;

  @NonNull
  public final com.dz.foundation.ui.widget.DzImageView ivBack;

  @NonNull
  public final com.dz.foundation.ui.view.tabbar.DzTabBar tabbar;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vp;

  public WebWelfareTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzConstraintLayout clTitle, com.dz.foundation.ui.widget.DzFrameLayout groupBack, com.dz.foundation.ui.widget.DzImageView ivBack, com.dz.foundation.ui.view.tabbar.DzTabBar tabbar, androidx.viewpager.widget.ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.groupBack = groupBack;
    this.ivBack = ivBack;
    this.tabbar = tabbar;
    this.vp = vp;
  }

  @NonNull
  public static WebWelfareTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebWelfareTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebWelfareTabFragmentBinding>inflateInternal(inflater, R.layout.web_welfare_tab_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WebWelfareTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebWelfareTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WebWelfareTabFragmentBinding>inflateInternal(inflater, R.layout.web_welfare_tab_fragment, null, false, component);
  }

  public static WebWelfareTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebWelfareTabFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebWelfareTabFragmentBinding)bind(component, view, R.layout.web_welfare_tab_fragment);
  }
}
