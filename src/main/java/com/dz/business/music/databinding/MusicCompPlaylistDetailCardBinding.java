/*
 * Holds typed references to the views of the music_comp_playlist_detail_card layout: a
 * ConstraintLayout container, a rounded cover image, a play icon, a label and a title text. The
 * static inflate overloads either inflate the layout under an optional parent, or bind wraps a
 * view already inflated from it. Each overload without a component argument looks up
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one. A
 * subclass finds the views and passes them to the constructor, which only stores them.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.AudioBookPlayLetLabelComp;
import com.dz.business.bcommon.ui.MusicPlayImageComp;
import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzRoundImageView;

public abstract class MusicCompPlaylistDetailCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final DzRoundImageView ivCover;

  @NonNull
  public final MusicPlayImageComp ivIcon;

  @NonNull
  public final AudioBookPlayLetLabelComp label;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments must already be resolved from the layout; _localFieldCount goes on to
   * ViewDataBinding, and the final fields keep the same views for the binding's whole life.
   */
  public MusicCompPlaylistDetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, DzRoundImageView ivCover, MusicPlayImageComp ivIcon,
      AudioBookPlayLetLabelComp label, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.label = label;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MusicCompPlaylistDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompPlaylistDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back detached and gets no layout
    // params from a parent until the caller adds it somewhere.
    return ViewDataBinding.<MusicCompPlaylistDetailCardBinding>inflateInternal(inflater, R.layout.music_comp_playlist_detail_card, null, false, component);
  }

  @NonNull
  public static MusicCompPlaylistDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompPlaylistDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MusicCompPlaylistDetailCardBinding>inflateInternal(inflater, R.layout.music_comp_playlist_detail_card, parent, attachToParent, component);
  }

  public static MusicCompPlaylistDetailCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompPlaylistDetailCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from music_comp_playlist_detail_card, whose
    // layout id picks the binding class that ViewDataBinding builds.
    return (MusicCompPlaylistDetailCardBinding)bind(component, view, R.layout.music_comp_playlist_detail_card);
  }
}
