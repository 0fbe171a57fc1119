package com.dz.business.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.detail.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Binding of layout detail_vip_tips_comp: the tips over the detail player (plot, download, VIP, menu/lag and
 * recommendation tips) that FunctionTipsComp shows one at a time.
 */
public abstract class DetailVipTipsCompBinding extends ViewDataBinding {
  @NonNull
  public final DzConstraintLayout clMenu;

  @NonNull
  public final DzConstraintLayout clMenuBg;

  @NonNull
  public final DzConstraintLayout clPlot;

  @NonNull
  public final DzConstraintLayout clTips;

  @NonNull
  public final DzConstraintLayout clToast;

  @NonNull
  public final DzConstraintLayout clToastRec;

  @NonNull
  public final DzImageView ivMenu;

  @NonNull
  public final DzImageView ivPlotClose;

  @NonNull
  public final DzTextView tvMenu;

  @NonNull
  public final DzTextView tvPlotTip;

  @NonNull
  public final DzTextView tvTips;

  @NonNull
  public final DzTextView tvToast;

  @NonNull
  public final DzTextView tvToastRec;

  public DetailVipTipsCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzConstraintLayout clMenu,
      DzConstraintLayout clMenuBg,
      DzConstraintLayout clPlot,
      DzConstraintLayout clTips,
      DzConstraintLayout clToast,
      DzConstraintLayout clToastRec,
      DzImageView ivMenu,
      DzImageView ivPlotClose,
      DzTextView tvMenu,
      DzTextView tvPlotTip,
      DzTextView tvTips,
      DzTextView tvToast,
      DzTextView tvToastRec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMenu = clMenu;
    this.clMenuBg = clMenuBg;
    this.clPlot = clPlot;
    this.clTips = clTips;
    this.clToast = clToast;
    this.clToastRec = clToastRec;
    this.ivMenu = ivMenu;
    this.ivPlotClose = ivPlotClose;
    this.tvMenu = tvMenu;
    this.tvPlotTip = tvPlotTip;
    this.tvTips = tvTips;
    this.tvToast = tvToast;
    this.tvToastRec = tvToastRec;
  }

  public static DetailVipTipsCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailVipTipsCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailVipTipsCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailVipTipsCompBinding)bind(component, view, R.layout.detail_vip_tips_comp);
  }

  @Deprecated
  @NonNull
  public static DetailVipTipsCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailVipTipsCompBinding)inflateInternal(inflater, R.layout.detail_vip_tips_comp, root, attachToRoot, component);
  }

  @NonNull
  public static DetailVipTipsCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailVipTipsCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailVipTipsCompBinding)inflateInternal(inflater, R.layout.detail_vip_tips_comp, null, false, component);
  }
}
