/*
 * Wraps the audio float menu layout in typed, non-null view references, so callers reach the
 * cover, title, play progress, loading animation and close views directly. Every static bind and
 * inflate overload ends in a base ViewDataBinding helper that is given this layout's resource id,
 * and the result is cast to this type. The concrete subclass fills the fields through the
 * constructor. Overloads without a component argument pass DataBindingUtil's default component,
 * which is null unless one was set.
 */
package com.dz.business.bcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.bcommon.R;
import com.dz.business.bcommon.ui.component.CircleProgressComp;
import com.dz.business.bcommon.ui.component.MarqueeTextView;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;

public abstract class BcommonMenuAudioFloatCompBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivBookCover;

  @NonNull
  public final DzImageView ivClose;

  @NonNull
  public final CircleProgressComp ivPlay;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final DzConstraintLayout rootLayout;

  @NonNull
  public final MarqueeTextView tvSongName;

  @NonNull
  public final View viewClose;

  /**
   * The subclass supplies these views by position, casting each one out of its bindings array. If
   * the parameter order changes here without the same change to that cast list, views land in the
   * wrong fields. _localFieldCount is the number of observable fields the base class tracks.
   */
  public BcommonMenuAudioFloatCompBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzImageView ivBookCover, DzImageView ivClose, CircleProgressComp ivPlay,
      LottieAnimationView loading, DzConstraintLayout rootLayout, MarqueeTextView tvSongName,
      View viewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookCover = ivBookCover;
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.loading = loading;
    this.rootLayout = rootLayout;
    this.tvSongName = tvSongName;
    this.viewClose = viewClose;
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static BcommonMenuAudioFloatCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root, so root must then be non-null.
   * When it is false, root only supplies layout params.
   */
  @NonNull
  public static BcommonMenuAudioFloatCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BcommonMenuAudioFloatCompBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BcommonMenuAudioFloatCompBinding)bind(component, view, R.layout.bcommon_menu_audio_float_comp);
  }

  @Deprecated
  @NonNull
  public static BcommonMenuAudioFloatCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BcommonMenuAudioFloatCompBinding)inflateInternal(inflater, R.layout.bcommon_menu_audio_float_comp, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no container layout params
   * until it is added somewhere.
   */
  @NonNull
  public static BcommonMenuAudioFloatCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BcommonMenuAudioFloatCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BcommonMenuAudioFloatCompBinding)inflateInternal(inflater, R.layout.bcommon_menu_audio_float_comp, null, false, component);
  }
}
