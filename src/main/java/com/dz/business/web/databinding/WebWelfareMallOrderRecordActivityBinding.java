/*
 * Exposes the title bar, tab bar and ViewPager2 of web_welfare_mall_order_record_activity as typed
 * final fields, set once through the constructor. The static inflate overloads create the layout,
 * and the bind overloads wrap an existing view. Overloads without a component use
 * DataBindingUtil's default component and chain to the versions that take one.
 */
package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dz.business.base.view.DzTitleBar;
import com.dz.business.web.R;
import com.dz.foundation.ui.view.tabbar.DzTabBar;

/**
 * Abstract so the runtime can return its generated subclass for this layout.
 */
public abstract class WebWelfareMallOrderRecordActivityBinding extends ViewDataBinding {
  @NonNull
  public final DzTitleBar layoutTitle;

  @NonNull
  public final DzTabBar tabBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow field order; the three views have distinct types, so a misordered call fails
   * to compile.
   */
  public WebWelfareMallOrderRecordActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzTitleBar layoutTitle, DzTabBar tabBar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.tabBar = tabBar;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static WebWelfareMallOrderRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent leaves the root's layout params unresolved, and the caller must attach the root
   * view itself.
   */
  @Deprecated
  @NonNull
  public static WebWelfareMallOrderRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebWelfareMallOrderRecordActivityBinding>inflateInternal(inflater, R.layout.web_welfare_mall_order_record_activity, null, false, component);
  }

  /**
   * The parent supplies layout params; attachToRoot decides whether the view is also added to it.
   */
  @NonNull
  public static WebWelfareMallOrderRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates this layout and creates the binding through the given component.
   */
  @Deprecated
  @NonNull
  public static WebWelfareMallOrderRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebWelfareMallOrderRecordActivityBinding>inflateInternal(inflater, R.layout.web_welfare_mall_order_record_activity, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static WebWelfareMallOrderRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having come from web_welfare_mall_order_record_activity.
   */
  @Deprecated
  public static WebWelfareMallOrderRecordActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WebWelfareMallOrderRecordActivityBinding)bind(component, view, R.layout.web_welfare_mall_order_record_activity);
  }
}
