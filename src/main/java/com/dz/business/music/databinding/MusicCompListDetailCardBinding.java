/*
 * Exposes the views of a list detail card layout: its ConstraintLayout root, a rounded cover
 * image, a play icon, a Lottie animation view, and song and singer text views. The static factory
 * methods tie instances to R.layout.music_comp_list_detail_card. The shorter overloads add
 * DataBindingUtil's default component and pass through to the deprecated overloads that accept a
 * component. A subclass resolves the views and supplies them to the constructor, after which the
 * references do not change.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzRoundImageView;

public abstract class MusicCompListDetailCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DzRoundImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongName;

  /**
   * Assigns the six views handed over by the subclass. _localFieldCount goes to ViewDataBinding,
   * which uses it to size its observed-field tracking.
   */
  public MusicCompListDetailCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLayout, DzRoundImageView ivCover, ImageView ivPlay,
      LottieAnimationView lottieView, TextView tvSingerName, TextView tvSongName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.lottieView = lottieView;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  /**
   * Binds an existing view of this layout using the default component.
   */
  public static MusicCompListDetailCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicCompListDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false makes root a source of layout parameters only, and the caller adds the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompListDetailCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The general ViewDataBinding returned for this layout id is narrowed to this type.
    return (MusicCompListDetailCardBinding)bind(component, view, R.layout.music_comp_list_detail_card);
  }

  @Deprecated
  @NonNull
  public static MusicCompListDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation happen together inside inflateInternal.
    return (MusicCompListDetailCardBinding)inflateInternal(inflater, R.layout.music_comp_list_detail_card, root, attachToRoot, component);
  }

  @NonNull
  public static MusicCompListDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicCompListDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the inflated card detached.
    return (MusicCompListDetailCardBinding)inflateInternal(inflater, R.layout.music_comp_list_detail_card, null, false, component);
  }
}
