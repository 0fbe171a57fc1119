/*
 * Exposes the card layout's container and its recycler list as typed final fields. Static
 * factories either inflate the card layout or bind to an existing inflated instance of it. The
 * factories without a component argument forward DataBindingUtil's default component to the
 * overloads that take one. Those overloads call the library's inflateInternal or bind with the
 * card's layout resource id. The subclass passes the located views into the constructor.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;

public abstract class MusicCompMusicRankingMultiColumnCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DzRecyclerView recyclerView;

  /**
   * Both views are required and stored once. The container comes before the list in the argument
   * order.
   */
  public MusicCompMusicRankingMultiColumnCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLayout, DzRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.recyclerView = recyclerView;
  }

  public static MusicCompMusicRankingMultiColumnCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout params.
   */
  @NonNull
  public static MusicCompMusicRankingMultiColumnCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompMusicRankingMultiColumnCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MusicCompMusicRankingMultiColumnCardBinding)bind(component, view, R.layout.music_comp_music_ranking_multi_column_card);
  }

  @Deprecated
  @NonNull
  public static MusicCompMusicRankingMultiColumnCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (MusicCompMusicRankingMultiColumnCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.music_comp_music_ranking_multi_column_card, root, attachToRoot, component);
  }

  @NonNull
  public static MusicCompMusicRankingMultiColumnCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, returning a detached root.
   */
  @Deprecated
  @NonNull
  public static MusicCompMusicRankingMultiColumnCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MusicCompMusicRankingMultiColumnCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.music_comp_music_ranking_multi_column_card, null, false, component);
  }
}
