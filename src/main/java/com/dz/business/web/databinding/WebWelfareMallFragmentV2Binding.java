/*
 * Exposes the views of the layout web_welfare_mall_fragment_v2 as typed public fields, which a
 * concrete subclass fills once through the constructor after locating each view. Callers get an
 * instance in one of two ways: inflating the layout through a static inflate overload, or wrapping
 * an already inflated view through bind. The overloads without a component argument pass
 * DataBindingUtil's default component and chain to the overload that takes one. Every inflate and
 * bind path names the same layout resource, so the fields always correspond to that layout's ids.
 */
package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.viewpager2.ViewPager2ChildFrameLayout;
import com.dz.business.web.R;
import com.dz.business.web.ui.compoent.CircularProgressLayoutV2;
import com.dz.business.web.ui.compoent.DirectionSlideLayout;
import com.dz.foundation.ui.widget.DraggableFloatView;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.foundation.ui.widget.DzView;

/**
 * Abstract so the data binding runtime can hand back its generated subclass; the fields are final
 * and set only in the constructor, so each keeps pointing at the same view object for the
 * binding's whole lifetime.
 */
public abstract class WebWelfareMallFragmentV2Binding extends ViewDataBinding {
  @NonNull
  public final DzView adAreaBottom;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CircularProgressLayoutV2 circularProgressLayout;

  @NonNull
  public final DraggableFloatView circularProgressLayoutParent;

  @NonNull
  public final DzConstraintLayout clBottom;

  @NonNull
  public final CardView clCoinTaskTip;

  @NonNull
  public final DzConstraintLayout clOrderTip;

  /**
   * The layout's root view; the subclass passes the view from binding slot 0 here rather than one
   * found through the id table.
   */
  @NonNull
  public final ViewPager2ChildFrameLayout clRoot;

  @NonNull
  public final DzConstraintLayout clTaskTip;

  @NonNull
  public final DzConstraintLayout clTop1;

  @NonNull
  public final DzConstraintLayout clTop2;

  @NonNull
  public final DirectionSlideLayout directionSlideLayout;

  @NonNull
  public final DzConstraintLayout flHead;

  @NonNull
  public final DzImageView ivIcon;

  @NonNull
  public final DzImageView ivOrderDec;

  @NonNull
  public final DzImageView ivTopBg;

  @NonNull
  public final DzImageView ivTopIconBg;

  @NonNull
  public final DzImageView tvArrow;

  @NonNull
  public final DzTextView tvCoinNum;

  @NonNull
  public final DzTextView tvIconTip;

  @NonNull
  public final DzTextView tvOrderDec;

  @NonNull
  public final DzTextView tvTips;

  @NonNull
  public final DzTextView vOrderBarEntry;

  @NonNull
  public final DzTextView vTaskBarEntry;

  @NonNull
  public final DzTextView vTaskBarEntryComplete;

  @NonNull
  public final DzView viewBottom;

  /**
   * Passes the component, root view and count of observed local fields to ViewDataBinding, then
   * stores each view. The view parameters are in case-sensitive alphabetical order of field name.
   * Many share a type, so a subclass that swaps two of them still compiles but wires the wrong
   * views.
   */
  public WebWelfareMallFragmentV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      DzView adAreaBottom, FrameLayout adContainer,
      CircularProgressLayoutV2 circularProgressLayout,
      DraggableFloatView circularProgressLayoutParent, DzConstraintLayout clBottom,
      CardView clCoinTaskTip, DzConstraintLayout clOrderTip,
      ViewPager2ChildFrameLayout clRoot, DzConstraintLayout clTaskTip,
      DzConstraintLayout clTop1, DzConstraintLayout clTop2,
      DirectionSlideLayout directionSlideLayout, DzConstraintLayout flHead, DzImageView ivIcon,
      DzImageView ivOrderDec, DzImageView ivTopBg, DzImageView ivTopIconBg, DzImageView tvArrow,
      DzTextView tvCoinNum, DzTextView tvIconTip, DzTextView tvOrderDec, DzTextView tvTips,
      DzTextView vOrderBarEntry, DzTextView vTaskBarEntry, DzTextView vTaskBarEntryComplete,
      DzView viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAreaBottom = adAreaBottom;
    this.adContainer = adContainer;
    this.circularProgressLayout = circularProgressLayout;
    this.circularProgressLayoutParent = circularProgressLayoutParent;
    this.clBottom = clBottom;
    this.clCoinTaskTip = clCoinTaskTip;
    this.clOrderTip = clOrderTip;
    this.clRoot = clRoot;
    this.clTaskTip = clTaskTip;
    this.clTop1 = clTop1;
    this.clTop2 = clTop2;
    this.directionSlideLayout = directionSlideLayout;
    this.flHead = flHead;
    this.ivIcon = ivIcon;
    this.ivOrderDec = ivOrderDec;
    this.ivTopBg = ivTopBg;
    this.ivTopIconBg = ivTopIconBg;
    this.tvArrow = tvArrow;
    this.tvCoinNum = tvCoinNum;
    this.tvIconTip = tvIconTip;
    this.tvOrderDec = tvOrderDec;
    this.tvTips = tvTips;
    this.vOrderBarEntry = vOrderBarEntry;
    this.vTaskBarEntry = vTaskBarEntry;
    this.vTaskBarEntryComplete = vTaskBarEntryComplete;
    this.viewBottom = viewBottom;
  }

  /**
   * Chains to the two-argument overload with the default component, so the result has no parent
   * and is not attached anywhere.
   */
  @NonNull
  public static WebWelfareMallFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToRoot false means the layout root's layout params are not resolved
   * against any container, and the caller must add the returned root view itself.
   */
  @Deprecated
  @NonNull
  public static WebWelfareMallFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebWelfareMallFragmentV2Binding>inflateInternal(inflater, R.layout.web_welfare_mall_fragment_v2, null, false, component);
  }

  /**
   * Use when the parent is known: the parent supplies layout params for the root, while
   * attachToRoot decides whether the inflated view is also added to it.
   */
  @NonNull
  public static WebWelfareMallFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads all end here or in the null-parent variant; inflateInternal
   * inflates this layout resource and creates the binding through the given component.
   */
  @Deprecated
  @NonNull
  public static WebWelfareMallFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebWelfareMallFragmentV2Binding>inflateInternal(inflater, R.layout.web_welfare_mall_fragment_v2, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static WebWelfareMallFragmentV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having come from web_welfare_mall_fragment_v2, since the lookup is
   * made for that layout id.
   */
  @Deprecated
  public static WebWelfareMallFragmentV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (WebWelfareMallFragmentV2Binding)bind(component, view, R.layout.web_welfare_mall_fragment_v2);
  }
}
