/*
 * Gives typed access to the lyric tab layout: the lyric list, the text shown when there are no
 * lyrics, and two fade views above and below the list. Every static inflate overload ends in
 * inflateInternal with R.layout.music_fragment_lyric_tab. Overloads without a component argument
 * fill in DataBindingUtil's default component. The bind methods attach to a view that has already
 * been inflated, and the subclass constructor fills all four fields once.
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

public abstract class MusicFragmentLyricTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLyric;

  @NonNull
  public final TextView tvNoLyric;

  @NonNull
  public final View vLyricFadeBottom;

  @NonNull
  public final View vLyricFadeTop;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and
   * MusicFragmentLyricTabBindingImpl passes 0. Each view reference is final and is set only here.
   */
  public MusicFragmentLyricTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLyric, TextView tvNoLyric, View vLyricFadeBottom, View vLyricFadeTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLyric = rvLyric;
    this.tvNoLyric = tvNoLyric;
    this.vLyricFadeBottom = vLyricFadeBottom;
    this.vLyricFadeTop = vLyricFadeTop;
  }

  @NonNull
  public static MusicFragmentLyricTabBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and attachToRoot false. LayoutInflater therefore
    // ignores the root's layout params until the caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicFragmentLyricTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicFragmentLyricTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicFragmentLyricTabBinding>inflateInternal(inflater, R.layout.music_fragment_lyric_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MusicFragmentLyricTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MusicFragmentLyricTabBinding>inflateInternal(inflater, R.layout.music_fragment_lyric_tab, null, false, component);
  }

  public static MusicFragmentLyricTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicFragmentLyricTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the lyric tab layout.
    return (MusicFragmentLyricTabBinding)bind(component, view, R.layout.music_fragment_lyric_tab);
  }
}
