/*
 * Declares typed handles to the seventeen views of the market single-page item layout, plus static
 * ways to get a binding for it. Both inflate routes end in ViewDataBinding.inflateInternal with
 * this layout's id, and bind passes the same id for a view that is already inflated. Overloads
 * without a component argument take the default component from DataBindingUtil and delegate to the
 * deprecated overload that accepts one. The fields are final and set only by the constructor,
 * which the Impl subclass calls with views it finds by id. Callers must therefore keep the field
 * order of this constructor in step with that subclass.
 */
package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.PlayLetLabelComp;
import com.dz.business.theatre.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Abstract, so instances come only from the factory methods or a concrete subclass.
 */
public abstract class TheatreCompMarketSinglePageItemBinding extends ViewDataBinding {
  @NonNull
  public final DzConstraintLayout clRight;

  @NonNull
  public final PlayLetLabelComp compCornerLabel;

  @NonNull
  public final DzFrameLayout flCover;

  @NonNull
  public final DzFrameLayout flRankBadge;

  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final DzImageView ivRankBadge;

  @NonNull
  public final DzImageView ivRankSrcIcon;

  @NonNull
  public final DzLinearLayout llCoverBottom;

  @NonNull
  public final DzLinearLayout llHotTips;

  @NonNull
  public final DzTextView tvCoverBottomTips;

  @NonNull
  public final DzTextView tvHotTip1;

  @NonNull
  public final DzTextView tvHotTip2;

  @NonNull
  public final DzTextView tvIntroduction;

  @NonNull
  public final DzTextView tvRankNum;

  @NonNull
  public final DzTextView tvRankSrc;

  @NonNull
  public final DzTextView tvTags;

  @NonNull
  public final DzTextView tvTitle;

  public TheatreCompMarketSinglePageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzConstraintLayout clRight, PlayLetLabelComp compCornerLabel,
      DzFrameLayout flCover, DzFrameLayout flRankBadge, DzImageView ivCover,
      DzImageView ivRankBadge, DzImageView ivRankSrcIcon, DzLinearLayout llCoverBottom,
      DzLinearLayout llHotTips, DzTextView tvCoverBottomTips, DzTextView tvHotTip1,
      DzTextView tvHotTip2, DzTextView tvIntroduction, DzTextView tvRankNum, DzTextView tvRankSrc,
      DzTextView tvTags, DzTextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields to track; the Impl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRight = clRight;
    this.compCornerLabel = compCornerLabel;
    this.flCover = flCover;
    this.flRankBadge = flRankBadge;
    this.ivCover = ivCover;
    this.ivRankBadge = ivRankBadge;
    this.ivRankSrcIcon = ivRankSrcIcon;
    this.llCoverBottom = llCoverBottom;
    this.llHotTips = llHotTips;
    this.tvCoverBottomTips = tvCoverBottomTips;
    this.tvHotTip1 = tvHotTip1;
    this.tvHotTip2 = tvHotTip2;
    this.tvIntroduction = tvIntroduction;
    this.tvRankNum = tvRankNum;
    this.tvRankSrc = tvRankSrc;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TheatreCompMarketSinglePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component, then inflates with no parent and attachToRoot false through the
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheatreCompMarketSinglePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root still supplies
    // the layout params for the new view's root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreCompMarketSinglePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout file is inflated; the result is returned as this binding
    // type.
    return ViewDataBinding.<TheatreCompMarketSinglePageItemBinding>inflateInternal(inflater, R.layout.theatre_comp_market_single_page_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TheatreCompMarketSinglePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root's own layout attributes are not resolved against any
    // container until the caller adds it.
    return ViewDataBinding.<TheatreCompMarketSinglePageItemBinding>inflateInternal(inflater, R.layout.theatre_comp_market_single_page_item, null, false, component);
  }

  public static TheatreCompMarketSinglePageItemBinding bind(@NonNull View view) {
    // For views inflated without data binding, such as an adapter's item view, this wraps an
    // existing hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreCompMarketSinglePageItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, since the same layout id is passed in and the result is
    // cast to this type.
    return (TheatreCompMarketSinglePageItemBinding)bind(component, view, R.layout.theatre_comp_market_single_page_item);
  }
}
