/*
 * Gives typed access to the playlist activity layout: a back image, a title text, a refresh layout
 * and a recycler view. Every static inflate overload ends in inflateInternal with
 * R.layout.music_playlist_activity. Overloads without a component argument use DataBindingUtil's
 * default component. The bind overloads wrap an already inflated view, and the four final fields
 * are set once through the constructor.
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
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class MusicPlaylistActivityBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivBack;

  @NonNull
  public final DzTextView playlistTitle;

  @NonNull
  public final DzSmartRefreshLayout refreshLayout;

  @NonNull
  public final DzRecyclerView rv;

  /**
   * Arguments follow the field order ivBack, playlistTitle, refreshLayout, rv. Here that happens
   * to match the order of the implementation's slots 1 to 4.
   */
  public MusicPlaylistActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzImageView ivBack, DzTextView playlistTitle,
      DzSmartRefreshLayout refreshLayout, DzRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.playlistTitle = playlistTitle;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @NonNull
  public static MusicPlaylistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the returned root is unattached and its XML
    // layout params are not applied until it is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicPlaylistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null for the view to be added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicPlaylistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicPlaylistActivityBinding>inflateInternal(inflater, R.layout.music_playlist_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MusicPlaylistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MusicPlaylistActivityBinding>inflateInternal(inflater, R.layout.music_playlist_activity, null, false, component);
  }

  public static MusicPlaylistActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicPlaylistActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from the playlist activity layout.
    return (MusicPlaylistActivityBinding)bind(component, view, R.layout.music_playlist_activity);
  }
}
