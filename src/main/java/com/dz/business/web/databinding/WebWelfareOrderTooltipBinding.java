/*
 * Exposes the order tooltip layout's two views, an image view and a description text view, with
 * static helpers that inflate that layout or bind an existing view of it. Each helper ends in
 * inflateInternal or bind with the tooltip layout id. The default-component overloads delegate to
 * the overloads that take a component.
 */
package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class WebWelfareOrderTooltipBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView clTooltipLabel;

  @NonNull
  public final DzTextView tvTooltipDesc;

  /**
   * Views arrive in name order, image first and text second, which is how the subclass passes
   * them.
   */
  public WebWelfareOrderTooltipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzImageView clTooltipLabel, DzTextView tvTooltipDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTooltipLabel = clTooltipLabel;
    this.tvTooltipDesc = tvTooltipDesc;
  }

  @NonNull
  public static WebWelfareOrderTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which stays null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebWelfareOrderTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the tooltip view is not added
    // to it.
    return ViewDataBinding.<WebWelfareOrderTooltipBinding>inflateInternal(inflater, R.layout.web_welfare_order_tooltip, root, attachToRoot, component);
  }

  @NonNull
  public static WebWelfareOrderTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebWelfareOrderTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no layout parameters yet.
    return ViewDataBinding.<WebWelfareOrderTooltipBinding>inflateInternal(inflater, R.layout.web_welfare_order_tooltip, null, false, component);
  }

  public static WebWelfareOrderTooltipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebWelfareOrderTooltipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binder build the tooltip binding class, and the result is cast to
    // this type.
    return (WebWelfareOrderTooltipBinding)bind(component, view, R.layout.web_welfare_order_tooltip);
  }
}
