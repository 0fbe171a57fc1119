/*
 * Exposes typed views of the song item layout: cover and play images, plus index, singer and song
 * name texts. The static inflate overloads all reach inflateInternal with the song item layout
 * resource, and the shorter forms add DataBindingUtil's default component. The bind methods attach
 * a binding to a view already inflated from that layout. The constructor only stores the views it
 * receives, so callers must pass them in the declared order.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class MusicCompSongItemBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final DzImageView ivPlay;

  @NonNull
  public final DzTextView tvIndex;

  @NonNull
  public final DzTextView tvSinger;

  @NonNull
  public final DzTextView tvSongName;

  public MusicCompSongItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivCover, DzImageView ivPlay, DzTextView tvIndex, DzTextView tvSinger,
      DzTextView tvSongName) {
    // _localFieldCount sizes the parent's tracking of observable fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvIndex = tvIndex;
    this.tvSinger = tvSinger;
    this.tvSongName = tvSongName;
  }

  @NonNull
  public static MusicCompSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicCompSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout params.
    return ViewDataBinding.<MusicCompSongItemBinding>inflateInternal(inflater, R.layout.music_comp_song_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MusicCompSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MusicCompSongItemBinding>inflateInternal(inflater, R.layout.music_comp_song_item, null, false, component);
  }

  public static MusicCompSongItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompSongItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binder for the song item layout id and casts the result to this type.
    return (MusicCompSongItemBinding)bind(component, view, R.layout.music_comp_song_item);
  }
}
