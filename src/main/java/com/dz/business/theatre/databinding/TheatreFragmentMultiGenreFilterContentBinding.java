/*
 * Exposes the multi-genre filter content layout's four views as final fields: a refresh container,
 * a main recycler list, a list of filter rows and a status component. Static bind and inflate
 * methods all resolve against R.layout.theatre_fragment_multi_genre_filter_content. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads.
 * These call the ViewDataBinding base and cast what it returns to this type.
 */
package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.status.StatusComponent;
import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.theatre.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;

/**
 * A subclass fills the fields in the order refresh layout, main list, filter rows list, status
 * component.
 */
public abstract class TheatreFragmentMultiGenreFilterContentBinding extends ViewDataBinding {
  @NonNull
  public final DzSmartRefreshLayout layoutRefresh;

  @NonNull
  public final DzRecyclerView rv;

  @NonNull
  public final DzRecyclerView rvFilterRows;

  @NonNull
  public final StatusComponent viewLoading;

  /**
   * rv and rvFilterRows are both DzRecyclerView, so only their position in this call decides which
   * field each view lands in.
   */
  public TheatreFragmentMultiGenreFilterContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzSmartRefreshLayout layoutRefresh, DzRecyclerView rv,
      DzRecyclerView rvFilterRows, StatusComponent viewLoading) {
    // The base receives the observable field count it should track.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRefresh = layoutRefresh;
    this.rv = rv;
    this.rvFilterRows = rvFilterRows;
    this.viewLoading = viewLoading;
  }

  public static TheatreFragmentMultiGenreFilterContentBinding bind(@NonNull View view) {
    // Binds an existing root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheatreFragmentMultiGenreFilterContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreFragmentMultiGenreFilterContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base result is cast; the layout id must be this layout's for the cast to fit.
    return (TheatreFragmentMultiGenreFilterContentBinding)bind(component, view, R.layout.theatre_fragment_multi_genre_filter_content);
  }

  @Deprecated
  @NonNull
  public static TheatreFragmentMultiGenreFilterContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, which is cast to this type.
    return (TheatreFragmentMultiGenreFilterContentBinding)inflateInternal(inflater, R.layout.theatre_fragment_multi_genre_filter_content, root, attachToRoot, component);
  }

  @NonNull
  public static TheatreFragmentMultiGenreFilterContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreFragmentMultiGenreFilterContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attach false leave the new root detached for the caller to add.
    return (TheatreFragmentMultiGenreFilterContentBinding)inflateInternal(inflater, R.layout.theatre_fragment_multi_genre_filter_content, null, false, component);
  }
}
