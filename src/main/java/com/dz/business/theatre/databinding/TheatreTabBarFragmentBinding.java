/*
 * Exposes the theatre tab bar layout's thirteen views as public final fields and supplies static
 * bind and inflate methods for R.layout.theatre_tab_bar_fragment. Callers without a component go
 * through overloads that add DataBindingUtil's default component and call the deprecated forms.
 * Those delegate to the ViewDataBinding base and cast its result to this type. The fields include
 * a ConstraintLayout group, a NestedScrollableHost, a refresh layout, two plain RecyclerViews, a
 * DzRecyclerView, several spacer-type views and a reward tips view.
 */
package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.bcommon.ui.TheatreTipsReceiveRewardView;
import com.dz.business.theatre.R;
import com.dz.business.theatre.util.NestedScrollableHost;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzImageButton;
import com.dz.foundation.ui.widget.DzView;

/**
 * A subclass must look up every one of the thirteen views and pass them in the constructor's
 * order.
 */
public abstract class TheatreTabBarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DzView coverFilter;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; visibility set on it applies to
   * the views it references.
   */
  @NonNull
  public final Group groupTabs;

  @NonNull
  public final DzImageButton imFilter;

  @NonNull
  public final NestedScrollableHost nsLayout;

  @NonNull
  public final DzSmartRefreshLayout refreshLayout;

  /**
   * The layout's ConstraintLayout is kept as a field of its own, separate from the root view the
   * base holds.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DzRecyclerView rvComponents;

  @NonNull
  public final RecyclerView rvKingKongTags;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final DzView vLeft;

  @NonNull
  public final DzView vRight;

  /**
   * Typed as a plain View, so only the base View API is available through this field.
   */
  @NonNull
  public final View vTop;

  @NonNull
  public final TheatreTipsReceiveRewardView viewTipsReceiveReward;

  /**
   * Many parameters share types: coverFilter, vLeft and vRight are all DzView, and rvKingKongTags
   * and rvTabs are both RecyclerView. Swapping any of these compiles fine but binds views to the
   * wrong fields.
   */
  public TheatreTabBarFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzView coverFilter, Group groupTabs, DzImageButton imFilter,
      NestedScrollableHost nsLayout, DzSmartRefreshLayout refreshLayout,
      ConstraintLayout rootLayout, DzRecyclerView rvComponents, RecyclerView rvKingKongTags,
      RecyclerView rvTabs, DzView vLeft, DzView vRight, View vTop,
      TheatreTipsReceiveRewardView viewTipsReceiveReward) {
    // The base gets the observable field count this binding tracks; the views are assigned after
    // this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverFilter = coverFilter;
    this.groupTabs = groupTabs;
    this.imFilter = imFilter;
    this.nsLayout = nsLayout;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.rvComponents = rvComponents;
    this.rvKingKongTags = rvKingKongTags;
    this.rvTabs = rvTabs;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vTop = vTop;
    this.viewTipsReceiveReward = viewTipsReceiveReward;
  }

  public static TheatreTabBarFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheatreTabBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only contributes layout params and the caller attaches the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreTabBarFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base hands back a general binding; the layout id must match for this cast to fit.
    return (TheatreTabBarFragmentBinding)bind(component, view, R.layout.theatre_tab_bar_fragment);
  }

  @Deprecated
  @NonNull
  public static TheatreTabBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the tab bar layout and returns its binding.
    return (TheatreTabBarFragmentBinding)inflateInternal(inflater, R.layout.theatre_tab_bar_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TheatreTabBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is detached and lacks parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreTabBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false leave placement of the new view to the caller.
    return (TheatreTabBarFragmentBinding)inflateInternal(inflater, R.layout.theatre_tab_bar_fragment, null, false, component);
  }
}
