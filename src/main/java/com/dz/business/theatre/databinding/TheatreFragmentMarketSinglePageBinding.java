/*
 * Exposes the market single page layout's four views as final fields: a refresh container, a
 * content list, a tab list that is a plain RecyclerView, and a spacer view above the tabs. The
 * static bind and inflate methods all target R.layout.theatre_fragment_market_single_page. The
 * short overloads add DataBindingUtil's default component and delegate to the deprecated ones.
 * Those call the ViewDataBinding base and cast the result to this type.
 */
package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.theatre.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzView;

/**
 * A subclass must hand over the four views in the order refresh layout, content list, tab list,
 * tab top spacer.
 */
public abstract class TheatreFragmentMarketSinglePageBinding extends ViewDataBinding {
  @NonNull
  public final DzSmartRefreshLayout layoutRefresh;

  @NonNull
  public final DzRecyclerView rvContent;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final DzView vTabTopSpace;

  /**
   * The parameters are positional: rvContent is a DzRecyclerView and rvTabs a plain RecyclerView,
   * so the order is the only link between a looked-up view and its field.
   */
  public TheatreFragmentMarketSinglePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzSmartRefreshLayout layoutRefresh, DzRecyclerView rvContent,
      RecyclerView rvTabs, DzView vTabTopSpace) {
    // _localFieldCount is the number of observable fields the base should track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRefresh = layoutRefresh;
    this.rvContent = rvContent;
    this.rvTabs = rvTabs;
    this.vTabTopSpace = vTabTopSpace;
  }

  public static TheatreFragmentMarketSinglePageBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheatreFragmentMarketSinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; when false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreFragmentMarketSinglePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base binding is cast to this type; the layout id ties the view to this binding class.
    return (TheatreFragmentMarketSinglePageBinding)bind(component, view, R.layout.theatre_fragment_market_single_page);
  }

  @Deprecated
  @NonNull
  public static TheatreFragmentMarketSinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflation and returns the binding for the new tree.
    return (TheatreFragmentMarketSinglePageBinding)inflateInternal(inflater, R.layout.theatre_fragment_market_single_page, root, attachToRoot, component);
  }

  @NonNull
  public static TheatreFragmentMarketSinglePageBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater-only form gives no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreFragmentMarketSinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attach false: the caller decides where the returned root view goes.
    return (TheatreFragmentMarketSinglePageBinding)inflateInternal(inflater, R.layout.theatre_fragment_market_single_page, null, false, component);
  }
}
