/*
 * Exposes typed references to the six id'd views of the search_audio_book_result layout (two
 * refresh layouts, two recycler views, a plain view and a reward-tips view) and static helpers
 * that create the holder by inflating that layout or by binding a view inflated from it. Overloads
 * without a component argument delegate to deprecated ones that use DataBindingUtil's default
 * component, and those call ViewDataBinding.inflateInternal or bind with the layout id. The fields
 * are final and are set only once, through the constructor, by the concrete subclass.
 */
package com.dz.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.bcommon.ui.TheatreTipsReceiveRewardView;
import com.dz.business.search.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzView;

public abstract class SearchAudioBookResultBinding extends ViewDataBinding {
  @NonNull
  public final DzSmartRefreshLayout refreshLayout;

  @NonNull
  public final DzSmartRefreshLayout refreshLayoutOld;

  @NonNull
  public final DzRecyclerView rvSearchResult;

  @NonNull
  public final DzRecyclerView rvSearchResultOld;

  @NonNull
  public final DzView viewLine;

  @NonNull
  public final TheatreTipsReceiveRewardView viewTipsReceiveReward;

  /**
   * Receives the already resolved views from the subclass; their order here is by field name, not
   * by their slot order in the layout, so callers must match parameters by name.
   */
  public SearchAudioBookResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzSmartRefreshLayout refreshLayout, DzSmartRefreshLayout refreshLayoutOld,
      DzRecyclerView rvSearchResult, DzRecyclerView rvSearchResultOld, DzView viewLine,
      TheatreTipsReceiveRewardView viewTipsReceiveReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.refreshLayoutOld = refreshLayoutOld;
    this.rvSearchResult = rvSearchResult;
    this.rvSearchResultOld = rvSearchResultOld;
    this.viewLine = viewLine;
    this.viewTipsReceiveReward = viewTipsReceiveReward;
  }

  @NonNull
  public static SearchAudioBookResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchAudioBookResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout_ attributes on the root element have nothing to resolve
    // against.
    return ViewDataBinding.<SearchAudioBookResultBinding>inflateInternal(inflater, R.layout.search_audio_book_result, null, false, component);
  }

  @NonNull
  public static SearchAudioBookResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchAudioBookResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated root to root directly; with false, root only
    // lends its layout params.
    return ViewDataBinding.<SearchAudioBookResultBinding>inflateInternal(inflater, R.layout.search_audio_book_result, root, attachToRoot, component);
  }

  public static SearchAudioBookResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchAudioBookResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from search_audio_book_result, since that layout id
    // selects the binding class that is built.
    return (SearchAudioBookResultBinding)bind(component, view, R.layout.search_audio_book_result);
  }
}
