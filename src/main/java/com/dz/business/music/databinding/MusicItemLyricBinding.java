/*
 * Gives typed access to a single lyric row layout whose only view is a DzTextView. Inflate
 * overloads route to inflateInternal with R.layout.music_item_lyric, and those without a component
 * argument use DataBindingUtil's default one. bind wraps a row view that has already been
 * inflated.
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
import com.dz.foundation.ui.widget.DzTextView;

public abstract class MusicItemLyricBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvLyric;

  /**
   * The row has only one view, so the constructor stores tvLyric and forwards the rest to
   * ViewDataBinding.
   */
  public MusicItemLyricBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView tvLyric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLyric = tvLyric;
  }

  @NonNull
  public static MusicItemLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicItemLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A row built for a RecyclerView is normally inflated with the list as root and attachToRoot
    // false, so the row gets the list's layout params without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicItemLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicItemLyricBinding>inflateInternal(inflater, R.layout.music_item_lyric, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MusicItemLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MusicItemLyricBinding>inflateInternal(inflater, R.layout.music_item_lyric, null, false, component);
  }

  public static MusicItemLyricBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicItemLyricBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from the lyric row layout.
    return (MusicItemLyricBinding)bind(component, view, R.layout.music_item_lyric);
  }
}
