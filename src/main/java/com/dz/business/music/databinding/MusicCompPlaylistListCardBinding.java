/*
 * Holds typed references to the views of the music_comp_playlist_list_card layout: a
 * ConstraintLayout container, a title bar with title text, a "more" text and icon, and a
 * DzRecyclerView next to a NestedScrollableHost. The inflate overloads create the layout,
 * optionally under a parent, and bind wraps an already inflated view. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * twin. The constructor stores the views that a subclass has located.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;
import com.dz.business.theatre.util.NestedScrollableHost;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;

public abstract class MusicCompPlaylistListCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final DzRecyclerView rv;

  @NonNull
  public final NestedScrollableHost rvRoot;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * title is the ConstraintLayout bar and is distinct from the tvTitle TextView; both are final
   * and set only here.
   */
  public MusicCompPlaylistListCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLayout, ImageView ivMore, DzRecyclerView rv,
      NestedScrollableHost rvRoot, ConstraintLayout title, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.ivMore = ivMore;
    this.rv = rv;
    this.rvRoot = rvRoot;
    this.title = title;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MusicCompPlaylistListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompPlaylistListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root is returned detached and carries no layout params from
    // a parent.
    return ViewDataBinding.<MusicCompPlaylistListCardBinding>inflateInternal(inflater, R.layout.music_comp_playlist_list_card, null, false, component);
  }

  @NonNull
  public static MusicCompPlaylistListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompPlaylistListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; the binding is returned either way.
    return ViewDataBinding.<MusicCompPlaylistListCardBinding>inflateInternal(inflater, R.layout.music_comp_playlist_list_card, parent, attachToParent, component);
  }

  public static MusicCompPlaylistListCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompPlaylistListCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view comes from music_comp_playlist_list_card.
    return (MusicCompPlaylistListCardBinding)bind(component, view, R.layout.music_comp_playlist_list_card);
  }
}
