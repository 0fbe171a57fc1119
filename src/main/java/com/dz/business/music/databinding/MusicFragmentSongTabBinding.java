/*
 * Gives typed access to the song tab layout. It holds a cover image, a default cover container
 * with its logo, a lyric list, a no-lyric text and two fade views, seven final references in all.
 * Each inflate overload goes through inflateInternal with R.layout.music_fragment_song_tab.
 * Overloads without a component argument use DataBindingUtil's default component. The bind
 * overloads wrap a view already inflated from that layout, and MusicFragmentSongTabBindingImpl
 * sets all seven fields through the constructor.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;

public abstract class MusicFragmentSongTabBinding extends ViewDataBinding {
  @NonNull
  public final DzConstraintLayout clCoverDefault;

  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final DzImageView ivCoverDefaultLogo;

  @NonNull
  public final RecyclerView rvLyricSong;

  @NonNull
  public final TextView tvNoLyric;

  @NonNull
  public final View vSongLyricFadeBottom;

  @NonNull
  public final View vSongLyricFadeTop;

  /**
   * Parameters are in the same order as the fields: clCoverDefault, ivCover, ivCoverDefaultLogo,
   * rvLyricSong, tvNoLyric, vSongLyricFadeBottom, vSongLyricFadeTop. A subclass must match this
   * order rather than the order in which the views appear in the layout.
   */
  public MusicFragmentSongTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzConstraintLayout clCoverDefault, DzImageView ivCover, DzImageView ivCoverDefaultLogo,
      RecyclerView rvLyricSong, TextView tvNoLyric, View vSongLyricFadeBottom,
      View vSongLyricFadeTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCoverDefault = clCoverDefault;
    this.ivCover = ivCover;
    this.ivCoverDefaultLogo = ivCoverDefaultLogo;
    this.rvLyricSong = rvLyricSong;
    this.tvNoLyric = tvNoLyric;
    this.vSongLyricFadeBottom = vSongLyricFadeBottom;
    this.vSongLyricFadeTop = vSongLyricFadeTop;
  }

  @NonNull
  public static MusicFragmentSongTabBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so attachToRoot is false and the caller is responsible for adding
    // the returned root view to the hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicFragmentSongTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is null, attachToRoot has no effect and the view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicFragmentSongTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicFragmentSongTabBinding>inflateInternal(inflater, R.layout.music_fragment_song_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MusicFragmentSongTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as the four-argument form with a null parent, differing only in who supplies
    // the component.
    return ViewDataBinding.<MusicFragmentSongTabBinding>inflateInternal(inflater, R.layout.music_fragment_song_tab, null, false, component);
  }

  public static MusicFragmentSongTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicFragmentSongTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view belonging to the song tab layout.
    return (MusicFragmentSongTabBinding)bind(component, view, R.layout.music_fragment_song_tab);
  }
}
