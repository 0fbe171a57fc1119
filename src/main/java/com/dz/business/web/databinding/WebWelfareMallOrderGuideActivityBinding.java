/*
 * Exposes the twelve id-bearing views of web_welfare_mall_order_guide_activity as typed final
 * fields, filled once by the subclass constructor. Instances come from the static inflate
 * overloads, which create the layout, or the bind overloads, which wrap an existing view.
 * Overloads without a component use DataBindingUtil's default component and chain to the versions
 * that take one. The layout's root view has no field here.
 */
package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.view.DzTitleBar;
import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzNestedScrollView;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.foundation.ui.widget.DzView;

/**
 * Abstract so the runtime can return its generated subclass; callers use only the fields and
 * static factories.
 */
public abstract class WebWelfareMallOrderGuideActivityBinding extends ViewDataBinding {
  @NonNull
  public final DzLinearLayout llContent;

  @NonNull
  public final DzNestedScrollView scrollView;

  @NonNull
  public final DzTitleBar titleBar;

  @NonNull
  public final DzTextView tvFooterDesc;

  @NonNull
  public final DzTextView tvOrderRecord;

  @NonNull
  public final DzTextView tvStep1Desc1;

  @NonNull
  public final DzTextView tvStep1Desc2;

  @NonNull
  public final DzTextView tvStep1Desc3;

  @NonNull
  public final DzTextView tvStep2Desc1;

  @NonNull
  public final DzTextView tvStep2Desc2;

  @NonNull
  public final DzView viewTitleBg;

  @NonNull
  public final DzView viewTopBg;

  /**
   * View parameters follow case-sensitive alphabetical field order; several are DzTextView, so a
   * caller that swaps two of them still compiles but puts the wrong views in the fields.
   */
  public WebWelfareMallOrderGuideActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzLinearLayout llContent, DzNestedScrollView scrollView,
      DzTitleBar titleBar, DzTextView tvFooterDesc, DzTextView tvOrderRecord,
      DzTextView tvStep1Desc1, DzTextView tvStep1Desc2, DzTextView tvStep1Desc3,
      DzTextView tvStep2Desc1, DzTextView tvStep2Desc2, DzView viewTitleBg, DzView viewTopBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvFooterDesc = tvFooterDesc;
    this.tvOrderRecord = tvOrderRecord;
    this.tvStep1Desc1 = tvStep1Desc1;
    this.tvStep1Desc2 = tvStep1Desc2;
    this.tvStep1Desc3 = tvStep1Desc3;
    this.tvStep2Desc1 = tvStep2Desc1;
    this.tvStep2Desc2 = tvStep2Desc2;
    this.viewTitleBg = viewTitleBg;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static WebWelfareMallOrderGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent the root's layout params are not resolved, and the caller must add the root
   * view to a container itself.
   */
  @Deprecated
  @NonNull
  public static WebWelfareMallOrderGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebWelfareMallOrderGuideActivityBinding>inflateInternal(inflater, R.layout.web_welfare_mall_order_guide_activity, null, false, component);
  }

  /**
   * The parent supplies layout params for the root; attachToRoot decides whether the view is also
   * added to it.
   */
  @NonNull
  public static WebWelfareMallOrderGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates this layout and creates the binding through the given component.
   */
  @Deprecated
  @NonNull
  public static WebWelfareMallOrderGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebWelfareMallOrderGuideActivityBinding>inflateInternal(inflater, R.layout.web_welfare_mall_order_guide_activity, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static WebWelfareMallOrderGuideActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having come from web_welfare_mall_order_guide_activity.
   */
  @Deprecated
  public static WebWelfareMallOrderGuideActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WebWelfareMallOrderGuideActivityBinding)bind(component, view, R.layout.web_welfare_mall_order_guide_activity);
  }
}
