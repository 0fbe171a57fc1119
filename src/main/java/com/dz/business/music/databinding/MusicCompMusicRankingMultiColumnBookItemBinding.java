/*
 * Exposes the views of the ranking book item layout as typed final fields, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in one of two library calls, inflateInternal for new views and bind for existing
 * ones, each keyed by the same layout resource id. The overloads without a component argument pass
 * DataBindingUtil's default component. The concrete subclass supplies the resolved views through
 * the constructor, so each field is set once and never reassigned.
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

import com.dz.business.bcommon.ui.MusicPlayImageComp;
import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzRoundImageView;

public abstract class MusicCompMusicRankingMultiColumnBookItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DzRoundImageView ivCover;

  @NonNull
  public final MusicPlayImageComp ivPlay;

  @NonNull
  public final ImageView ivRankingBg;

  @NonNull
  public final TextView tvRankingNum;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongName;

  /**
   * Fields are assigned in parameter order, not in layout order. Callers must pass each view in
   * its matching slot, because the types alone do not tell the three TextViews apart.
   */
  public MusicCompMusicRankingMultiColumnBookItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLayout, DzRoundImageView ivCover,
      MusicPlayImageComp ivPlay, ImageView ivRankingBg, TextView tvRankingNum,
      TextView tvSingerName, TextView tvSongName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivRankingBg = ivRankingBg;
    this.tvRankingNum = tvRankingNum;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  /**
   * Reuses a view that was already inflated elsewhere instead of inflating a new one, and uses the
   * default component.
   */
  public static MusicCompMusicRankingMultiColumnBookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout params.
   */
  @NonNull
  public static MusicCompMusicRankingMultiColumnBookItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompMusicRankingMultiColumnBookItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MusicCompMusicRankingMultiColumnBookItemBinding)bind(component, view, R.layout.music_comp_music_ranking_multi_column_book_item);
  }

  @Deprecated
  @NonNull
  public static MusicCompMusicRankingMultiColumnBookItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (MusicCompMusicRankingMultiColumnBookItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.music_comp_music_ranking_multi_column_book_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout params from a
   * container until it is added to one.
   */
  @NonNull
  public static MusicCompMusicRankingMultiColumnBookItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicCompMusicRankingMultiColumnBookItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MusicCompMusicRankingMultiColumnBookItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.music_comp_music_ranking_multi_column_book_item, null, false, component);
  }
}
