/*
 * Holds typed references to the views of the music_comp_recommend_card layout: a ConstraintLayout
 * container, a rounded cover image, a play icon and text views for song and singer names. The
 * inflate overloads create the layout, optionally inside a parent, and bind wraps a view already
 * inflated from it. Overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the deprecated overload that takes one. The constructor stores, in
 * final fields, the views a subclass has found.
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

import com.dz.business.bcommon.ui.MusicPlayImageComp;
import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzRoundImageView;

public abstract class MusicCompRecommendCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DzRoundImageView ivCover;

  @NonNull
  public final MusicPlayImageComp ivPlay;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongName;

  /**
   * Subclasses pass the views in this fixed order; swapping the two TextViews would still compile
   * but would put the song and singer names in each other's place.
   */
  public MusicCompRecommendCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLayout, DzRoundImageView ivCover, MusicPlayImageComp ivPlay,
      TextView tvSingerName, TextView tvSongName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  @NonNull
  public static MusicCompRecommendCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MusicCompRecommendCardBinding>inflateInternal(inflater, R.layout.music_comp_recommend_card, null, false, component);
  }

  @NonNull
  public static MusicCompRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the single-argument form, this one can attach the root to parent straight away.
    return ViewDataBinding.<MusicCompRecommendCardBinding>inflateInternal(inflater, R.layout.music_comp_recommend_card, parent, attachToParent, component);
  }

  public static MusicCompRecommendCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompRecommendCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from music_comp_recommend_card; the result is cast to this type.
    return (MusicCompRecommendCardBinding)bind(component, view, R.layout.music_comp_recommend_card);
  }
}
