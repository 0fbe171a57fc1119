package com.dz.business.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dz.business.detail.R;
import com.dz.business.detail.ui.component.BottomRemoveAdComp;
import com.dz.business.detail.ui.component.FunctionTipsComp;
import com.dz.business.detail.ui.component.GuideIconsView;

/** Holds the views of layout detail_activity_new_play_detail: the episode pager, the bottom banner ad and its remove-ad ways. */
public abstract class DetailActivityNewPlayDetailBinding extends ViewDataBinding {
  @NonNull
  public final BottomRemoveAdComp bottomRemoveAdComp;

  @NonNull
  public final FunctionTipsComp comVipTips;

  @NonNull
  public final FrameLayout flAdBottom;

  @NonNull
  public final GuideIconsView tcIcons;

  @NonNull
  public final ViewPager2 vp;

  public DetailActivityNewPlayDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomRemoveAdComp bottomRemoveAdComp, FunctionTipsComp comVipTips,
      FrameLayout flAdBottom, GuideIconsView tcIcons, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRemoveAdComp = bottomRemoveAdComp;
    this.comVipTips = comVipTips;
    this.flAdBottom = flAdBottom;
    this.tcIcons = tcIcons;
    this.vp = vp;
  }

  public static DetailActivityNewPlayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailActivityNewPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailActivityNewPlayDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DetailActivityNewPlayDetailBinding)bind(component, view, R.layout.detail_activity_new_play_detail);
  }

  @Deprecated
  @NonNull
  public static DetailActivityNewPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailActivityNewPlayDetailBinding)inflateInternal(inflater, R.layout.detail_activity_new_play_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DetailActivityNewPlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailActivityNewPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailActivityNewPlayDetailBinding)inflateInternal(inflater, R.layout.detail_activity_new_play_detail, null, false, component);
  }
}
