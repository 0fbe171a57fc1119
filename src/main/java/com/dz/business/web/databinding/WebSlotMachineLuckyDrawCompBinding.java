package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;

public abstract class WebSlotMachineLuckyDrawCompBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adContainer;

  @NonNull
  public final com.dz.foundation.ui.widget.DzFrameLayout areaLuckyDraw;

  @NonNull
  public final com.dz.foundation.ui.widget.DzView forceWaitingArea;

  @NonNull
  public final com.dz.foundation.ui.widget.DzLinearLayout groupLuckyDraw;

  @NonNull
  public final com.dz.foundation.ui.widget.DzImageView ivLuckyDraw;

  @NonNull
  public final com.dz.foundation.ui.widget.DzTextView tvLeftCount;

  public WebSlotMachineLuckyDrawCompBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adContainer, com.dz.foundation.ui.widget.DzFrameLayout areaLuckyDraw, com.dz.foundation.ui.widget.DzView forceWaitingArea, com.dz.foundation.ui.widget.DzLinearLayout groupLuckyDraw, com.dz.foundation.ui.widget.DzImageView ivLuckyDraw, com.dz.foundation.ui.widget.DzTextView tvLeftCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.areaLuckyDraw = areaLuckyDraw;
    this.forceWaitingArea = forceWaitingArea;
    this.groupLuckyDraw = groupLuckyDraw;
    this.ivLuckyDraw = ivLuckyDraw;
    this.tvLeftCount = tvLeftCount;
  }

  @NonNull
  public static WebSlotMachineLuckyDrawCompBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebSlotMachineLuckyDrawCompBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebSlotMachineLuckyDrawCompBinding>inflateInternal(inflater, R.layout.web_slot_machine_lucky_draw_comp, root, attachToRoot, component);
  }

  @NonNull
  public static WebSlotMachineLuckyDrawCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebSlotMachineLuckyDrawCompBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WebSlotMachineLuckyDrawCompBinding>inflateInternal(inflater, R.layout.web_slot_machine_lucky_draw_comp, null, false, component);
  }

  public static WebSlotMachineLuckyDrawCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebSlotMachineLuckyDrawCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebSlotMachineLuckyDrawCompBinding)bind(component, view, R.layout.web_slot_machine_lucky_draw_comp);
  }
}
