/*
 * Exposes the book rank layout's refresh container and its two recycler lists as final fields. It
 * offers static bind and inflate entry points, and all of them resolve against
 * R.layout.theatre_fragment_book_rank. The overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call the ViewDataBinding base
 * and cast its result to this type.
 */
package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.theatre.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;

/**
 * A subclass supplies the views it looked up, in the fixed order refresh layout, book list,
 * sub-channel list.
 */
public abstract class TheatreFragmentBookRankBinding extends ViewDataBinding {
  @NonNull
  public final DzSmartRefreshLayout layoutRefresh;

  @NonNull
  public final DzRecyclerView rvBookList;

  @NonNull
  public final DzRecyclerView rvSubChannel;

  /**
   * rvBookList and rvSubChannel share a type, so swapping them at the call site still compiles but
   * binds the wrong list to each field.
   */
  public TheatreFragmentBookRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzSmartRefreshLayout layoutRefresh, DzRecyclerView rvBookList, DzRecyclerView rvSubChannel) {
    // _localFieldCount tells the base how many observable fields this binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRefresh = layoutRefresh;
    this.rvBookList = rvBookList;
    this.rvSubChannel = rvSubChannel;
  }

  public static TheatreFragmentBookRankBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating one; the view is expected to be
    // this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheatreFragmentBookRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreFragmentBookRankBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base returns a general ViewDataBinding; the cast narrows it to this type.
    return (TheatreFragmentBookRankBinding)bind(component, view, R.layout.theatre_fragment_book_rank);
  }

  @Deprecated
  @NonNull
  public static TheatreFragmentBookRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TheatreFragmentBookRankBinding)inflateInternal(inflater, R.layout.theatre_fragment_book_rank, root, attachToRoot, component);
  }

  @NonNull
  public static TheatreFragmentBookRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root view starts detached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreFragmentBookRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false yields a detached view tree for the caller to place.
    return (TheatreFragmentBookRankBinding)inflateInternal(inflater, R.layout.theatre_fragment_book_rank, null, false, component);
  }
}
