package com.dz.business.teen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.teen.R;

public abstract class TeenModeActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.view.navigation.BottomBarLayout bottomBar;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  public TeenModeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.view.navigation.BottomBarLayout bottomBar, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.viewPager = viewPager;
  }

  public static TeenModeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeenModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeenModeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (TeenModeActivityBinding)bind(component, view, R.layout.teen_mode_activity);
  }

  @Deprecated
  @NonNull
  public static TeenModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TeenModeActivityBinding)inflateInternal(inflater, R.layout.teen_mode_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TeenModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeenModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TeenModeActivityBinding)inflateInternal(inflater, R.layout.teen_mode_activity, null, false, component);
  }
}
