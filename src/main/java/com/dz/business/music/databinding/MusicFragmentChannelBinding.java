/*
 * Gives typed access to the music channel fragment layout: a DzSmartRefreshLayout and a
 * DzRecyclerView. All inflate overloads funnel into inflateInternal with the channel layout
 * resource, and the shorter ones use DataBindingUtil's default component. The bind methods build a
 * binding for a view already inflated from that layout. Both view fields are final and set only in
 * the constructor.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.music.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;

public abstract class MusicFragmentChannelBinding extends ViewDataBinding {
  @NonNull
  public final DzSmartRefreshLayout refreshLayout;

  @NonNull
  public final DzRecyclerView rv;

  public MusicFragmentChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzSmartRefreshLayout refreshLayout, DzRecyclerView rv) {
    // The parent keeps the root view and sizes observable-field tracking by _localFieldCount
    // before the two views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @NonNull
  public static MusicFragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicFragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicFragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicFragmentChannelBinding>inflateInternal(inflater, R.layout.music_fragment_channel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MusicFragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MusicFragmentChannelBinding>inflateInternal(inflater, R.layout.music_fragment_channel, null, false, component);
  }

  public static MusicFragmentChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicFragmentChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binder found for the channel layout id to this type.
    return (MusicFragmentChannelBinding)bind(component, view, R.layout.music_fragment_channel);
  }
}
