package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.dz.business.bcommon.ui.MusicPlayImageComp;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.business.music.R;

/**
 * Holds the views of one song row of a song list: the clickable row, cover, play button, singer and song name.
 */
public abstract class MusicSongsDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final MusicPlayImageComp ivPlay;

  @NonNull
  public final DzTextView tvSingerName;

  @NonNull
  public final DzTextView tvSongName;

  public MusicSongsDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLayout, DzImageView ivCover, MusicPlayImageComp ivPlay, DzTextView tvSingerName, DzTextView tvSongName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  @NonNull
  public static MusicSongsDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicSongsDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicSongsDetailItemBinding>inflateInternal(inflater, R.layout.music_songs_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static MusicSongsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicSongsDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MusicSongsDetailItemBinding>inflateInternal(inflater, R.layout.music_songs_detail_item, null, false, component);
  }

  public static MusicSongsDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicSongsDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MusicSongsDetailItemBinding)bind(component, view, R.layout.music_songs_detail_item);
  }
}
