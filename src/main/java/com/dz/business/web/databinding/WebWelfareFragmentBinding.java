package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;

public abstract class WebWelfareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.widget.DzImageView boxShakeIv;

  @NonNull
  public final com.dz.foundation.ui.widget.DzConstraintLayout clMoneyHorizontal;

  @NonNull
  public final com.dz.foundation.ui.widget.DzFrameLayout contentRoot;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvGet;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvTitle;

  @NonNull
  public final com.dz.foundation.ui.widget.DzView viewBottom;

  public WebWelfareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzImageView boxShakeIv, com.dz.foundation.ui.widget.DzConstraintLayout clMoneyHorizontal, com.dz.foundation.ui.widget.DzFrameLayout contentRoot, com.dz.foundation.ui.widget.DzTextView tvGet, com.dz.foundation.ui.widget.DzTextView tvTitle, com.dz.foundation.ui.widget.DzView viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxShakeIv = boxShakeIv;
    this.clMoneyHorizontal = clMoneyHorizontal;
    this.contentRoot = contentRoot;
    this.tvGet = tvGet;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  @NonNull
  public static WebWelfareFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebWelfareFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebWelfareFragmentBinding>inflateInternal(inflater, R.layout.web_welfare_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WebWelfareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebWelfareFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WebWelfareFragmentBinding>inflateInternal(inflater, R.layout.web_welfare_fragment, null, false, component);
  }

  public static WebWelfareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebWelfareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebWelfareFragmentBinding)bind(component, view, R.layout.web_welfare_fragment);
  }
}
