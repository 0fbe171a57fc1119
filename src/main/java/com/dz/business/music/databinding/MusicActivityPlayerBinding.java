/*
 * Holds typed references to the views of the music player screen, including the back button, tab
 * bar, pager, seek bar, time and song labels and the playback control buttons, so callers can use
 * them without looking up ids. The static bind and inflate methods create an instance for
 * R.layout.music_activity_player. The overloads that are not deprecated fill in DataBindingUtil's
 * default component and forward to the deprecated overloads that take a component explicitly. A
 * subclass locates the views and hands them to the constructor, and every field is final from then
 * on.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.music.R;
import com.dz.foundation.ui.view.tabbar.DzTabBar;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class MusicActivityPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bgCl;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clControls;

  @NonNull
  public final DzImageView ivBack;

  @NonNull
  public final DzImageView ivNext;

  @NonNull
  public final DzImageView ivPlayMode;

  @NonNull
  public final DzImageView ivPlayPause;

  @NonNull
  public final DzImageView ivPlaylist;

  @NonNull
  public final DzImageView ivPrev;

  @NonNull
  public final LottieAnimationView loadingPlayPause;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final DzTabBar tabBar;

  @NonNull
  public final DzTextView tvCurrentTime;

  @NonNull
  public final DzTextView tvSinger;

  @NonNull
  public final DzTextView tvSongName;

  @NonNull
  public final DzTextView tvTotalTime;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Stores each view the subclass has already located. The first three arguments go unchanged to
   * ViewDataBinding, where _localFieldCount sets how many observed fields the binding can track.
   */
  public MusicActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bgCl, ConstraintLayout clBottomBar, ConstraintLayout clControls,
      DzImageView ivBack, DzImageView ivNext, DzImageView ivPlayMode, DzImageView ivPlayPause,
      DzImageView ivPlaylist, DzImageView ivPrev, LottieAnimationView loadingPlayPause,
      SeekBar seekbar, DzTabBar tabBar, DzTextView tvCurrentTime, DzTextView tvSinger,
      DzTextView tvSongName, DzTextView tvTotalTime, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgCl = bgCl;
    this.clBottomBar = clBottomBar;
    this.clControls = clControls;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPlayMode = ivPlayMode;
    this.ivPlayPause = ivPlayPause;
    this.ivPlaylist = ivPlaylist;
    this.ivPrev = ivPrev;
    this.loadingPlayPause = loadingPlayPause;
    this.seekbar = seekbar;
    this.tabBar = tabBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvSinger = tvSinger;
    this.tvSongName = tvSongName;
    this.tvTotalTime = tvTotalTime;
    this.vp = vp;
  }

  /**
   * Binds a view that is already inflated from this layout, using the default component, by way of
   * the two-argument overload below.
   */
  public static MusicActivityPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds the
   * returned root view itself, as with LayoutInflater.
   */
  @NonNull
  public static MusicActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base ViewDataBinding.bind builds a binding for the given layout id, and it is cast down
    // to this type here.
    return (MusicActivityPlayerBinding)bind(component, view, R.layout.music_activity_player);
  }

  @Deprecated
  @NonNull
  public static MusicActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding in one step, and the result is
    // cast to this type.
    return (MusicActivityPlayerBinding)inflateInternal(inflater, R.layout.music_activity_player, root, attachToRoot, component);
  }

  @NonNull
  public static MusicActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root view has no parent layout parameters until
    // the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated root detached.
    return (MusicActivityPlayerBinding)inflateInternal(inflater, R.layout.music_activity_player, null, false, component);
  }
}
