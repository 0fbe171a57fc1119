package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.business.music.R;

/**
 * Holds the views of music_songs_activity (a song list page): back button, cover, title, description and the refreshable list.
 */
public abstract class MusicSongsActivityBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivBack;

  @NonNull
  public final DzImageView ivSong;

  @NonNull
  public final DzTextView title;

  @NonNull
  public final DzTextView tvDesc;

  @NonNull
  public final DzSmartRefreshLayout refreshLayout;

  @NonNull
  public final DzRecyclerView rv;

  public MusicSongsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivBack, DzImageView ivSong, DzTextView title, DzTextView tvDesc, DzSmartRefreshLayout refreshLayout, DzRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSong = ivSong;
    this.title = title;
    this.tvDesc = tvDesc;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @NonNull
  public static MusicSongsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicSongsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicSongsActivityBinding>inflateInternal(inflater, R.layout.music_songs_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MusicSongsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicSongsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MusicSongsActivityBinding>inflateInternal(inflater, R.layout.music_songs_activity, null, false, component);
  }

  public static MusicSongsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicSongsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MusicSongsActivityBinding)bind(component, view, R.layout.music_songs_activity);
  }
}
