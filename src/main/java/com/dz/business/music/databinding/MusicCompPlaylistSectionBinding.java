/*
 * Holds the two views of the music_comp_playlist_section layout that have ids, a playlist
 * RecyclerView and a DzTextView title; the root is not exposed as a field here. Static inflate
 * overloads create the layout, with or without a parent, and bind wraps an already inflated view.
 * Overloads lacking a component argument fill in DataBindingUtil's default component before
 * forwarding. A subclass locates the views and passes them to the constructor, which stores them.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class MusicCompPlaylistSectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPlaylist;

  @NonNull
  public final DzTextView tvPlaylistTitle;

  public MusicCompPlaylistSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPlaylist, DzTextView tvPlaylistTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPlaylist = rvPlaylist;
    this.tvPlaylistTitle = tvPlaylistTitle;
  }

  @NonNull
  public static MusicCompPlaylistSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompPlaylistSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is left detached; the caller must add getRoot() to a container itself.
    return ViewDataBinding.<MusicCompPlaylistSectionBinding>inflateInternal(inflater, R.layout.music_comp_playlist_section, null, false, component);
  }

  @NonNull
  public static MusicCompPlaylistSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompPlaylistSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MusicCompPlaylistSectionBinding>inflateInternal(inflater, R.layout.music_comp_playlist_section, parent, attachToParent, component);
  }

  public static MusicCompPlaylistSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompPlaylistSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from music_comp_playlist_section.
    return (MusicCompPlaylistSectionBinding)bind(component, view, R.layout.music_comp_playlist_section);
  }
}
