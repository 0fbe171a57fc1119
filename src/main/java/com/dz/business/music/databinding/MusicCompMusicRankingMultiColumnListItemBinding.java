/*
 * Exposes the ranking list item layout as typed final fields: a header background, a title, a more
 * icon and a nested recycler list inside a container. Static factories either inflate that layout
 * or bind to an existing view of it, and all are keyed by the same layout resource id. The
 * overloads without a component argument substitute DataBindingUtil's default component. The
 * constructor receives views already resolved by the subclass and stores each one once.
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
import com.dz.foundation.ui.view.recycler.DzRecyclerView;

public abstract class MusicCompMusicRankingMultiColumnListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final DzRecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only generic View calls are available on the header background.
   */
  @NonNull
  public final View viewHeaderBg;

  /**
   * Parameters are ordered alphabetically by field name, not by position in the layout. This
   * matters when matching them to the subclass's array slots.
   */
  public MusicCompMusicRankingMultiColumnListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLayout, ImageView ivMore,
      DzRecyclerView recyclerView, TextView tvTitle, View viewHeaderBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.ivMore = ivMore;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewHeaderBg = viewHeaderBg;
  }

  /**
   * Reuses a view that was already inflated elsewhere instead of inflating a new one.
   */
  public static MusicCompMusicRankingMultiColumnListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicCompMusicRankingMultiColumnListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompMusicRankingMultiColumnListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MusicCompMusicRankingMultiColumnListItemBinding)bind(component, view, R.layout.music_comp_music_ranking_multi_column_list_item);
  }

  @Deprecated
  @NonNull
  public static MusicCompMusicRankingMultiColumnListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (MusicCompMusicRankingMultiColumnListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.music_comp_music_ranking_multi_column_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MusicCompMusicRankingMultiColumnListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, returning a detached root.
   */
  @Deprecated
  @NonNull
  public static MusicCompMusicRankingMultiColumnListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MusicCompMusicRankingMultiColumnListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.music_comp_music_ranking_multi_column_list_item, null, false, component);
  }
}
